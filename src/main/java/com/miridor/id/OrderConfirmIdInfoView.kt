/*
 * A layout that lists identity records for an order and lets the user tick up to a required number
 * of them. The binding and adapter are set up once inflation finishes. Callers then feed rows
 * through bindData. Each checkbox tap runs toggleSelection and then displayData, which refreshes
 * the "selected n/count" header and redraws the rows. selectedIdInfoList is the shared selection
 * state: callers read it, and the rows test against it with contains, so matching depends on
 * IdInfo equality. bindData replaces the rows but keeps the selection, which only clearSelection
 * empties.
 */
package com.miridor.id

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.android.databinding.OrderConfirmRealnameViewBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.IdInfo

class OrderConfirmIdInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    ConstraintLayout(
        context, attrs
    ), View.OnClickListener {

    /**
     * Required number of people. The value 1 switches toggleSelection to single-choice mode.
     */
    private var mIdCount = 0

    private val mIdInfoList: MutableList<IdInfo> = ArrayList()
    /**
     * Public so the host can read the chosen records. It is kept across bindData calls.
     */
    val selectedIdInfoList: MutableList<IdInfo> = ArrayList()
    private var mIdAdapter: IdAdapter? = null
    private lateinit var binding: OrderConfirmRealnameViewBinding
    /**
     * binding is lateinit and assigned here, so bindData, displayData and clearSelection throw if
     * called before inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = OrderConfirmRealnameViewBinding.bind(this)
        initView()
    }

    private fun initView() {
        binding.btnAddNewRealNameInfo.setOnClickListener(this)
        binding.rvRealNameInfo.layoutManager = LinearLayoutManager(this.context)
        val adapter = IdAdapter(
            R.layout.order_confirm_realname_view_item, mIdInfoList
        )
        adapter.bindToRecyclerView(binding.rvRealNameInfo)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btnPickRealName -> {
                    val pickBtn = view as CheckBox
                    // getItem yields null for a position outside the list, and the tap is then
                    // ignored.
                    val idInfo = adapter.getItem(position) ?: return@setOnItemChildClickListener
                    // The CheckBox has already flipped itself on tap. Writing the toggle result
                    // back undoes that flip when a pick is refused.
                    pickBtn.isChecked = toggleSelection(idInfo)
                    displayData()
                }
                R.id.tvTips -> {
                    // 构建 Intent
                    val currentActivity = ActivityUtils.getTopActivity()
                    val intent = Intent(currentActivity, IdListActivity::class.java)
                    // The extra tells IdListActivity it was opened from this view; the result goes
                    // to the top activity's onActivityResult.
                    intent.putExtra("isFromConfirmOrderModifyViewer", true)
                    // 启动 Activity 并设置请求码
                    currentActivity.startActivityForResult(intent, IdListActivity.REQUEST_CODE)
                }

            }

        }

        mIdAdapter = adapter
    }


    /**
     * A non-positive idCount is only logged and still stored. With 0, every new pick is refused
     * with a toast, because size 0 < 0 is false.
     */
    fun bindData(idCount: Int, idInfoList: List<IdInfo>) {
        if (idCount <= 0) {
            Log.e("OrderConfirmIdInfoView", "idCount <= 0")
        }
        mIdCount = idCount
        mIdInfoList.clear()
        mIdInfoList.addAll(idInfoList)
        displayData()
    }

    /**
     * With 2 of 3 picked, the header reads "已选 2/3 …". A full redraw is needed so every checkbox
     * matches the selection.
     */
    private fun displayData() {
        binding.tvRealNameDesc.text =
            "已选 ${selectedIdInfoList.size}/$mIdCount 位，入场需携带对应证件"
        mIdAdapter?.notifyDataSetChanged()
    }

    inner class IdAdapter(layoutResId: Int, data: MutableList<IdInfo>) :
        BaseQuickAdapter<IdInfo, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: IdInfo) {
            helper.setText(R.id.tvIdName, item.name)
            val type = IdCardTypes.fromName(item.idCardType)
            val idNo = item.idCardNo
            helper.setText(R.id.tvIdNumber, "$type  $idNo")
            helper.addOnClickListener(R.id.btnPickRealName)
            helper.addOnClickListener(R.id.tvTips)
            // Rows are recycled, so the checked state must be reset on every bind.
            helper.getView<CheckBox>(R.id.btnPickRealName).isChecked = selectedIdInfoList.contains(item)
            var tvTips = helper.itemView.findViewById<SuperTextView>(R.id.tvTips)
            // A passport with no countryAreaId hides the pick box and shows tvTips instead, so
            // that record cannot be chosen until it is completed.
            if (item.idCardType == IdCardTypes.PASS_PORT.name && item.countryAreaId == null) {
                tvTips.visibility = VISIBLE
                helper.setVisible(R.id.btnPickRealName, false)
            }else {
                tvTips.visibility = GONE

                helper.setVisible(R.id.btnPickRealName, true)
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnAddNewRealNameInfo -> {
                (ActivityUtils.findActivity(context) as? AppCompatActivity)?.let {
                    NavigationHelper.goToAddId(it)
                }
            }
        }
    }

    /**
     * Returns the item's new checked state. For count 1, picking B while A is chosen replaces A,
     * and tapping A again empties the list. For count 3 with 3 chosen, a fourth pick shows a toast
     * and returns false.
     */
    private fun toggleSelection(item: IdInfo): Boolean {
        if (mIdCount == 1) {
            if (selectedIdInfoList.contains(item)) {
                selectedIdInfoList.clear()
                return false
            } else {
                selectedIdInfoList.clear()
                selectedIdInfoList!!.add(item)
                return true
            }
        } else {
            if (selectedIdInfoList.contains(item)) {
                selectedIdInfoList.remove(item)
                return false
            } else {
                if (selectedIdInfoList.size < mIdCount) {
                    selectedIdInfoList!!.add(item)
                    return true
                } else {
                    ToastUtils.showShort("最多只能选择${mIdCount}位观演人")
                    return false
                }
            }
        }
    }

    fun clearSelection() {
        selectedIdInfoList.clear()
        displayData()
    }
}
