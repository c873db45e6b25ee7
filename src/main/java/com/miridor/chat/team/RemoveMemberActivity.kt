/*
 * Lists a team's members and lets the user tick several of them and remove them together from the
 * team. Callers start the screen with actionStart, which passes the team id that onCreate reads.
 * getData then fills mMemberList, which the adapter shares. Item clicks toggle accounts in
 * mRemoveList, and the adapter reads that list to set each checkbox. The search box filters by
 * display name, and the title-bar button sends the ticked accounts to TeamService after the user
 * confirms.
 */
package com.miridor.chat.team

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.android.R
import com.miridor.lib.view.CustomEditText
import com.miridor.main.PNSlideActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.TeamMember

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import soltebex.nimuikit.api.NimUIKit

/**
 * 删除组成员
 */
class RemoveMemberActivity : PNSlideActivity() {

    /**
     * Comes only from the intent extra; every service call uses it.
     */
    var mTeamId: String = ""

    /**
     * Same list object the adapter is built with, so getData refills it in place and only has to
     * notify.
     */
    private var mMemberList: MutableList<TeamMember> = mutableListOf()
    /**
     * Accounts ticked for removal, in click order, with no duplicates because clicks toggle them.
     * Keyed by account, so ticks survive filtering.
     */
    var mRemoveList: ArrayList<String> = arrayListOf()
    private lateinit var mCustomEditText: CustomEditText
    private lateinit var mSelectMemberAdapter: SelectMemberAdapter

    companion object {

        const val EXTRA_TEAM_ID = "extra_team_id"

        fun actionStart(context: Context, teamId: String) {
            val starter = Intent(context, RemoveMemberActivity::class.java)
            starter.putExtra(EXTRA_TEAM_ID, teamId)
            context.startActivity(starter)
        }
    }

    /**
     * setContentView must run before initView looks up views, and initView must create the
     * lateinit adapter before setListener attaches to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigning the platform string to a non-null String throws if the extra is absent, so
        // callers should go through actionStart.
        mTeamId = intent.getStringExtra(EXTRA_TEAM_ID)
        setContentView(R.layout.activity_remove_member)
        initView()
        setListener()
        getData()
    }

    override fun initView() {
        super.initView()
        mCustomEditText = findViewById(R.id.custom_edit_text)

        mSelectMemberAdapter = SelectMemberAdapter(R.layout.item_remove_member, mMemberList)
        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mSelectMemberAdapter
        mSelectMemberAdapter.bindToRecyclerView(findViewById(R.id.recycler_view))

        mCustomEditText.setBackgroundColor(Color.TRANSPARENT)
        mCustomEditText.setPadding(ConvertUtils.dp2px(8f), 0, 0, 0)
        // The int-valued focusable setter exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mCustomEditText.focusable = View.FOCUSABLE
        }
        mCustomEditText.isFocusableInTouchMode = true
        initSearchEditText(mCustomEditText.editText)

    }

    private fun initSearchEditText(edit: EditText) {
        edit.hint = "搜索"
        edit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        edit.setSingleLine()
        edit.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    override fun initTitleBar() {
        super.initTitleBar()
        // The button always opens the confirmation in remove; the click handler in setListener
        // keeps its label in step with the selection.
        titlebar.setRRButton("完成", null, false, View.OnClickListener {
            remove()
        })
        titlebar.mButtonRR.setTextColor(ContextCompat.getColor(this, R.color.text_1))
    }

    override fun setListener() {
        super.setListener()
        // position indexes adapter.data, which is the filtered list while a search is active, so
        // the tap picks the member actually shown.
        mSelectMemberAdapter.setOnItemClickListener { _, _, position ->
            val teamMember = mSelectMemberAdapter.data[position]
            val account = teamMember.account
            if (mRemoveList.contains(account)) {
                mRemoveList.remove(account)
            } else {
                mRemoveList.add(account)
            }
            // For example, two ticked members give the label "完成(2)", and unticking both restores
            // the plain label.
            if (mRemoveList.size > 0) {
                titlebar.mButtonRR.mTv.text = "完成(${mRemoveList.size})"
            } else {
                titlebar.mButtonRR.mTv.text = "完成"
            }
            // Rebinds every row so convert re-reads mRemoveList and updates the checkboxes.
            mSelectMemberAdapter.notifyDataSetChanged()
        }
        // debounce waits 150 ms after the last keystroke and emits on RxJava's computation thread,
        // which is why searchMember posts its adapter updates back to the view.
        RxTextView.textChanges(mCustomEditText.editText).debounce(150, TimeUnit.MILLISECONDS)
            .subscribeBy(onNext = {
                searchMember(it.trim())

            }).addTo(mCompositeDisposable)
    }

    override fun getData() {
        NIMClient.getService(TeamService::class.java).queryMemberList(mTeamId)
            .setCallback(object : RequestCallback<List<TeamMember>> {
                override fun onSuccess(param: List<TeamMember>?) {
                    param?.let {
                        mMemberList.clear()
                        mMemberList.addAll(param)
                        mSelectMemberAdapter.notifyDataSetChanged()
                    }
                }

                override fun onFailed(code: Int) {
                    showToast("获取群成员失败($code)")
                }

                override fun onException(exception: Throwable?) {
                    exception?.printStackTrace()
                }

            })
    }

    /**
     * On confirm, removes every account in mRemoveList in one call. Success closes the screen, and
     * failure shows the error code and stays open.
     */
    private fun remove() {
        MaterialDialog.Builder(this).theme(Theme.LIGHT).title("提示").content("确定要删除群成员?")
            .positiveText("确认").positiveColorRes(R.color.text_2)
            .negativeColorRes(R.color.blue).negativeText("取消").onPositive { _, _ ->
                NIMClient.getService(TeamService::class.java).removeMembers(mTeamId, mRemoveList)
                    .setCallback(object : RequestCallback<Void> {
                        override fun onSuccess(param: Void?) {
                            showToast("删除成功")
                            finishAfterTransition()
                        }

                        override fun onFailed(code: Int) {
                            showToast("删除失败($code)")
                        }

                        override fun onException(exception: Throwable?) {
                            exception?.printStackTrace()
                        }

                    })
            }.build().show()
    }

