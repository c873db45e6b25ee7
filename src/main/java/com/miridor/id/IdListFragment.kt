/*
 * Lists the user's saved ID records in a pull-to-refresh list, where each record can be deleted or
 * a new one added. The adapter reads mIdList directly, so each load clears and refills that list,
 * and then updateView switches between the empty layout and the list and redraws. A delete goes
 * from a confirmation dialog to a delete request and then a fresh load. A successful delete or add
 * sets RESULT_OK on the host activity. Every request subscription is added to
 * mCompositeDisposable.
 */
package com.miridor.id

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.miridor.android.R
import com.miridor.android.databinding.LayoutIdListBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.BaseFragment
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.log.Log
import com.miridor.lib.model.IdInfo
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UserIdService

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class IdListFragment : BaseFragment(), IViewInit {
    private val binding: LayoutIdListBinding by lazy { LayoutIdListBinding.inflate(layoutInflater) }

    /**
     * The adapter is built over this same list, so it must be changed in place with clear and
     * addAll and never reassigned; otherwise the adapter would keep the old list.
     */
    private val mIdList = ArrayList<IdInfo>()
    private val mService = OkHttpUtil.createService(UserIdService::class.java)
    private var mIdAdapter: IdAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    /**
     * Order matters: initView creates mIdAdapter, and setListener reaches it through a null-safe
     * call, so calling setListener first would attach no item-child listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findView()
        initView()
        getData()
        setListener()
    }

    private fun initRecyclerView() {
        binding.rvId.layoutManager = LinearLayoutManager(activity)
        mIdAdapter = IdAdapter(R.layout.id_list_item, mIdList)
        binding.rvId.adapter = mIdAdapter
    }

    override fun initView() {
        initRecyclerView()
        binding.layRefresh.disableWhenHorizontalMove(true)
        // The PtrHandler that reloads data is only attached later in setListener; the first load
        // comes from the direct getData call in onViewCreated.
        binding.layRefresh.autoRefresh(true)
    }

    override fun setListener() {
        mIdAdapter?.setOnItemChildClickListener { _, child, position ->
            if (child.id == R.id.btn_delete && context != null) {
                // The position indexes mIdList directly, which is valid because the adapter's data
                // is this same list.
                val info = mIdList[position]
                showDeleteIdDialog(info)
            }
        }

        binding.layRefresh.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                getData()
            }
        })

        binding.tvAddId.setOnClickListener {
            NavigationHelper.goToAddId(this)
        }
    }

    override fun updateView() {
        emptyViewStatus()
        // refresh list
        mIdAdapter?.notifyDataSetChanged()
    }

    override fun getData() {
        // 获取常用联系人列表
        val json = JSONObject().apply {
            put("ids", intArrayOf())
        }
        // onNext replaces the whole list with the response's data, or with an empty list when that
        // data is null. The screen is redrawn and the spinner stopped only in onComplete; onError
        // stops the spinner without redrawing.
        mService.getUserRealNameInfo(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e ->
                    dismissProgressDialog()
                    binding.layRefresh.refreshComplete()
                    Log.e("userRealNameInfo", e.message ?: "")

                    if (e is HttpException) {
                        // An HTTP error body that is null or empty becomes null for showToast; any
                        // other text is shown as it is.
                        val reason = e.response()?.errorBody()?.string()
                        showToast(if (reason.isNullOrEmpty()) null else reason)
                    }
                },
                onNext = { data ->
                    mIdList.clear()
                    mIdList.addAll(data?.data ?: ArrayList())
                },
                onComplete = {
                    updateView()
                    dismissProgressDialog()
                    binding.layRefresh.refreshComplete()
                }
            ).addTo(mCompositeDisposable)
    }

    /**
     * Deletes one record by its id while the progress dialog is up. On completion it marks the
     * host activity RESULT_OK so its caller sees a change, then reloads through getData.
     */
    private fun delId(id: Int) {
        showProgressDialog()
        mService.deleteUserRealNameInfo(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e ->
                    dismissProgressDialog()
                    Log.e("deleteUserRealNameInfo", e.message ?: "")

                    if (e is HttpException) {
                        val reason = e.response()?.errorBody()?.string()
                        showToast(if (reason.isNullOrEmpty()) null else reason)
                    }
                },
                onNext = { },
                onComplete = {
                    dismissProgressDialog()
                    activity?.setResult(android.app.Activity.RESULT_OK)
                    getData()
                }
            ).addTo(mCompositeDisposable)
    }

    private fun emptyViewStatus() {
        // Any size of zero or less counts as empty; for example, after a delete removes the last
        // record, the next load shows layoutEmpty and hides rvId.
        if (mIdList.size <= 0) {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.rvId.visibility = View.GONE
        } else {
            binding.rvId.visibility = View.VISIBLE
            binding.layoutEmpty.visibility = View.GONE
        }
    }

    private fun showDeleteIdDialog(info: IdInfo) {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.id_delete_dialog, null)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()
        // The transparent window background lets the inflated layout supply the dialog's look.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog.show()
        val window = alertDialog.window
        val lp: WindowManager.LayoutParams? = window?.attributes
        // The window width is set to MATCH_PARENT after show(), and decor-view padding of
        // dialog_margin on the left and right leaves side gaps.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        val margin = resources.getDimensionPixelSize(R.dimen.dialog_margin)
        window?.decorView?.setPadding(margin, 0, margin, 0)
        val dialogConfirmView = dialogView.findViewById<TextView>(R.id.dialogConfirm)
        // Confirm closes the dialog before starting the delete, so the progress dialog shown by
        // delId is the only one on screen.
        dialogConfirmView.setOnClickListener {
            alertDialog.dismiss()
            delId(info.id)
        }

        val dialogCancelView = dialogView.findViewById<TextView>(R.id.dialogCancel)
        dialogCancelView.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Binds each record's row and registers child clicks for btn_delete and tvTips; the fragment's
     * listener only acts on btn_delete.
     */
    inner class IdAdapter(layoutResId: Int, data: List<IdInfo>) :
        BaseQuickAdapter<IdInfo, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: IdInfo) {
            holder.setText(R.id.tv_name, item.name)
            val type = IdCardTypes.fromName(item.idCardType)
            // The text is the type value and the card number joined by two spaces.
            holder.setText(R.id.tv_id, "$type  ${item.idCardNo}")
            holder.addOnClickListener(R.id.btn_delete)
            holder.addOnClickListener(R.id.tvTips)

            val tvTips = holder.itemView.findViewById<SuperTextView>(R.id.tvTips)
            // The tip shows only for a passport record that has no countryAreaId; every other row
            // hides it, which also resets recycled views.
            if (item.idCardType == IdCardTypes.PASS_PORT.name && item.countryAreaId == null) {
                tvTips.visibility = View.VISIBLE
            } else {
                tvTips.visibility = View.GONE
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return IdListFragment()
        }

        const val ACTION_UPDATE_ADDRESS = "PN_ACTION_UPDATE_ADDRESS"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs only when the add screen returns RESULT_OK. It passes RESULT_OK on, then
        // either finishes when the host intent's isFromConfirmOrderModifyViewer extra is true
        // (false when absent) or reloads the list.
        if (requestCode == AddIdActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK)
            if (requireActivity().intent.getBooleanExtra("isFromConfirmOrderModifyViewer", false)) {
                finish()
            } else {
                getData()
            }
        }
    }
}
