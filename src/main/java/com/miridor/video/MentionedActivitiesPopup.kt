/*
 * A slide-in panel that lists related activities in a RecyclerView that pages horizontally.
 * initPopupLayout inflates the layout, hands the activities list to the adapter and creates a
 * presenter whose fetchSuccess callback refills that list. show passes the subject id and type to
 * the presenter, starts a fetch and plays pop_in. hide plays pop_out, and onAnimationEnd sets the
 * view to GONE only when shown is false. The listener is told of each show and hide, and the
 * presenter is detached when the view leaves the window.
 */
package com.miridor.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.miridor.android.R
import com.miridor.discovery.RelatedActivityQuickAdapter
import com.miridor.lib.model.RelativeActivityBean
import com.miridor.lib.recyclerview.LinePagerIndicatorDecoration

class MentionedActivitiesPopup : LinearLayout {
    private var mInflater: LayoutInflater? = null;
    private var txtTitleView: TextView? = null
    private var rvRelatedShow: RecyclerView? = null
    private var mPanel: RelativeLayout? = null
    private var mBackgroundView: View? = null
    private var adapter: RelatedActivityQuickAdapter? = null
    private var shown = false
    private var mListener: MentionedActivitiesPopupListener? = null
    private var mMentionedActivitiesPresenter: MentionedActivitiesPresenter? = null
    /**
     * This list object is passed to the adapter; setActivities clears and refills it in place
     * instead of assigning a new list.
     */
    private var activities: MutableList<RelativeActivityBean?> = ArrayList()

    constructor(context: Context) : super(context) {
        initPopupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPopupLayout()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPopupLayout()
    }

    private fun initPopupLayout() {
        mInflater = LayoutInflater.from(context)
        mInflater?.inflate(R.layout.view_mentioned_activities_popup, this, true)
        txtTitleView = findViewById(R.id.txt_title)
        rvRelatedShow = findViewById(R.id.rv_related_show)
        rvRelatedShow?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        val pagerSnapHelper = PagerSnapHelper()
        // PagerSnapHelper makes each fling settle on a single item, giving page-by-page scrolling.
        pagerSnapHelper.attachToRecyclerView(rvRelatedShow)
        if (rvRelatedShow != null && rvRelatedShow!!.itemDecorationCount == 0 && activities.size > 1) {
            rvRelatedShow?.addItemDecoration(LinePagerIndicatorDecoration(true))
        }
        mBackgroundView = findViewById(R.id.background_view)
        adapter = RelatedActivityQuickAdapter(
            R.layout.layout_related_activity,
            activities, true
        )
        mPanel = findViewById(R.id.panel)

        rvRelatedShow?.adapter = adapter
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { v: View? -> hide() }
        // The view starts GONE; the hide() call below also sets shown to false and notifies the
        // listener, which is still null at this point.
        visibility = GONE
        hide()
        mBackgroundView?.setOnClickListener { v: View? -> hide() }
        // An empty click listener on the panel takes taps there, so they do not reach the
        // background view, whose click hides the popup.
        mPanel?.setOnClickListener { v: View? -> }

        mMentionedActivitiesPresenter = MentionedActivitiesPresenter(context,
            object : MentionedActivitiesPresenterListener {
                override fun fetchSuccess(relativeActivityBeanList: List<RelativeActivityBean>) {
                    setActivities(relativeActivityBeanList ?: getActivities())
                }
            })
    }

    fun show(subjectId: Int, type: Int) {
        mMentionedActivitiesPresenter?.setParams(subjectId, type)
        // The fetch starts before the animation; its results refill the list through fetchSuccess
        // whenever they arrive.
        mMentionedActivitiesPresenter?.fetchRelativeActivities()
        visibility = VISIBLE
        val animation = AnimationUtils.loadAnimation(
            context, com.miridor.lib.R.anim.pop_in
        ) as TranslateAnimation
        startAnimation(animation)
        shown = true
        mListener?.onShow()
    }

    fun hide() {
        val animation = AnimationUtils.loadAnimation(
            context, com.miridor.lib.R.anim.pop_out
        ) as TranslateAnimation
        // shown is cleared at once, but the view becomes GONE only in onAnimationEnd, after
        // pop_out has played.
        startAnimation(animation)
        shown = false
        mListener?.onHide()
    }


    override fun onAnimationEnd() {
        super.onAnimationEnd()
        // After a pop_in ends, shown is still true, so the view stays visible; only the pop_out
        // from hide() leads to GONE.
        if (!shown) {
            visibility = GONE
        }
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before the view's own detach handling runs.
        mMentionedActivitiesPresenter?.detach()
        super.onDetachedFromWindow()
    }

    fun setListener(listener: MentionedActivitiesPopupListener) {
        this.mListener = listener
    }

    fun getActivities(): MutableList<RelativeActivityBean?> {
        return activities
    }

    fun setActivities(value: List<RelativeActivityBean?>) {
        // The title shows the new count in parentheses, for example "(3)" for three items, and is
        // set before the list is refilled.
        txtTitleView?.text = "提到的演出(" + value.size + ")"
        (this.activities as? ArrayList<RelativeActivityBean?>)?.clear()
        (this.activities as? ArrayList<RelativeActivityBean?>)?.addAll(value)
        adapter?.notifyDataSetChanged()
        // The page indicator decoration is added at most once, and only when more than one
        // activity is present; if the list later drops to one item, the decoration stays.
        if (rvRelatedShow != null && rvRelatedShow!!.itemDecorationCount == 0 && activities.size > 1) {
            rvRelatedShow?.addItemDecoration(LinePagerIndicatorDecoration(true))
        }
    }
}
