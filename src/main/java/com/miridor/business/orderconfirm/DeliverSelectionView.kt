/*
 * Shows a row of delivery-option buttons on the order confirmation screen and highlights the
 * chosen one. Only buttons whose type appears in the order data are made visible. setData collects
 * those buttons in data order and clicks the first one. Every click, whether from the user or from
 * setData, does three things: it posts a DeliverSelectedEvent on the default EventBus, restyles
 * the collected buttons and sends a DeliveryClick tracking call. Listeners are attached in
 * onFinishInflate, so setData has to run after inflation for the default click to do anything.
 */
package com.miridor.business.orderconfirm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.coorchice.library.SuperTextView
import com.miridor.android.R
import com.miridor.events.DeliverSelectedEvent
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.enums.DeliverType
import com.miridor.lib.model.OrderConfirmInfo
import org.greenrobot.eventbus.EventBus

class DeliverSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //投递按钮集合
    private val mDeliverButtonList = mutableListOf<SuperTextView>()

    /**
     * View加载完成后回调
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child buttons only exist once inflation is done, so they are looked up and given
        // listeners here rather than in the constructor.
        setListener()
    }

    /**
     * A null argument skips the rebuild, leaving the list from the previous call in place, and its
     * first entry is clicked again.
     */
    fun setData(orderConfirmInfo: OrderConfirmInfo?) {
        if (null != orderConfirmInfo) {
            // Cleared so repeated calls do not list buttons twice; buttons already made visible by
            // an earlier call stay visible.
            mDeliverButtonList.clear()
            // The list follows the order of the details, so the first detail with a known type
            // becomes the default choice. A type matching none of the branches adds nothing, and a
            // type given twice adds its button twice.
            for (deliver in orderConfirmInfo.deliver.details) {
                if (deliver.type == DeliverType.SPEED_EXPRESS.type) {
                    findViewById<SuperTextView>(R.id.btn_speed_express).visibility = View.VISIBLE
                    mDeliverButtonList.add(findViewById(R.id.btn_speed_express))
                } else if (deliver.type == DeliverType.EXPRESS.type) {
                    findViewById<SuperTextView>(R.id.btn_express).visibility = View.VISIBLE
                    mDeliverButtonList.add(findViewById(R.id.btn_express))
                } else if (deliver.type == DeliverType.SELF.type) {
                    findViewById<SuperTextView>(R.id.btn_self_get).visibility = View.VISIBLE
                    mDeliverButtonList.add(findViewById(R.id.btn_self_get))
                } else if (deliver.type == DeliverType.ONSITE.type) {
                    findViewById<SuperTextView>(R.id.btn_onsite).visibility = View.VISIBLE
                    mDeliverButtonList.add(findViewById(R.id.btn_onsite))
                } else if (deliver.type == DeliverType.ETICKET.type) {
                    findViewById<SuperTextView>(R.id.btn_eticket).visibility = View.VISIBLE
                    mDeliverButtonList.add(findViewById(R.id.btn_eticket))
                } else if (deliver.type == DeliverType.EPASS.type) {
                    findViewById<SuperTextView>(R.id.btn_epass).visibility = View.VISIBLE
                    mDeliverButtonList.add(findViewById(R.id.btn_epass))
                }
            }
        }

        //设置默认选中
        if (mDeliverButtonList.size > 0) {
            // performClick runs the button's listener, so the default choice also posts its event
            // and sends a tracking call, just as a tap would. With no known delivery types,
            // nothing is clicked and no event is posted.
            mDeliverButtonList[0].performClick()
        }
    }

    /**
     * 给按钮设置监听
     */
    private fun setListener() {
        //快递投递
        findViewById<SuperTextView>(R.id.btn_express).setOnClickListener {
            // Subscribers learn the chosen type first, then the buttons are restyled, then the
            // choice is tracked; every listener below repeats these three steps.
            EventBus.getDefault().post(DeliverSelectedEvent(DeliverType.EXPRESS))
            onDeliverButtonSlected(it)

            // The tracked address_type is a fixed label set per button, not a value read from the
            // order data.
            PNSensorsDataAPI.track(
                "DeliveryClick",
                JsonGenerator()
                    .put("address_type", "快递寄送")
                    .get()
            )
        }

        //门店自取
        findViewById<SuperTextView>(R.id.btn_self_get).setOnClickListener {
            EventBus.getDefault().post(DeliverSelectedEvent(DeliverType.SELF))
            onDeliverButtonSlected(it)

            PNSensorsDataAPI.track(
                "DeliveryClick",
                JsonGenerator()
                    .put("address_type", "门店自取")
                    .get()
            )
        }

        //现场自取
        findViewById<SuperTextView>(R.id.btn_onsite).setOnClickListener {
            EventBus.getDefault().post(DeliverSelectedEvent(DeliverType.ONSITE))
            onDeliverButtonSlected(it)

            PNSensorsDataAPI.track(
                "DeliveryClick",
                JsonGenerator()
                    .put("address_type", "现场自取")
                    .get()
            )
        }

        //电子票
        findViewById<SuperTextView>(R.id.btn_eticket).setOnClickListener {
            EventBus.getDefault().post(DeliverSelectedEvent(DeliverType.ETICKET))
            onDeliverButtonSlected(it)

            PNSensorsDataAPI.track(
                "DeliveryClick",
                JsonGenerator()
                    .put("address_type", "电子票")
                    .get()
            )
        }

        //电子票
        findViewById<SuperTextView>(R.id.btn_epass).setOnClickListener {
            EventBus.getDefault().post(DeliverSelectedEvent(DeliverType.EPASS))
            onDeliverButtonSlected(it)

            PNSensorsDataAPI.track(
                "DeliveryClick",
                JsonGenerator()
                    .put("address_type", "电子票")
                    .get()
            )
        }

        //极速配送
        findViewById<SuperTextView>(R.id.btn_speed_express).setOnClickListener {
            EventBus.getDefault().post(DeliverSelectedEvent(DeliverType.SPEED_EXPRESS))
            onDeliverButtonSlected(it)

            PNSensorsDataAPI.track(
                "DeliveryClick",
                JsonGenerator()
                    .put("address_type", "极速配送")
                    .get()
            )
        }
    }

    /**
     * 按钮选中后的样式
     */
    private fun onDeliverButtonSlected(slectedBtn: View?) {
        // Only buttons in the list are restyled, and matching is by view id, so a null argument
        // gives every listed button the unselected colors. Example: with express and self-pickup
        // listed and express tapped, express gets the theme color for text and stroke, while
        // self-pickup gets text_0 text and a divider stroke.
        mDeliverButtonList.forEach {
            val id = it.id
            if (id == slectedBtn?.id) {
                it.setTextColor(ContextCompat.getColor(context, com.miridor.map.R.color.pn_theme_color))
                it.setStrokeColor(ContextCompat.getColor(context, com.miridor.map.R.color.pn_theme_color))
            } else {
                it.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_0))
                it.setStrokeColor(ContextCompat.getColor(context, com.miridor.map.R.color.divider))
            }
        }
    }
}
