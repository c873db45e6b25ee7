/*
 * A RelativeLayout list cell that shows one TopicBean. bindData turns the item's type into mType,
 * loads a rounded background image with Glide, and then shows or hides the name label, head icon
 * and mask for that type. Last, it installs a click listener. The listener reads mType at tap
 * time, so it follows the latest bind. It opens a topic detail, community detail or community
 * search screen, logs a click, and sends a TopicAdClick analytics event on every tap.
 */
package com.miridor.discovery

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.model.TopicBean
import com.miridor.main.GlideApp

class TopicListItem : RelativeLayout {
    constructor(context: Context) : this(context,null)


    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * The main load and its error fallback share these options, so both get a centre crop and then
     * 3dp rounded corners, converted to pixels once when the view is built.
     */
    private val requestOptions: RequestOptions = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(3f)))

    /**
     * Starts as UNKNOWN. A null item passed to bindData leaves the type set by the previous bind,
     * and the click listener reads this field when tapped.
     */
    private var mType = TopicItemEnum.UNKNOWN



    /**
     * Each call resets the image, the labels and the listener, which matters when the adapter
     * reuses this cell for another item.
     */
    fun bindData(item: TopicBean?) {
        item?.apply {
            mType  = TopicItemEnum.fromValue(type)
        }

        // A null backgroundImg is loaded as an empty string. Whenever the main load fails, the
        // error request supplies bg_topic_detail with the same transforms. Any exception is
        // printed and binding carries on.
        try {
            GlideApp.with(context)

                    .load(item?.backgroundImg ?: "")
                    .apply(requestOptions)
                    .error(GlideApp.with(context)
                            .load(R.drawable.bg_topic_detail)
                            .apply(requestOptions))
                    .into(findViewById<ImageView>(R.id.iv_topic_list_image))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each branch sets the visibility of every view it uses again, because a reused cell may
        // still carry the layout of another type.
        when (mType) {
            TopicItemEnum.TOPIC -> {
                // Lookups inside this block run on the container, so the name, head and mask views
                // must sit within it.
                with(findViewById<TopicListItem>(R.id.container)) {

                    visibility = View.VISIBLE
                    with(findViewById<TextView>(R.id.iv_ad_topic_list_name)) {
                        gravity = Gravity.CENTER
                        visibility = View.VISIBLE
                    }
                    // A plain topic hides the head icon and centres the name.
                    with(findViewById<ImageView>(R.id.iv_ad_topic_list_head)) {
                        visibility = View.GONE
                    }
                    findViewById<SuperTextView>(R.id.mask).visibility =  View.VISIBLE

                    // Strips every "#" and wraps the name in one pair, e.g. "a#b" becomes "#ab#".
                    // An empty name clears the text.
                    item?.name.run {
                        if (!TextUtils.isEmpty(item!!.name)){
                            findViewById<TextView>(R.id.iv_ad_topic_list_name).text  = ("#" + item.name.replace("#","")+"#")
                        } else {
                            findViewById<TextView>(R.id.iv_ad_topic_list_name).text = ""
                        }
                    }


                }


            }
            // Same text handling as TOPIC, but the name is placed at the top centre and the head
            // image shows icon_vidicon_long.
            TopicItemEnum.VIDEO_TOPIC -> {
                with(findViewById<TopicListItem>(R.id.container)) {

                    visibility = View.VISIBLE
                    with(findViewById<TextView>(R.id.iv_ad_topic_list_name)) {
                        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        visibility = View.VISIBLE
                    }

                    with(findViewById<ImageView>(R.id.iv_ad_topic_list_head)) {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.icon_vidicon_long)

                    }
                    findViewById<SuperTextView>(R.id.mask).visibility = View.VISIBLE

                    item?.name.run {
                        if (!TextUtils.isEmpty(item!!.name)){
                            findViewById<TextView>(R.id.iv_ad_topic_list_name).text  = ("#" + item.name.replace("#","")+"#")
                        } else {
                            findViewById<TextView>(R.id.iv_ad_topic_list_name).text = ""
                        }
                    }

                }

            }
            // Shows the community icon and the name as given, with no # wrapping. A null item or
            // name gives empty text.
            TopicItemEnum.GROUP -> {
                with(findViewById<TopicListItem>(R.id.container)) {

                    visibility = View.VISIBLE
                    with(findViewById<TextView>(R.id.iv_ad_topic_list_name)) {
                        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        visibility = View.VISIBLE
                    }

                    with(findViewById<ImageView>(R.id.iv_ad_topic_list_head)) {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.icon_community_white_long)
                    }
                    findViewById<SuperTextView>(R.id.mask).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.iv_ad_topic_list_name).text = item?.name ?: ""
                }
            }
            // Only the background image is left: the name, head icon and mask are all hidden.
            TopicItemEnum.GROUP_GROUND -> {
                with(findViewById<TopicListItem>(R.id.container)) {

                    visibility = View.VISIBLE
                    with(findViewById<TextView>(R.id.iv_ad_topic_list_name)) {
                        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        visibility = View.GONE
                    }

                    with(findViewById<ImageView>(R.id.iv_ad_topic_list_head)) {
                        visibility = View.GONE
                    }
                    findViewById<SuperTextView>(R.id.mask).visibility = View.GONE
                }
            }

            else -> {
                // Any other type hides the container, the name and the head. The mask keeps
                // whatever visibility it had before.
                findViewById<TopicListItem>(R.id.container).visibility = View.GONE
                findViewById<TextView>(R.id.iv_ad_topic_list_name).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_ad_topic_list_head).visibility = View.GONE
            }
        }

        // Runs last so the listener follows the final mType. Each bind replaces the earlier
        // listener with one that captures this item.
        setListener(item)
    }

    /**
     * Every tap, whatever the branch, ends with a TopicAdClick event carrying the item's name,
     * which may be null.
     */
    private fun setListener(item: TopicBean?) {
        setOnClickListener {
            when (mType){
                TopicItemEnum.TOPIC -> {
                    NavigationHelper.goToTopicDetailByName(context, item?.name)
                    PnEventLog.onClickLog("话题列表",context)
                }
                TopicItemEnum.VIDEO_TOPIC -> {
                    NavigationHelper.goToTopicDetailByName(context, item?.name)
                    PnEventLog.onClickLog("话题列表",context)
                }
                TopicItemEnum.GROUP -> {
                    CommunityDetailActivity.actionStart(context,item?.id ?: 0)
                    PnEventLog.onClickLog("圈子",context)
                }
                TopicItemEnum.GROUP_GROUND -> {
                    // The search screen needs an Activity, found from this view.
                    RelatedCommunitySearchActivity.actionStart(ActivityUtils.getActivity(this))
                    PnEventLog.onClickLog("圈子广场",context)
                }
                // Only UNKNOWN shows an error toast, and the click is still tracked below.
                TopicItemEnum.UNKNOWN -> {
                    ToastUtils.showShortSafe("出错啦")
                }
            }

            PNSensorsDataAPI.track("TopicAdClick", JsonGenerator("topic_name", item?.name).get())

        }
    }




}
