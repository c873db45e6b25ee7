/*
 * A horizontally scrolling strip of actors for the home screen, with a header title and a "more"
 * link. onFinishInflate gives the RecyclerView a horizontal layout manager and wires the click
 * listeners, so the child views must already exist from XML inflation. bindData later fills the
 * shared adapter and attaches it. Tapping an actor opens its detail page and records the click in
 * two analytics channels. Tapping "more" opens actor search.
 */
package com.miridor.home.entrance

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.HomeActorsBean
import com.miridor.lib.model.HomeActorsBean.ItemsBean
import com.miridor.lineup.ActorDetailActivity
import com.miridor.lineup.ActorSearchActivity

import de.hdodenhof.circleimageview.CircleImageView

class HomeActorsView : ConstraintLayout {

    /**
     * One adapter instance serves the view's whole lifetime. The item click listener reads its
     * current data, so positions always match whatever bindData last set.
     */
    private val mActorAdapter = ActorAdapter(R.layout.item_home_actors, null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setListener()
    }


    private fun setListener() {
        // i is the adapter position. The actor is looked up in the adapter's list at click time
        // instead of being captured when the row is bound.
        mActorAdapter.setOnItemClickListener { _, _, i ->
            val list = mActorAdapter.data
            ActorDetailActivity.actionStart(context, list[i].id, list[i].actorDetailSchema)
            PNViewEventRecorder.onClick("明星艺人", HomeFragment::class.java)

            PNSensorsDataAPI.track("ActorClick", JsonGenerator()
                .put("actor_id", mActorAdapter.data[i].id)
                .put("view_page", "首页")
                .put("tab_first_tier_property", "大牌驾到")
                .get()
            )
        }
        findViewById<LinearLayout>(R.id.ll_actor_more).setOnClickListener {
            ActorSearchActivity.actionStart(ActivityUtils.findActivity(context))
            PNViewEventRecorder.onClick("明星艺人-更多", HomeFragment::class.java)
        }
    }

    fun bindData(actorsBean: HomeActorsBean?) {
        // A null bean leaves the strip untouched, keeping any earlier items and title.
        actorsBean?.run {
            mActorAdapter.setNewData(actorsBean.items)
            // The adapter is attached here, after setNewData, so the RecyclerView has no adapter
            // until the first non-null bind.
            findViewById<RecyclerView>(R.id.recycler_view).adapter = mActorAdapter
            findViewById<TextView>(R.id.tv_actor).text = title
        }
    }

    private inner class ActorAdapter(
        layoutResId: Int,
        data: MutableList<ItemsBean>?
    ) : BaseQuickAdapter<ItemsBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: ItemsBean) {

            Glide.with(this@HomeActorsView.context).load(item.avatar)
                .apply(RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
                .into(holder.itemView.findViewById<CircleImageView>(R.id.iv_avatar))
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name

            // The text is the count followed by a three-character suffix. For example, a count of
            // 12 gives "12场演出", which has length 5.
            val wantText = "${item.activityCount}场${"演出"}"
            val span = SpannableString(wantText)
            span.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this@HomeActorsView.context,
                        com.miridor.map.R.color.pn_theme_color
                    )
                ),
                0,
                wantText.length - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE //字体颜色不随文字扩大而变色
            )

            holder.itemView.findViewById<TextView>(R.id.tv_activity).text = span
        }
    }
}
