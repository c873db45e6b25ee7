/*
 * Lets the user pick a team chat in one of two modes, chosen by launch extras: sending a
 * ShowAttachment to the picked team as a custom message, or handing the picked team back to the
 * caller as an activity result. onCreate reads the extras before initView, so only the adapter for
 * the active mode is built. setListener then wires up taps and search, and getListData fills that
 * adapter's backing list from the NIM TeamService. Search builds a filtered copy of the backing
 * list for the adapter and leaves the full list as it was, so clearing the text can restore it.
 */
package com.miridor.chat.team

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.android.R
import com.miridor.chat.nim.attachment.ShowAttachment
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.view.CustomEditText
import com.miridor.main.PNSlideActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import soltebex.nimuikit.api.NimUIKit
import soltebex.nimuikit.business.uinfo.UserInfoHelper

class SelectChatActivity : PNSlideActivity() {
    private lateinit var mCustomEditText: CustomEditText
    private var mTeamListAdapter: TeamListAdapter? = null
    private var mContactListAdapter: TeamListAdapter? = null
    private var mTeamList: MutableList<Team> = mutableListOf()
    /**
     * Holds Team objects despite its name; it backs mContactListAdapter in attachment mode.
     */
    private var mContactList: ArrayList<Team> = arrayListOf()
    private var mAttachment: ShowAttachment? = null
    /**
     * Set once in onCreate. Only the adapter for the chosen mode is created, so every `?.` call on
     * the other adapter does nothing.
     */
    private var isSyncTeam = false