    /**
     * Keyword arrives trimmed, so whitespace-only input counts as empty and shows the full list
     * again.
     */
    private fun searchMember(keyword: CharSequence) {
        if (!(keyword).isEmpty()) {
            val list = arrayListOf<TeamMember>()
            mMemberList.forEach { member ->
                val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(member.account)
                userInfo?.let {
                    // Case-insensitive substring match: "an" matches both "Ann" and "DAN".
                    if (it.name?.contains(keyword, true) == true) {
                        list.add(member)
                    }
                }
            }
            // Runs on the UI thread via post, because this method is called from the debounce
            // thread.
            findViewById<RecyclerView>(R.id.recycler_view).post { mSelectMemberAdapter.setNewData(list) }
        } else {
            // Hands back the shared list itself, so later refills by getData show up again.
            findViewById<RecyclerView>(R.id.recycler_view).post { mSelectMemberAdapter.setNewData(mMemberList) }
        }
    }

    /**
     * Binds name, avatar and checkbox from the user-info provider, and a tick is shown when
     * mRemoveList holds that account.
     */
    private inner class SelectMemberAdapter(layoutId: Int, dataList: List<TeamMember>) : BaseQuickAdapter<TeamMember, BaseViewHolder>(layoutId, dataList) {
        override fun convert(holder: BaseViewHolder, member: TeamMember) {
            val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(member.account)
            userInfo?.let {
                holder.setText(R.id.tv_name, it.name)
                // A missing or failed avatar falls back to the default user image.
                Glide.with(holder.itemView.context).load(it.avatar)
                    .apply(RequestOptions().error(R.drawable.user_default))
                    .into(holder.getView<ImageView>(R.id.avatar))

                val select = holder.itemView.findViewById<AppCompatCheckBox>(R.id.cb_select)
                select.isChecked = mRemoveList.contains(it.account)
            }
        }
    }
}
