/*
 * Shows the profile header: name, avatar, level row, and counters for wanna-see, reviews,
 * following, fans and followed actors, and routes taps to the matching screens. onFinishInflate
 * runs the IViewInit steps in order: it applies the rank typeface, renders the account's current
 * profile through refresh, and then attaches the click listeners. findView, getData and updateView
 * are empty. The owner can call refresh again to redraw the profile, and setData fills the
 * counters and broadcasts the message count. Every click routed through onClick first checks the
 * account profile and opens login when it is null.
 */
package com.miridor.user

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.string
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.helpers.TypefaceHelper
import com.miridor.lib.account.AccountService
import com.miridor.lib.account.UserProfile
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.StatisticBean
import com.miridor.lib.network.HttpURL
import com.miridor.lib.view.UserAvatarView
import com.miridor.lineup.ActorFollowingActivity
import com.miridor.review.FeedListActivity
import com.miridor.user.buyer.UserFragment
import com.miridor.user.follower.FollowerListActivity

/**
 * 个人资料部分
 */
class UserInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), IViewInit, View.OnClickListener {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Returning early in edit mode stops the layout preview from running the account lookups
        // and listener setup below.
        if (isInEditMode) return
        findView()
        initView()
        setListener()
    }

    override fun findView() {

    }

    override fun initView() {
        initV()
        refresh(AccountService.getInstance().profile())
    }

    override fun setListener() {
        findViewById<TextView>(R.id.tv_user_home).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_fans).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_follow).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_wanna_see).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_review).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_user_name).setOnClickListener(this)
        findViewById<UserAvatarView>(R.id.iv_avatar).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_actor).setOnClickListener(this)
        // The level row opens a web page directly and does not go through onClick, so it skips the
        // login check.
        findViewById<LinearLayout>(R.id.layout_user_level).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                NavigationHelper.goTo(context, "https://m.app-host.example/about/level.html")
            }
        })
    }

    override fun getData() {

    }

    override fun updateView() {

    }

    private fun initV() {
        // Applies the bold typeface to the rank badge text once, during init.
        TypefaceHelper.INSTANCE.setTypefaceAthelasBold(findViewById<TextView>(R.id.tv_user_rank_v))
    }

    override fun onClick(v: View) {
        // This login check covers every id handled in the when below.
        if (AccountService.getInstance().profile() == null) {
            AccountService.login(context)
            return
        }
        when (v.id) {
            // The name, the avatar and the home label share one target, a user_home deep link that
            // carries the current userId as a query parameter.
            R.id.tv_user_home, R.id.tv_user_name, R.id.iv_avatar -> {
                PNViewEventRecorder.onClick("个人主页", UserFragment::class.java)
                val httpUrl = HttpURL("soltebex://user_home")
                // Concatenating with "" turns the id into the string that addQueryParam takes.
                httpUrl.addQueryParam("userId", "" + AccountService.getInstance().userId())
                NavigationHelper.goTo(context, httpUrl.toString())
            }
            // If anything here throws, including profile!! when the profile is null at this point,
            // the exception is printed and the tap does nothing.
            R.id.lay_fans -> try {
                PNViewEventRecorder.onClick("粉丝", UserFragment::class.java)
                val intent = Intent(context, FollowerListActivity::class.java)
                // status 1 marks this fans entry, and the following entry below sends 2; both pass
                // the same user id.
                intent.putExtra("status", 1)
                val profile = AccountService.getInstance().profile()
                intent.putExtra("userId", profile!!.userId)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            R.id.lay_follow -> try {
                PNViewEventRecorder.onClick("关注", UserFragment::class.java)
                val intent = Intent(context, FollowerListActivity::class.java)
                intent.putExtra("status", 2)
                val profile = AccountService.getInstance().profile()
                intent.putExtra("userId", profile!!.userId)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            R.id.lay_review -> {
                PNViewEventRecorder.onClick("评论", UserFragment::class.java)
                FeedListActivity.actionStartReview(context)
            }
            R.id.lay_wanna_see -> {
                PNViewEventRecorder.onClick("想看", UserFragment::class.java)
                FeedListActivity.actionStartFavorite(context)
            }
            R.id.lay_actor -> {
                PNViewEventRecorder.onClick("明星", UserFragment::class.java)
                // Passes the Activity found from this view's context, not the context itself.
                ActorFollowingActivity.actionStart(ActivityUtils.findActivity(context))
            }
        }
    }

    /**
     * With a profile, it shows the name, binds the avatar at 0.375 scale on both axes and hides
     * the not-logged-in hint. With null, it shows the login prompt, clears the avatar and shows
     * the hint. Both paths end in update, which hides the level row when the profile is null.
     */
    fun refresh(data: UserProfile?) {
        try {
            if (data != null) {
                findViewById<TextView>(R.id.tv_user_name).text = data.userName
                findViewById<UserAvatarView>(R.id.iv_avatar).bindData(data)
                findViewById<UserAvatarView>(R.id.iv_avatar).setScalePercent(0.375f, 0.375f)
                findViewById<TextView>(R.id.tv_user_name_no_login_info).visibility = View.GONE
                update(data)
            } else {
                findViewById<TextView>(R.id.tv_user_name).text = "点击登录"
                findViewById<UserAvatarView>(R.id.iv_avatar).bindData(null)
                findViewById<TextView>(R.id.tv_user_name_no_login_info).visibility = View.VISIBLE
                update(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null user or a negative level hides both the level row and the tag. Any exception is
     * printed, which leaves the views set so far unchanged.
     */
    private fun update(user: UserProfile?) {
        try {
            if (user != null && user.level >= 0) {
                findViewById<LinearLayout>(R.id.layout_user_level).visibility = View.VISIBLE
                // The rank badge shows only for levels 1 through 89. For example, level 0 shows
                // the level row without the badge, and level 90 hides the badge as well.
                findViewById<TextView>(R.id.tv_user_rank_v).visibility = if (1 <= user.level && 89 >= user.level) View.VISIBLE else View.GONE
                val levelDescContent = SpannableString(user.getLevelDesc(true))
                val size = AbsoluteSizeSpan(11, true)
                // Draws the last two characters of the level description at 11 dp, because the
                // true argument makes the size density-independent. A description shorter than two
                // characters makes setSpan throw, and the catch ends the update at this point.
                levelDescContent.setSpan(size, levelDescContent.length - 2, levelDescContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TextView>(R.id.tv_user_level).text = levelDescContent
                // The tag shows only when isDouliUser is true; the else branch hides it for a null
                // user or a negative level.
                findViewById<SuperTextView>(R.id.douli_tag_view).visibility = if (user.isDouliUser) View.VISIBLE else View.GONE
            } else {
                findViewById<LinearLayout>(R.id.layout_user_level).visibility = View.GONE
                findViewById<SuperTextView>(R.id.douli_tag_view).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Broadcasts the message count under this action string, so receivers registered for it can
     * read the msgCount extra; nothing in this view shows the count.
     */
    private fun updateMsgCount(msgCount: Int) {
        val intent = Intent()
        intent.action = "com.miridor.android.msgcount"
        intent.putExtra("msgCount", msgCount)
        context?.sendBroadcast(intent)
    }

    /**
     * Sets only the five counters, each converted with the string extension, and leaves the
     * profile fields alone. msgNum is sent through updateMsgCount instead of being shown.
     */
    fun setData(data: StatisticBean) {
        findViewById<TextView>(R.id.tv_wanna_see_count).text = data.wantWatchNum.string()
        findViewById<TextView>(R.id.tv_review_count).text = data.reviewNum.string()
        findViewById<TextView>(R.id.tv_follow_count).text = data.followingNum.string()
        findViewById<TextView>(R.id.tv_fans_count).text = data.followerNum.string()
        findViewById<TextView>(R.id.tv_actor_count).text = data.actorFollowing.string()
        updateMsgCount(data.msgNum)
    }

}
