/*
 * Renders the delivery section of an order confirmation and turns it into the delivery part of a
 * make-order request. setData must come first, because it supplies the entry list that
 * delivery-type and address events search. Each matching entry becomes the current entry through
 * updateContactView, which fills the contact panel or the express panel. Text watchers copy edits
 * in the name and phone fields back into the current entry. Before submitting, verifyDeliverData
 * checks the visible panel, and getMakerOrderDeliverData reads the current entry and fields.
 */
package com.miridor.business.orderconfirm

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.events.AddressSelectedEvent
import com.miridor.events.DeliverSelectedEvent
import com.miridor.lib.enums.DeliverType
import com.miridor.lib.model.Deliver
import com.miridor.lib.model.MakeOrderRequestBody
import com.miridor.lib.model.OrderConfirmInfo
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class DeliverContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), DeliverListener {
    private var mOrderConfirmInfo: OrderConfirmInfo? = null
    /**
     * Stays empty until setData receives non-null info, so selection events before then find no
     * entry.
     */
    private var mDeliverList = listOf<Deliver>()
    /**
     * After a selection, this is the same object held in mOrderConfirmInfo, so edits made through
     * it change the order info too.
     */
    private var mDeliver = Deliver()
    private val mCompositeDisposable = CompositeDisposable()
    
    override fun onFinishInflate() {
        super.onFinishInflate()
        setListener()
    }

    fun setData(orderConfirmInfo: OrderConfirmInfo?) {
        this.mOrderConfirmInfo = orderConfirmInfo

        orderConfirmInfo?.let {
            mDeliverList = it.deliver.details
        }
    }

    private fun setListener() {
        // The watchers write into whichever entry mDeliver holds when each change happens, and
        // they change nothing when that entry has no contact.
        RxTextView.textChanges(findViewById<EditText>(R.id.et_contact_value)).subscribe {
            mDeliver.contact?.name = it.toString()
        }.addTo(mCompositeDisposable)

        RxTextView.textChanges(findViewById<EditText>(R.id.et_phone_value)).subscribe {
            mDeliver.contact?.phone = it.toString()
        }.addTo(mCompositeDisposable)
    }

    override fun onDeliverSelected(deliverSelectedEvent: DeliverSelectedEvent) {
        val selectedType = deliverSelectedEvent.deliverType
        if (selectedType == DeliverType.EXPRESS || selectedType == DeliverType.SPEED_EXPRESS) {
            findViewById<ConstraintLayout>(R.id.layout_express).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.layout_contact).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.layout_express).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layout_contact).visibility = View.VISIBLE
        }

        // Takes the first entry whose type matches; if none matches, mDeliver and the fields keep
        // the previous entry.
        for (d in mDeliverList) {
            if (selectedType.type == d.type) {
                updateContactView(d)
                break
            }
        }
    }

    override fun onAddressSelected(addressSelectedEvent: AddressSelectedEvent) {
        val selectedAddress = addressSelectedEvent.address

        mOrderConfirmInfo?.run {
            // The address is copied onto the selected express entry, or onto the first express-type
            // entry if no express type is selected. Its fields are written only if that entry
            // already has an address object.
            val selectedType = if (mDeliver.type == DeliverType.EXPRESS.type || mDeliver.type == DeliverType.SPEED_EXPRESS.type) mDeliver.type else null
            for (d in deliver.details) {
                if ((selectedType == null || d.type == selectedType) && (d.type == DeliverType.EXPRESS.type || d.type == DeliverType.SPEED_EXPRESS.type)) {
                    d.address?.id = selectedAddress.id
                    d.address?.address = selectedAddress.address
                    d.address?.district = selectedAddress.district
                    d.address?.name = selectedAddress.name
                    d.address?.phone = selectedAddress.phone

                    // This makes the updated entry the current one, so later edits and the request
                    // body use it.
                    updateContactView(d)
                    break
                }
            }
        }
    }

    private fun updateContactView(d: Deliver) {
        // Assigned before the setText calls below, because setText fires the text watchers and
        // they must write into this entry, not the one shown before.
        mDeliver = d
        val contact = d!!.contact
        // With no contact, the name, phone and notice views keep whatever the previous entry put
        // there.
        if (contact != null) {

            mDeliver.contact = d.contact

            findViewById<EditText>(R.id.et_contact_value).setText(contact.name)
            findViewById<EditText>(R.id.et_phone_value).setText(contact.phone)

            if (d.additions.isNotEmpty()) {
                // Joins the additions as name：value lines with no trailing newline; for example,
                // two additions give "A：1\nB：2".
                var notices = ""
                val iterator = d.additions.iterator()
                while (iterator.hasNext()) {
                    val it: Deliver.Addition = iterator.next()
                    notices += "${it.name}：${it.value}"
                    if (iterator.hasNext()) {
                        notices += "\n"
                    }
                }
                findViewById<TextView>(R.id.tv_deliver_notice).text = notices
            } else {
                findViewById<TextView>(R.id.tv_deliver_notice).text = ""
            }
        }

        val address = d.address
        if (address != null) {
            mDeliver.address = address

            // An address object with empty text shows the add-new label and hides the two detail
            // rows.
            if (!TextUtils.isEmpty(address.address)) {
                findViewById<TextView>(R.id.tv_express_value).text = ""
                findViewById<TextView>(R.id.tv_express_detail).text = address.name + "  " + address.phone
                findViewById<TextView>(R.id.tv_express_detail).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tv_express_dsc).text = address.district + " " + address.address
                findViewById<TextView>(R.id.tv_express_dsc).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_express_value).text = "新增"
                findViewById<TextView>(R.id.tv_express_detail).visibility = View.GONE
                findViewById<TextView>(R.id.tv_express_dsc).visibility = View.GONE
            }
        }
    }

    fun verifyDeliverData(): Boolean {
        // The checks follow which panel is visible, not mDeliver's type. The name is not trimmed,
        // but the phone is trimmed and must then be exactly 11 characters long.
        if (findViewById<ConstraintLayout>(R.id.layout_contact).visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_contact_value).text.toString())) {
                ToastUtils.showShortSafe("取票人姓名不能为空")
                return false
            }

            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone_value).text.toString().trim())) {
                ToastUtils.showShortSafe("取票人手机号不能为空")
                return false
            }

            if (findViewById<EditText>(R.id.et_phone_value).text.toString().trim().length != 11) {
                ToastUtils.showShortSafe("取票人手机号未填写完整")
                return false
            }
        }

        if (findViewById<ConstraintLayout>(R.id.layout_express).visibility == View.VISIBLE) {
            // A missing address counts as id 0 and fails this check.
            if ((mDeliver.address?.id ?: 0) <= 0) {
                ToastUtils.showShortSafe("请添加收货地址")
                return false
            }
        }

        return true
    }

    fun getMakerOrderDeliverData(): MakeOrderRequestBody.Deliver {
        val deliver = MakeOrderRequestBody.Deliver()
        // runCatching discards any exception, so a failure returns the body filled only up to that
        // step.
        runCatching {
            deliver.type = mDeliver.type
            if (deliver.type == DeliverType.EXPRESS.type || deliver.type == DeliverType.SPEED_EXPRESS.type) {
                // Express types send only the address id, or -1 when there is no address; other
                // types send the typed name and the trimmed phone.
                deliver.userAddressId = mDeliver.address?.id ?: -1
            } else {
                deliver.name = findViewById<EditText>(R.id.et_contact_value).text.toString()
                deliver.phone = findViewById<EditText>(R.id.et_phone_value).text.toString().trim()
            }
            deliver.postage = mDeliver.postage.amount
        }
        return deliver
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the text watchers, which are set up only once, in onFinishInflate.
        mCompositeDisposable.dispose()
    }
}
