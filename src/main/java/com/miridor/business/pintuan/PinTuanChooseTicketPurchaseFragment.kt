/*
 * Shows the pintuan ticket choice on top of the shared B2C footer fragment. updateView turns the
 * keys of the pinTuanCampaignItems JSON object into the list of buyable quantities and takes the
 * first one as current. updatePayment then looks up the campaign item for the current quantity,
 * fills in group size, unit price and total, and stores that item. submit relies on the stored
 * item, so updatePayment must have run for the current quantity before a submit can go through.
 */
package com.miridor.business.pintuan

import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.miridor.android.R
import com.miridor.business.purchase.ChooseTicketB2CFooterFragment
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.interfaces.IViewInit

import java.util.TreeSet

import retrofit2.Call

class PinTuanChooseTicketPurchaseFragment : ChooseTicketB2CFooterFragment(), IViewInit {

    companion object {
        fun newInstance(): PinTuanChooseTicketPurchaseFragment {
            return PinTuanChooseTicketPurchaseFragment()
        }
    }


    private var mPintuanCall: Call<JSONObject>? = null
    private var mPinTuanJSONObject: JSONObject? = null
    /**
     * Maps ticket quantities, as string keys, to JSON arrays whose first element wraps the
     * campaign item.
     */
    private var mPintuanItems: JSONObject? = null
    /**
     * Item for mCurrentNumber set by updatePayment; null when no item matches, which makes submit
     * do nothing.
     */
    private var mCurrentPinTuanItem: JSONObject? = null
    // view
    private var mPinTuanDesc: TextView? = null

    override fun updateView() {
        mNumbers.clear()

        mPintuanItems = mPinTuanJSONObject?.getJSONObject("pinTuanCampaignItems")
        mPintuanItems?.apply {
            // TreeSet walks the keys in string order, e.g. "1", "10", "2"; non-numeric keys are
            // logged and skipped, and zero or negative ones are dropped.
            val set: TreeSet<String> = TreeSet(keys)
            for (key in set) {
                try {
                    val num = key.toInt()
                    if (num > 0) {
                        mNumbers.add(num)
                    }
                }catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        }
        // With no usable quantity this falls back to 0; updatePayment then finds nothing under "0"
        // and hides the price views.
        mCurrentNumber = if (mNumbers.size > 0) mNumbers[0] else 0
        mLastSalePrice = 0.0


        updateNumber()
        updatePayment()
    }

    override fun fetchGoods() {
    }

    override fun findView() {
        // Calls super first so the base views are bound before the description view is looked up.
        super.findView()
        mPinTuanDesc = contentView.findViewById(R.id.tv_origin_desc)
    }

    override fun updatePayment() {
        try {
            // Missing items, no array for this quantity or an empty array all end here as a null
            // item instead of a crash.
            mCurrentPinTuanItem = mPintuanItems!!.getJSONArray("" + mCurrentNumber).getJSONObject(0).getJSONObject("pinTuanCampaignItem")
        }catch (e: Exception) {
            mCurrentPinTuanItem = null
            e.printStackTrace()
        }

        mCurrentPinTuanItem?.apply {
            mPinTuanDesc!!.text = "" + this.getIntValue("succeedNum").toString() + "人团"
            mTvOriginPrice.text = "￥" + Utils.valueOf(this.getDoubleValue("salePrice")) + "/张"
            mLastSalePrice = this.getDoubleValue("salePrice")

            mTvOriginPrice.visibility = View.VISIBLE
            mPinTuanDesc!!.visibility = View.VISIBLE
        } ?: run {
            mTvOriginPrice.visibility = View.GONE
            mPinTuanDesc!!.visibility = View.GONE
        }

        // Unit price times quantity, e.g. 59.0 per ticket × 3 = 177.0; with no item the total is
        // 0.
        mTotalPrice = (mCurrentPinTuanItem?.getDoubleValue("salePrice") ?: 0.0) * mCurrentNumber
        mTvTotalPrice.text = if (mTotalPrice>=0) "￥" + Utils.valueOf(mTotalPrice) else ""
        checkCreditPayAmount()
    }

    override fun submit() {
        if (iChooseTicket == null) {
            return
        }
        // Returns silently; only a non-positive quantity below shows a toast.
        if (mCurrentPinTuanItem == null) {
            return
        }
        if (mCurrentNumber <= 0) {
            showToast("请选择至少一张票")
            return
        }

        NavigationHelper.goToPinTuanOrderConfirm(
            context,
            mCurrentPinTuanItem!!.getIntValue("pinTuanCampaignItemId"),
            mCurrentNumber,
            iChooseTicket!!.pinTuanId
        )
    }

}
