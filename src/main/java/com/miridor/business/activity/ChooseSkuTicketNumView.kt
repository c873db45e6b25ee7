/*
 * Shows a selected ticket count between increase and decrease icons, and forwards taps on those
 * icons to a ChooseSkuTicketNumberListener. The children are looked up once inflation finishes.
 * After that, the owner pushes in the number and the enabled or disabled icon states from outside.
 */
package com.miridor.business.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.miridor.android.R

class ChooseSkuTicketNumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        var TAG = javaClass.simpleName ?: ""
    }

    private var ivIncrease: ImageView? = null
    private var ivDecrease: ImageView? = null
    private var tvNum: TextView? = null

    private var mAvailableNumList: MutableList<Int> = ArrayList()

    var listener: ChooseSkuTicketNumberListener? = null

    /**
     * Child views exist only after inflation, so the lookup and click wiring wait until here.
     * Before this, the refresh and update methods do nothing because the fields are still null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findView()
        setListener()
    }

    private fun findView() {
        ivIncrease = findViewById(com.miridor.android.R.id.iv_add)
        ivDecrease = findViewById(com.miridor.android.R.id.iv_remove)
        tvNum = findViewById(com.miridor.android.R.id.tv_number)
    }

    fun refreshNum(currentNum: Int?) {
        // A null count clears the text instead of showing a placeholder.
        tvNum?.text = currentNum?.toString() ?: ""
    }

    /**
     * update increase icon drawable
     */
    fun updateIncreseIcon(canIncrease: Boolean) {
        ivIncrease?.setImageResource(if (canIncrease) R.drawable.vector_num_add else R.drawable.vector_num_add_unclick)
    }

    /**
     * update decrease icon drawable
     */
    fun updateDecreaseIcon(canDecrease: Boolean) {
        ivDecrease?.setImageResource(if (canDecrease) R.drawable.vector_num_remove else R.drawable.vector_num_remove_unclick)
    }

    private fun setListener() {
        // Taps are forwarded even while the greyed icon is shown, so the listener decides whether
        // the change is allowed.
        findViewById<ImageView>(com.miridor.android.R.id.iv_add).setOnClickListener { listener?.onIncreaseIconClick() }
        findViewById<ImageView>(com.miridor.android.R.id.iv_remove).setOnClickListener { listener?.onDecreaseIconClick() }
    }
}
