/*
 * Shows one team chat session as a three-page ViewPager with a sliding tab strip, built on the
 * team message base activity by overriding its toolbar, view and team-info hooks. findViews fills
 * mFragments once and hands it to an adapter that indexes both mFragments and mTabList by
 * position, so the two lists must keep the same order and length. While resumed, the team is set
 * as the NIM chatting account, and pausing clears it. The activity is registered on the default
 * EventBus from onCreate to onDestroy and finishes when a team-quit event arrives.
 */
package com.miridor.chat.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obdelia.azeroth.widget.slidingtab.PagerSlidingTabStrip
import com.miridor.android.R
import com.miridor.chat.event.SwitchTeamEvent
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.lib.titlebar.DefaultTitleBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.model.Team
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import soltebex.nimuikit.api.model.session.SessionCustomization
import soltebex.nimuikit.business.session.activity.TeamMessageActivity
import soltebex.nimuikit.business.session.fragment.MessageFragment
import soltebex.nimuikit.business.session.fragment.TeamMessageFragment
import soltebex.nimuikit.common.fragment.TFragment

/**
 * Team chat screen with three tabs: chat, feed and friend teams.
 */
class TeamChatActivity : TeamMessageActivity() {

    /**
     * Pager position follows insertion order in initFragment: 0 is chat, 1 is feed, 2 is friend
     * teams.
     */
    private val mFragments = ArrayList<Fragment>()
    /**
     * getPageTitle reads these tab titles by position, so title i labels mFragments[i]. Adding a
     * page needs an entry in both lists.
     */
    private val mTabList = listOf("聊天", "动态", "友群")

    private lateinit var mTitleBar : BaseTitleBar

    private lateinit var mFeedFragment: TeamFeedFragment
    private lateinit var mFriendFragment: FriendTeamFragment

    /**
     * Keeps the GroupClick analytics event to at most one send per activity instance.
     */
    private var firstTimeInit : Boolean = true

    companion object {
        /**
         * The team id goes in under "account". The anchor is added only when non-null.
         * initFragment later passes these extras to the chat fragment as its arguments.
         */
        fun start(context: Context, tid: String, customization: SessionCustomization, backToClass: Class<out Activity>?, anchor: IMMessage?) {
            val intent = Intent()
            intent.putExtra("account", tid)
            intent.putExtra("customization", customization)
            intent.putExtra("backToClass", backToClass)
            if (anchor != null) {
                intent.putExtra("anchor", anchor)
            }
            intent.setClass(context, TeamChatActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun initToolBar() {
        // updateTeamInfo writes to this lateinit field, so any call before this assignment throws
        // UninitializedPropertyAccessException.
        mTitleBar = DefaultTitleBar(this)
        val params =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (findViewById<FrameLayout>(R.id.title_bar_container)).addView(mTitleBar, 0, params)
        mTitleBar.showShadowLine(false)
        mTitleBar.setLLButton(null, com.miridor.map.R.drawable.back_icon, false,
            View.OnClickListener {
                finish()
            })
        mTitleBar.setRRButton(null, R.drawable.vector_team_member, false,
            View.OnClickListener {
                TeamInfoActivity.actionStart(this@TeamChatActivity, sessionId)
            })
    }

    private fun initFragment() {
        mFeedFragment = TeamFeedFragment.getInstance(sessionId)
        mFriendFragment = FriendTeamFragment.getInstance(sessionId)
        // 聊天fragment
        teamMessageFragment = PnTeamMessageFragment()
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // The session type is added to the launch extras, and the same bundle becomes the
            // fragment arguments. If the intent has no extras, the chat fragment gets no
            // arguments.
            extras.putSerializable("type", SessionTypeEnum.Team)
            teamMessageFragment.arguments = extras
        }
        mFragments.add(teamMessageFragment)
        mFragments.add(mFeedFragment)
        mFragments.add(mFriendFragment)
    }

    override fun onResume() {
        super.onResume()
        // Balanced with onPause, which resets the chatting account to none with
        // SessionTypeEnum.None.
        NIMClient.getService(MsgService::class.java).setChattingAccount(sessionId, SessionTypeEnum.Team)
    }

    override fun onPause() {
        super.onPause()
        NIMClient.getService(MsgService::class.java).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None)
    }

    override fun findViews() {
        super.findViews()
        // Must run before the adapter is built, because getCount reads mFragments. A second
        // findViews call would append three more fragments.
        initFragment()
        val adapter = ViewPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // With only three pages, a limit of 3 keeps every page within range of any other, so all
        // three fragments stay retained once created.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        findViewById<PagerSlidingTabStrip>(R.id.view_pager_sliding_tab).setViewPager(findViewById(R.id.viewPager))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        teamMessageFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun updateTeamInfo(d: Team?) {
        super.updateTeamInfo(d)
        d?.let {
            // For a team named Alpha with 12 members, the title reads "Alpha(12)".
            mTitleBar.setTitle("${it.name}(${it.memberCount})")
            // A null team or a member count of 0 leaves the flag true, so a later update with
            // members still sends the event once.
            if (d.memberCount > 0 && firstTimeInit) {
                firstTimeInit = false
                try {
                    PNSensorsDataAPI.track("GroupClick",
                        JsonGenerator()
                            .put("group_id", sessionId)
                            .put("group_name", d.name)
                            .put("chats_nums", d.memberCount)
                            .get())
                } catch (e: Exception) {
                    // An analytics failure is only logged and does not affect the title already
                    // set.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @Subscribe
    fun onSwitchTeamEvent(event: SwitchTeamEvent) {
        // Events where quitTeam is false are ignored.
        if (event.quitTeam) { // 退群
            finish()
        }
    }

    inner class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Returns the prebuilt instance instead of creating one. FragmentPagerAdapter calls
            // getItem only for positions that have no attached fragment yet.
            return mFragments[position]
        }

        override fun getCount(): Int  = mFragments.size

        override fun getPageTitle(position: Int): CharSequence {
            return mTabList[position]
        }

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_team_chat
    }

    override fun fragment(): MessageFragment? {
        return null
    }

    override fun enableSensor(): Boolean {
        return false
    }

    override fun switchContent(fragment: TFragment?, needAddToBackStack: Boolean): TFragment? {
        return null
    }

}
