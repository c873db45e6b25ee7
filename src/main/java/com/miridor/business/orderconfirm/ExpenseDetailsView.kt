/*
 * Presents a list of order cost modules in a full-screen popup. Its content panel slides up from
 * the bottom when shown and slides back down before the window closes. The constructor inflates
 * the layout and wires the list and the shade tap. It also adds a one-time layout listener that
 * records the slide distance and gives the panel a white background with rounded top corners.
 * showAtLocation and dismiss both animate the panel's translationY over 200 ms, using that
 * recorded height.
 */
package com.miridor.business.orderconfirm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R

class ExpenseDetailsView(private val context: Context) : PopupWindow() {

    private val mAdapter: OrderCostModuleAdapter = OrderCostModuleAdapter()

    /**
     * Slide distance in pixels, taken from the content view's height on the first layout pass; it
     * stays 0 until then.
     */
    private var contentHeight: Float = 0f

    init {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.order_confirm_layout_expense_details, null)
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        animationStyle = R.style.PopupWindow_Fade
        // Lets the full-screen popup window extend past the edges of the screen.
        isClippingEnabled = false
        initView(contentView)
        setContentView(contentView)
    }

    private fun initView(contentView: View) {
        contentView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
        mAdapter.bindToRecyclerView(contentView.findViewById<RecyclerView>(R.id.recycler_view))
        // Tapping the wv_shadow view runs the animated dismiss below rather than closing at once.
        contentView.findViewById<View>(R.id.wv_shadow).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<LinearLayout>(R.id.layout_content).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentHeight = contentView.height.toFloat()
                initBackground()
                // Removed after the first call, so the height is read and the background is built
                // only once.
                contentView.findViewById<LinearLayout>(R.id.layout_content).viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    fun setData(costModules: List<OrderCostModule>) {
        mAdapter.setNewData(costModules)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Posted so it runs after the window is attached. The panel is moved down by contentHeight
        // and then animated up to 0; if contentHeight is still 0 here, the panel just appears in
        // place.
        contentView.findViewById<LinearLayout>(R.id.layout_content).post(object : Runnable {
            override fun run() {
                contentView.findViewById<LinearLayout>(R.id.layout_content).translationY = contentHeight
                // setListener(null) clears the end listener that dismiss leaves on this view's
                // animator, which would otherwise close the popup as soon as the opening slide
                // ends.
                contentView.findViewById<LinearLayout>(R.id.layout_content).animate()
                    .translationY(0f)
                    .setDuration(200)
                    .setListener(null)
                    .start()
            }
        })
    }

    override fun dismiss() {
        contentView.findViewById<LinearLayout>(R.id.layout_content).animate()
            .translationY(contentHeight)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Calls PopupWindow's own dismiss, because calling the override again would
                    // restart the slide-out animation instead of closing the window.
                    super@ExpenseDetailsView.dismiss()
                }
            })
            .start()
    }

    /**
     * 初始化背景
     */
    private fun initBackground() {
        val bgRadius = 8.toPx().toFloat()

        val bgDrawable = GradientDrawable()
        bgDrawable.setColor(Color.WHITE)
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // two top corners are rounded, by 8 converted with toPx.
        bgDrawable.cornerRadii = floatArrayOf(
            bgRadius, bgRadius,
            bgRadius, bgRadius,
            0f, 0f,
            0f, 0f
        )

        contentView.findViewById<LinearLayout>(R.id.layout_content).background = bgDrawable
    }
}
