/*
 * A home header that binds its views after inflation and pads its content below the status bar. It
 * wires the service icon to a fixed rule page and passes hot-search keywords on to the embedded
 * search bar. As the scroll progress grows, the logo and the service icon fade out.
 */
package com.miridor.home.entrance

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdelia.azeroth.utils.DisplayUtils
import com.miridor.android.databinding.ViewHomeHeaderBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.log.PNLogger

class HomeHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewHomeHeaderBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ViewHomeHeaderBinding.bind(this)

        val statusBarHeight = Utils.getStatusBarHeight(context)
        // Adds the status bar height plus 2 dp to the padding already set in the layout; it runs
        // once per inflation, so the extra is not applied twice.
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop + statusBarHeight + (DisplayUtils.dp2Px(binding.root.context, 2f)),
            binding.root.paddingRight,
            binding.root.paddingBottom
        )

        binding.ivService.setOnClickListener {
            NavigationHelper.goTo(context, "https://m.ticketsite.example/activity/serviceRule.html")
            PNLogger.clickHomePolicy()
        }
    }

    fun bindData(hotSearchKeyword: List<String>) {
        binding.searchBar.root.setHotSearchData(hotSearchKeyword)
    }

    /**
     * Both alphas are 1 minus the progress: at 0 the views are opaque, at 1 invisible, and 0.25
     * gives 0.75.
     */
    fun updateWithScrollProgress(progress: Float) {
        binding.ivLogo.alpha = (1 - progress)
        binding.ivService.alpha = (1 - progress)
    }
}
