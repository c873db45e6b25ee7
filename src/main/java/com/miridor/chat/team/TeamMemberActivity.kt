/*
 * Shows the members of one team in a five-column grid, opens a member's profile when tapped, and
 * filters the grid by display name as the user types. onCreate reads the team id, then initView
 * builds the adapter over mMemberList, setListener wires the tap and search handlers, and getData
 * asks the NIM team service for the members. getData refills mMemberList in place, so the adapter
 * keeps the same list object. A search hands the adapter a new filtered list, and an empty query
 * hands mMemberList back.
 */
package com.miridor.chat.team

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.android.R
import com.miridor.lib.helpers.DebugHelper
import com.miridor.lib.view.CustomEditText
import com.miridor.main.PNSlideActivity
import com.miridor.user.buyer.UserHomeActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.TeamMember
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.activity_team_member.*
import soltebex.nimuikit.api.NimUIKit
import java.util.concurrent.TimeUnit

/**
 * 群成员界面
 */
class TeamMemberActivity : PNSlideActivity() {

    /**
     * Wrapper around the search field; its inner editText is set up in initSearchEditText and its
     * changes feed the search stream.
     */
    private lateinit var mCustomEditText: CustomEditText

    /**
     * Built in initView over mMemberList; setListener and getData both use it, so initView must
     * run before them or the lateinit read throws.
     */
    private lateinit var mMemberAdapter: TeamMemberAdapter

    /**
     * An empty id makes getData return without querying, leaving the grid empty.
     */
    private var mTeamId = ""

    /**
     * Full member list. getData clears and refills this same instance, and searches filter from
     * it.
     */
    private var mMemberList: MutableList<TeamMember> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is put here by actionStart under EXTRA_TEAM_ID.
        mTeamId = intent.getStringExtra(EXTRA_TEAM_ID)
        setContentView(R.layout.activity_team_member)
        initView()
        setListener()
        // Order matters: views and adapter first, then listeners that use them, then the query
        // that fills the adapter's list.
        getData()
    }


    override fun initView() {
        super.initView()
        mCustomEditText = findViewById(com.miridor.lib.R.id.custom_edit_text)
        mMemberAdapter = TeamMemberAdapter(R.layout.item_chat_info, mMemberList)
        val manager = GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = manager
        recycler_view.adapter = mMemberAdapter
        mCustomEditText.setBackgroundColor(Color.TRANSPARENT)
        mCustomEditText.setPadding(ConvertUtils.dp2px(8f), 0, 0, 0)
        // setFocusable(int) is available only from API 26; older devices rely on the touch-mode
        // flag set next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mCustomEditText.setFocusable(View.FOCUSABLE)
        }
        mCustomEditText.isFocusableInTouchMode = true
        val editText = mCustomEditText.editText
        initSearchEditText(editText)
    }

    private fun initSearchEditText(editText: EditText) {
        editText.apply {
            hint = "搜索群成员"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }

    }

    override fun setListener() {

        // The account string becomes the numeric uid for the profile screen. On the beta API a
        // "dev" prefix is dropped first, so "dev1024" gives 1024. A non-numeric account throws
        // while converting, and the catch below stops the profile from opening.
        mMemberAdapter.setOnItemClickListener { adapter, view, position ->
            try {
                (adapter.data as? MutableList<Any>)?.let {
                    var uid = 0
                    if (DebugHelper.INSTANCE.isBetaApi()) {
                        // 测试环境的账号可能带 dev 前缀
                        uid = if (mMemberAdapter.data[position].account.contains("dev")) {
                            mMemberAdapter.data[position].account.replace("dev", "")
                                .toInt()
                        } else {
                            mMemberAdapter.data[position].account.toInt()
                        }
                    } else {
                        uid = mMemberAdapter.data[position].account.toInt()
                    }
                    UserHomeActivity.actionStart(getContext(), uid)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // debounce waits 150 ms after the last keystroke and emits on RxJava's computation
        // scheduler. That is why searchMember posts its filtering and adapter updates to the
        // RecyclerView (the main thread, where getData refills mMemberList).
        RxTextView.textChanges(mCustomEditText.editText)
            .debounce(150, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = {
                searchMember(it.trim())
            }).addTo(mCompositeDisposable)
    }

    override fun getData() {

        // Without a team id there is nothing to query.
        if (mTeamId.isEmpty()) {
            return
        }
        NIMClient.getService(TeamService::class.java)
            .queryMemberList(mTeamId)
            .setCallback(object : RequestCallback<List<TeamMember>> {
                // A null result leaves the current list and grid untouched.
                override fun onSuccess(param: List<TeamMember>?) {
                    param?.let {
                        // Clearing and adding in place keeps the adapter's reference, so
                        // notifyDataSetChanged is enough to redraw.
                        mMemberList.clear()
                        mMemberList.addAll(param)
                        mMemberAdapter.notifyDataSetChanged()
                    }
                }

                override fun onFailed(code: Int) {
                    // The SDK's failure code is shown in the toast's brackets.
                    showToast("获取群成员失败($code)")
                }

                override fun onException(exception: Throwable?) {
                    exception?.printStackTrace()
                }

            })
    }

    /**
     * 搜索群成员
     */
    private fun searchMember(text: CharSequence) {

        // The text was trimmed by the caller, so an input of only spaces also restores the full
        // list here.
        if (text.isEmpty()) {
            // 搜索条件为空，还原列表
            recycler_view.post { mMemberAdapter.setNewData(mMemberList) }
        } else {
            // Matching is a case-insensitive substring test on the provider's display name, so
            // "an" matches "Anna". Members with no user info or a null name are left out.
            recycler_view.post {
                val result: MutableList<TeamMember> = mutableListOf()
                mMemberList.forEach {
                    val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(it.account)
                    userInfo?.let { u ->
                        if (u.name?.contains(text, true) == true) {
                            result.add(it)
                        }
                    }
                }
                // The filtered list is new, so mMemberList stays whole for the next search or
                // reset.
                mMemberAdapter.setNewData(result)
            }
        }
    }


    companion object {

        const val EXTRA_TEAM_ID = "extra_team_id"

        /**
         * Starts the screen with the given team id as the extra that onCreate reads.
         */
        fun actionStart(context: Context, teamId: String) {
            val intent = Intent(context, TeamMemberActivity::class.java)
            intent.putExtra(EXTRA_TEAM_ID, teamId)
            context.startActivity(intent)
        }
    }
}
