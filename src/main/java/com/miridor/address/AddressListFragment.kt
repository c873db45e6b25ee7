/*
 * Shows the user's saved addresses in a pull-to-refresh list loaded from AddressService, with
 * per-row delete and edit actions. When getHostFromScheme() returns "address_select" it also works
 * as a picker: tapping a row posts an AddressSelectedEvent and calls finish(). A broadcast
 * receiver, registered in onCreate and removed in onDestroy, reloads the list after another screen
 * adds or edits an address. mSelectedItemId is shared by the scheme argument, the receiver, click
 * handlers and the fetch callback, and the adapter reads it to check the matching row.
 */
package com.miridor.address

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.events.AddressSelectedEvent
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.BaseFragment
import com.miridor.lib.base.BaseModel
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.AddressBean
import com.miridor.lib.model.MyAddressBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.AddressService
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

import java.io.IOException

import kotlinx.android.synthetic.main.layout_address_list.*

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddressListFragment : BaseFragment(), IViewInit {

    /**
     * Address to hand back in picker mode; set on a row tap, or to the last fetched address when
     * no id is selected yet.
     */
    private var mCurrentAddress: AddressBean? = null
    /**
     * Set in onCreateView before the list is built; gates row taps, the check icon and swiping.
     */
    private var isSelectable: Boolean = false
    private val mAddressList: MutableList<AddressBean> = ArrayList()
    private var mAddressAdapter: AddressAdapter? = null
    /**
     * Zero or below means no selection, which makes getData pick the last address in the list.
     */
    private var mSelectedItemId: Int = 0
    /**
     * True while the address being edited is the selected one, so the reload after the edit
     * re-posts its updated copy; getData clears it.
     */
    private var isEditSelect: Boolean = false

    // Reloads the list when an address was added or edited on another screen
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_UPDATE_ADDRESS == intent.action) {
                if (isSelectable && isEditSelect) {
                    // Only in that edit case is the id replaced from the "editId" extra; a missing
                    // extra gives 0, so getData falls back to the last address.
                    mSelectedItemId = intent.getIntExtra("editId", 0)
                }
                getData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filter = IntentFilter()
        filter.addAction(ACTION_UPDATE_ADDRESS)
        // Registered on the host activity; if there is none, nothing is registered and the later
        // unregister throws, which onDestroy catches.
        activity?.registerReceiver(broadcastReceiver, filter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        isSelectable = "address_select" == getHostFromScheme()
        // Any value that does not parse as an integer falls back to 0, meaning no preselected
        // address.
        mSelectedItemId = try {
            Integer.parseInt(getValueFromScheme("address_id"))
        } catch (e: java.lang.NumberFormatException) {
            0
        }
        return inflater.inflate(R.layout.layout_address_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findView()
        // initView creates the adapter, so it has to run before setListener attaches the item
        // click listeners to it.
        initView()
        getData()
        setListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistering a receiver that was never registered throws, hence the catch.
            activity?.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun findView() {}

    private fun initRecyclerView() {
        rvAddress.layoutManager = LinearLayoutManager(activity)
        // The adapter is given mAddressList itself, so in-place changes to that list show after
        // notifyDataSetChanged.
        mAddressAdapter = AddressAdapter(R.layout.list_address_item, mAddressList)
        rvAddress.adapter = mAddressAdapter
    }

    override fun initView() {
        initRecyclerView()
        // Keeps horizontal swipes on the swipe-menu rows from being read as pull-to-refresh
        // gestures.
        layRefresh.disableWhenHorizontalMove(true)
        layRefresh.autoRefresh(true)
    }


    override fun setListener() {
        // Child clicks arrive only for the views convert registers with addOnClickListener.
        mAddressAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btn_delete -> {
                    context?.let {
                        MaterialDialog.Builder(it)
                            .theme(Theme.LIGHT)
                            .title("提示")
                            .content("确定要删除该地址吗?")
                            .positiveText("删除")
                            .positiveColorRes(R.color.pn_theme_color)
                            .negativeColorRes(R.color.text_2)
                            .negativeText("取消")
                            .onPositive { _, _ ->
                                try {
                                    // The id is read when the user confirms; an index outside the
                                    // list lands in the catch.
                                    delAddress(mAddressList[position].id)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            .onNegative { _, _ ->
                                val layoutManager = rvAddress.layoutManager
                                val viewByPosition =
                                    layoutManager?.findViewByPosition(position)
                                val layItem =
                                    viewByPosition?.findViewById<SwipeMenuLayout>(R.id.lay_item)
                                layItem?.quickClose()
                            }
                            .build().show()
                    }

                }
                R.id.iv_edit -> {
                    // Records whether the edited row is the selected one, so the receiver keeps
                    // its id after the edit.
                    isEditSelect = mSelectedItemId == mAddressList[position].id
                    NavigationHelper.startEditAddress(context, mAddressList[position])
                }
            }
        }

        rvAddress.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Outside picker mode a plain row tap does nothing.
                if (isSelectable) {
                    mCurrentAddress = mAddressList[position]
                    mSelectedItemId = mCurrentAddress!!.id
                    submit()
                }
            }
        })

        layRefresh.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                getData()
            }
        })

        tvAddAddress.setOnClickListener {
            // The third argument tells the add screen whether the list is currently empty.
            NavigationHelper.startAddAddress(
                context,
                false,
                mAddressList.isEmpty()
            )
        }
    }

    /**
     * Only reached from a row tap, which has just set mCurrentAddress.
     */
    private fun submit() {
        if (mCurrentAddress == null) {
            finish()
        }
        EventBus.getDefault().post(AddressSelectedEvent(mCurrentAddress!!))
        finish()
    }

    override fun getData() {
        OkHttpUtil.createService(AddressService::class.java)
            .fetchMyAddresses()
            .enqueue(object : Callback<MyAddressBean> {
                override fun onResponse(
                    call: Call<MyAddressBean>,
                    response: Response<MyAddressBean>
                ) {
                    // The reply can arrive after the view is destroyed; returning here avoids
                    // touching the layout views, and the refresh indicator is then left alone.
                    if (view == null) return
                    if (response.isSuccessful && response.body() != null) {
                        // Cleared and refilled in place because the adapter holds this same list
                        // instance.
                        mAddressList.clear()
                        val addressBean = response.body()
                        mAddressList.addAll(addressBean!!.addresses)

                        // Example: no id from the scheme (0) and fetched ids 5, 8, 9 give
                        // mCurrentAddress id 9, so that row shows as checked.
                        if (mSelectedItemId <= 0 && mAddressList.size > 0) {
                            mCurrentAddress = mAddressList[mAddressList.size - 1]
                            mSelectedItemId = mCurrentAddress!!.id
                        }
                        mAddressAdapter?.notifyDataSetChanged()
                        emptyViewStatus()
                        // After the selected address was edited, the fresh copy with the same id
                        // is re-posted; firstOrNull yields null if the id is gone, and then
                        // nothing is posted.
                        if (isSelectable && isEditSelect) {
                            val checkAddress =
                                mAddressList.firstOrNull { it.id == mSelectedItemId }
                            checkAddress?.run {
                                EventBus.getDefault().post(AddressSelectedEvent(checkAddress))
                            }
                            isEditSelect = false
                        }
                    }
                    // Posted to the layout's queue and run whether or not the response was
                    // successful.
                    layRefresh.post {
                        layRefresh?.refreshComplete()
                    }
                }

                override fun onFailure(call: Call<MyAddressBean>, t: Throwable) {
                    ToastUtils.showShort(R.string.error_network_bad)
                    // Safe calls because the view may already be gone when the request fails.
                    layRefresh?.post {
                        layRefresh?.refreshComplete()
                    }
                }
            }
            )
    }

    private fun delAddress(addressId: Int) {
        OkHttpUtil.createService(AddressService::class.java)
            .delMyAddress(addressId)
            .enqueue(object : Callback<BaseModel> {
                override fun onResponse(
                    call: Call<BaseModel>,
                    response: Response<BaseModel>
                ) {
                    // A successful delete removes the entry locally instead of fetching the list
                    // again.
                    if (response.isSuccessful) {
                        ToastUtils.showShort("删除成功")
                        var deleteAddr: AddressBean? = null
                        // Matched by id, not position, so the removal does not depend on the list
                        // order.
                        for (addr in mAddressList) {
                            if (addr.id == addressId) {
                                deleteAddr = addr
                                break
                            }
                        }
                        deleteAddr?.run {
                            mAddressList.remove(deleteAddr)
                            // Only the adapter refresh is posted; emptyViewStatus below runs at
                            // once on the already shortened list.
                            rvAddress.post {
                                mAddressAdapter?.notifyDataSetChanged()
                            }
                        }
                        emptyViewStatus()
                    } else {
                        try {
                            // The server's error body becomes the toast text; reading it can throw
                            // IOException.
                            ToastUtils.showShort(response.errorBody()?.string())
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                }

                override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                    ToastUtils.showShort(R.string.error_network_bad)
                }
            })
    }

    private fun emptyViewStatus() {
        // An empty list shows layoutEmpty in place of the RecyclerView, and vice versa.
        if (mAddressList.size <= 0) {
            layoutEmpty.visibility = View.VISIBLE
            rvAddress.visibility = View.GONE
        } else {
            rvAddress.visibility = View.VISIBLE
            layoutEmpty.visibility = View.GONE
        }
    }

    /**
     * Inner, so convert can read the fragment's isSelectable and mSelectedItemId.
     */
    inner class AddressAdapter(layoutResId: Int, data: List<AddressBean>) :
        BaseQuickAdapter<AddressBean, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, address: AddressBean) {
            holder.setText(R.id.tv_name, address.name)
            holder.setText(R.id.tv_phone, address.phone)
            // District and street are joined with no separator.
            holder.setText(R.id.tv_address_diy, address.district + address.address)
            if (isSelectable) {
                (holder.itemView.findViewById<View>(R.id.lay_item) as SwipeMenuLayout)
                    .isSwipeEnable = false
                holder.setGone(R.id.iv_select, true)
                // Only the row whose id equals mSelectedItemId is checked.
                holder.setChecked(R.id.iv_select, mSelectedItemId == address.id)
            } else {
                holder.setGone(R.id.iv_select, false)
            }
            // The default badge's visibility follows isDefaultSelect.
            holder.setGone(R.id.tv_default, address.isDefaultSelect)
            holder.addOnClickListener(R.id.btn_delete)
            holder.addOnClickListener(R.id.iv_edit)
        }
    }

    companion object {
        /**
         * Other screens must broadcast this exact action, optionally with an int "editId" extra,
         * for the list to reload.
         */
        const val ACTION_UPDATE_ADDRESS = "PN_ACTION_UPDATE_ADDRESS"

        fun newInstance(): Fragment {
            return AddressListFragment()
        }
    }

}