    companion object {
        const val EXTRA_ATTACHMENT = "extra_attachment"
        const val EXTRA_TEAM = "extra_team"
        const val EXTRA_SYNC_TEAM = "extra_sync_team"
        /**
         * The caller gets RESULT_OK with the team under EXTRA_TEAM, or result code 2 when the
         * header row is tapped.
         */
        const val REQUEST_SYNC_TEAM = 1001

        /**
         * Attachment mode. onCreate reads the extra with getSerializableExtra and a safe cast, so
         * a value that does not come back as a ShowAttachment leaves mAttachment null and list
         * taps do nothing.
         */
        fun actionStart(context: Context, attachment: ShowAttachment) {
            val intent = Intent(context, SelectChatActivity::class.java)
            intent.putExtra(EXTRA_ATTACHMENT, attachment)
            context.startActivity(intent)
        }

        /**
         * Sync mode. It needs an Activity because the pick is returned through
         * startActivityForResult.
         */
        fun actionStart(activity: Activity) {
            val intent = Intent(activity, SelectChatActivity::class.java)
            intent.putExtra(EXTRA_SYNC_TEAM, true)
            activity.startActivityForResult(intent, REQUEST_SYNC_TEAM)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These must be read before initView, which branches on isSyncTeam.
        mAttachment = intent.getSerializableExtra(EXTRA_ATTACHMENT) as? ShowAttachment
        isSyncTeam = intent.getBooleanExtra(EXTRA_SYNC_TEAM, false)
        setContentView(R.layout.activity_select_chat)
        initView()
        setListener()
        getListData()
    }

    override fun initView() {
        super.initView()
        mCustomEditText = findViewById(R.id.custom_edit_text)
        val linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        // In sync mode a header row is added above the teams. Tapping it goes through
        // selectSyncTeam(-1), which returns without a team.
        if (isSyncTeam) {
            mTeamListAdapter = TeamListAdapter(R.layout.item_select_chat, mTeamList)
            val headView = LayoutInflater.from(context).inflate(R.layout.layout_select_chat_head, mContentContainer, false)

            mTeamListAdapter?.addHeaderView(headView)
            headView.setOnClickListener {
                selectSyncTeam(-1)
            }
            // The title reads "Select group chat".
            title = "选择群聊"
            findViewById<RecyclerView>(R.id.recycler_view).adapter = mTeamListAdapter
        } else {
            mContactListAdapter = TeamListAdapter(R.layout.item_select_chat, mContactList)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = mContactListAdapter
        }
        mCustomEditText.run {
            setBackgroundColor(Color.TRANSPARENT)
            setPadding(ConvertUtils.dp2px(8f), 0, 0, 0)
            // editText is the CustomEditText's own inner field, reached through run.
            initSearchEditText(editText)
        }
    }

    private fun initSearchEditText(editText: EditText) {
        editText.hint = "搜索"
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        editText.setSingleLine()
        // The search key only changes the keyboard's action button. Filtering is driven by text
        // changes in setListener.
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    override fun setListener() {
        super.setListener()
        mTeamListAdapter?.setOnItemClickListener { _, _, position -> selectSyncTeam(position) }
        mContactListAdapter?.setOnItemClickListener { _, _, position ->
            mAttachment?.run {
                // Position indexes the adapter's current data, which may be a filtered search
                // result rather than mContactList.
                val team = mContactListAdapter?.data?.get(position) ?: return@setOnItemClickListener
                val message = MessageBuilder.createCustomMessage(team.id, SessionTypeEnum.Team, this.attachmentBean?.title, mAttachment as MsgAttachment)
                NIMClient.getService<MsgService>(MsgService::class.java).sendMessage(message, true)
                NavigationHelper.startChat(this@SelectChatActivity, team.id, SessionTypeEnum.Team)
                // The message is sent before the team chat opens. This screen then closes so back
                // navigation skips it.
                finishAfterTransition()
            }
        }
        // The 150 ms debounce turns a burst of keystrokes into one search with the final text.
        // RxBinding also emits the starting text, so an empty search runs once on start. Ending
        // the subscription is left to mCompositeDisposable.
        RxTextView.textChanges(mCustomEditText.editText)
                .debounce(150, TimeUnit.MILLISECONDS)
                .subscribeBy {
                    searchContact(it.trim())
                }
                .addTo(mCompositeDisposable)
    }

    // Position -1 stands for the header row, which selects no team
    private fun selectSyncTeam(position: Int) {
        // Any index other than -1 reads from the adapter's current data, so after a search it
        // picks from the filtered list.
        val intent = Intent()
        if (position != -1) {
            val team = mTeamListAdapter?.data?.get(position)
            intent.putExtra(EXTRA_TEAM, team as Serializable?)
            setResult(Activity.RESULT_OK, intent)
        } else {
            // Code 2 is distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
            // tell "no team" from a cancel.
            setResult(2)
        }
        finishAfterTransition()
    }

    /**
     * Both modes query the same team list and differ only in which backing list and adapter they
     * fill. The lists are filled in place, so notifyDataSetChanged is enough and setNewData is not
     * needed. An empty result or a failure hides the search bar, divider and list and shows
     * layout_empty. onException only prints the trace and leaves the views as they are.
     */
    private fun getListData() {
        if (isSyncTeam) {
            NIMClient.getService(TeamService::class.java).queryTeamList().setCallback(object : RequestCallback<List<Team>> {
                override fun onSuccess(param: List<Team>) {
                    // addAll appends, so a second call would duplicate the teams. Here it runs
                    // only once, from onCreate.
                    mTeamList.addAll(param)
                    if (mTeamList.size == 0) {
                        showContentView(View.GONE)
                        findViewById<LinearLayout>(R.id.layout_empty).visibility = View.VISIBLE
                    } else {
                        showContentView(View.VISIBLE)
                        findViewById<LinearLayout>(R.id.layout_empty).visibility = View.GONE
                        mTeamListAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailed(code: Int) {
                    showContentView(View.GONE)
                    findViewById<LinearLayout>(R.id.layout_empty).visibility = View.VISIBLE
                }

                override fun onException(exception: Throwable) {
                    exception.printStackTrace()
                }
            })
        } else {
            NIMClient.getService<TeamService>(TeamService::class.java).queryTeamList().setCallback(object : RequestCallback<List<Team?>?> {
                override fun onSuccess(param: List<Team?>?) {
                    // A null result adds nothing, so it falls through to the empty view below.
                    param?.run {
                        mContactList.addAll(param as MutableList<Team>)
                    }
                    if (mContactList.size == 0) {
                        showContentView(View.GONE)
                        findViewById<LinearLayout>(R.id.layout_empty).visibility = View.VISIBLE
                    } else {
                        showContentView(View.VISIBLE)
                        findViewById<LinearLayout>(R.id.layout_empty).visibility = View.GONE
                        mContactListAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onFailed(code: Int) {
                    showContentView(View.GONE)
                    findViewById<LinearLayout>(R.id.layout_empty).visibility = View.VISIBLE
                }

                override fun onException(exception: Throwable?) {
                    exception?.printStackTrace()
                }
            })
        }
    }

    /**
     * Takes a visibility constant such as View.GONE, not a view, and applies it to the three
     * content views together.
     */
    private fun showContentView(view: Int) {
        findViewById<LinearLayout>(R.id.layout_edit).visibility = view
        findViewById<ImageView>(R.id.view_divider).visibility = view
        findViewById<RecyclerView>(R.id.recycler_view).visibility = view
    }

    /**
     * Matching is a case-insensitive substring test on the team name. For example, "dev" matches
     * "Android Dev Team", and a team with a null name never matches. Each result goes through post
     * because debounce delivers on RxJava's computation scheduler, and adapter updates must run on
     * the main thread.
     */
    private fun searchContact(keyword: CharSequence) {
        if (!TextUtils.isEmpty(keyword)) {
            if (isSyncTeam) {
                val list = arrayListOf<Team>()
                for (bean in mTeamList) {
                    if (bean.name?.contains(keyword, true) == true) {
                        list.add(bean)
                    }
                }
                // setNewData swaps in the filtered list as the adapter's data. The full mTeamList
                // is not changed, so it can be restored later.
                findViewById<RecyclerView>(R.id.recycler_view).post { mTeamListAdapter?.setNewData(list) }
            } else {
                val list = arrayListOf<Team>()
                for (bean in mContactList) {
                    if (bean.name?.contains(keyword, true) == true) {
                        list.add(bean)
                    }
                }
                findViewById<RecyclerView>(R.id.recycler_view).post {
                    mContactListAdapter?.setNewData(
                            list)
                }
            }
        } else {
            if (isSyncTeam) {
                // Empty or blank text, since setListener trims it first, hands the full list back
                // to the adapter.
                findViewById<RecyclerView>(R.id.recycler_view).post { mTeamListAdapter?.setNewData(mTeamList) }
            } else {
                findViewById<RecyclerView>(R.id.recycler_view).post {
                    mContactListAdapter?.setNewData(
                            mContactList)
                }
            }
        }
    }

    /**
     * Binds a team's name and icon. When Glide fails to load the icon, it shows user_default
     * instead.
     */
    private inner class TeamListAdapter(layoutResId: Int, data: List<Team>) : BaseQuickAdapter<Team, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, bean: Team) {
            holder.setText(R.id.tv_name, bean.name)
            val view = holder.getView<ImageView>(R.id.iv_head)
            Glide.with(this@SelectChatActivity.context).load(bean.icon).apply(RequestOptions().error(R.drawable.user_default)).into(view)
        }
    }

    /**
     * Chooses the avatar source by session type: the user's avatar for P2P and the team icon for
     * Team. For any other type, or when the provider returns null, no image load is started. The
     * name always comes from UserInfoHelper.
     */
    private inner class ContactListAdapter(layoutResId: Int, data: List<RecentContact>) : BaseQuickAdapter<RecentContact, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, bean: RecentContact) {
            val view = holder.getView<ImageView>(R.id.iv_head)
            if (bean.sessionType == SessionTypeEnum.P2P) {
                val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(bean.contactId)
                if (userInfo != null) {
                    Glide.with(this@SelectChatActivity.context).load(userInfo.avatar).apply(RequestOptions().error(R.drawable.user_default)).into(view)
                }
            } else if (bean.sessionType == SessionTypeEnum.Team) {
                val team = NimUIKit.getTeamProvider().getTeamById(bean.contactId)
                if (team != null) {
                    Glide.with(this@SelectChatActivity.context).load(team.icon).apply(RequestOptions().error(R.drawable.user_default)).into(view)
                }
            }
            holder.setText(R.id.tv_name, UserInfoHelper.getUserTitleName(bean.contactId, bean.sessionType))
        }
    }
}
