/*
 * Shows an empty-content placeholder made of an icon and two text lines, all inflated from
 * layout_pn_empty_view into this ConstraintLayout when the view is built. Callers pass content
 * through bindData, which stores it in the three fields and then pushes each non-null field into
 * its child view. A null argument therefore keeps whatever the view showed before. setDisplayType
 * works apart from the data: it rewrites the icon's vertical bias and top margin in the current
 * constraints, and it can be called before or after bindData.
 */
package com.miridor.lib.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obdelia.azeroth.utils.toPx
import com.miridor.lib.R

/**
 * PnEmptyView 无内容页面
 *
 * Usage:
 *  var emptyView = PnEmptyView(this);
 *  emptyView.bindData(drawable);
 */
class PnEmptyView : ConstraintLayout {

    companion object {

        private val TAG = this::class.java.name

        const val TYPE_CONSTRAINT = 0
        const val TYPE_MARGIN_TOP = 1

        private const val CONSTRAINT_VERTICAL_BIAS = 0.3f
        private const val MARGIN_TOP_VERTICAL_BIAS = 0.0f

        /**
         * Top margin used by TYPE_MARGIN_TOP, taken from toPx(30) once when the companion object
         * loads, not once per view.
         */
        private var MARGIN_TOP_MARGIN = toPx(30)
        private const val CONSTRAINT_MARGIN = 0

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(TYPE_CONSTRAINT, TYPE_MARGIN_TOP)
        annotation class EmptyViewType
    }

    /*   icon drawable   */
    private var iconDrawable: Drawable? = null
    /*   主标题   */
    private var titleMain: String? = null
    /*   副标题   */
    private var titleSecond: String? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Attaching to this (third argument true) makes the layout's views direct children, so
        // later findViewById calls and ConstraintSet.clone(this) can find iv_icon and the titles.
        LayoutInflater.from(context).inflate(R.layout.layout_pn_empty_view, this, true)
    }

    /**
     * Set empty view content
     *
     * @param icon ：icon drawable
     * @param titleMain ：main title
     * @param titleSecond : second title
     */
    fun bindData(
        icon: Drawable? = null,
        titleMain: String? = "",
        titleSecond: String? = ""
    ) {
        // The defaults differ by field: an omitted icon is null and leaves the old icon in place,
        // while omitted titles are empty strings and clear the texts.
        this.iconDrawable = icon
        this.titleMain = titleMain
        this.titleSecond = titleSecond
        refreshAll()
    }

    /**
     * 调整空页面显示
     */
    fun setDisplayType(@EmptyViewType type: Int) {
        // Each branch copies the current constraints, changes only iv_icon, and applies them back;
        // any other int leaves the layout unchanged. With bias 0.3 the icon sits 30% of the way
        // down its free vertical space; with bias 0 it sits at the top, pushed down by
        // MARGIN_TOP_MARGIN.
        when(type){
            TYPE_CONSTRAINT -> {
                val constraintSet = ConstraintSet().also {
                    it.clone(this)
                    it.setVerticalBias(R.id.iv_icon, CONSTRAINT_VERTICAL_BIAS)
                    it.setMargin(R.id.iv_icon, ConstraintSet.TOP, CONSTRAINT_MARGIN)
                    it.applyTo(this)
                }
            }
            TYPE_MARGIN_TOP -> {
                val constraintSet = ConstraintSet().also {
                    it.clone(this)
                    it.setVerticalBias(R.id.iv_icon, MARGIN_TOP_VERTICAL_BIAS)
                    it.setMargin(R.id.iv_icon, ConstraintSet.TOP, MARGIN_TOP_MARGIN)
                    it.applyTo(this)
                }
            }
        }

    }

    private fun refreshAll() {
        refreshIcon()
        refreshTitleMain()
        refreshTitleSecond()
    }

    /**
     * 主标题替换
     */
    private fun refreshTitleMain() {
        this.titleMain?.let {
            val main = findViewById<TextView>(R.id.tv_title_main)
            main.text = it
        }
    }

    /**
     * 更新 副标题部分
     */
    private fun refreshTitleSecond() {
        this.titleSecond?.let {
            val second = findViewById<TextView>(R.id.tv_title_second)
            second.text = it
        }
    }

    /**
     * 更新 icon部分
     */
    private fun refreshIcon() {
        this.iconDrawable?.let {
            val icon = findViewById<ImageView>(R.id.iv_icon)
            icon.setImageDrawable(it)
        }
    }



}
