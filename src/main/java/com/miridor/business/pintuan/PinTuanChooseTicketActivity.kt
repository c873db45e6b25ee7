/*
 * Runs a group-buy ticket selection screen. It reads a required campaign id and an optional group
 * id from the launch scheme, then fetches the campaign through a Retrofit service. Only a
 * successful response with a body stores the bean, attaches the ordinary ticket-choosing fragment
 * and shows the success layout; any other result shows the error layout, whose retry runs the same
 * fetch again. The campaign bean and the two ids are exposed through getters, while the event,
 * shop and category overrides return fixed defaults. onDestroy dismisses the area-image popup and
 * cancels any pending request.
 */
package com.miridor.business.pintuan

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import com.bumptech.glide.Glide
import com.obdelia.azeroth.utils.ToastUtils
import com.github.chrisbanes.photoview.PhotoView
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.business.purchase.ChooseTicketBaseActivity
import com.miridor.business.purchase.ChooseTicketOrdinaryFragment
import com.miridor.business.purchase.dialog.ChooseTicketTipDialog
import com.miridor.helpers.StatusLayoutManagerHelper
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.PinTuanService
import com.miridor.lib.titlebar.BaseTitleBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PinTuanChooseTicketActivity : ChooseTicketBaseActivity() {

    /**
     * Created once in init, before onCreate, so every getData call, including retries, reuses the
     * same service.
     */
    private val mService: PinTuanService

    private var mBtnBack: ImageView? = null
    private var mBtnExplain: ImageView? = null
    private var mBtnAreaImage: ImageView? = null
    private var mFragmentContainer: FrameLayout? = null
    private var mAreaImageDialog: PopupWindow? = null
    /**
     * Holds only the latest request; each getData call replaces it, and onDestroy cancels it.
     */
    private var mCampaignCall: Call<ActivityBean>? = null

    private var mPinTuanCampaignId: Int = 0
    /**
     * Stays 0 when the group id is missing or not numeric.
     */
    private var mPinTuanId: Int = 0
    private var mActivityBean: ActivityBean? = null
    private var mFragmentManager: FragmentManager? = null
    private var mChooseTicketFragment: ChooseTicketOrdinaryFragment? = null

    init {
        mService = OkHttpUtil.createService<PinTuanService>(PinTuanService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any exception here toasts and finishes before setContentView, so no views, listeners or
        // fetch are set up for a bad campaign id.
        try {
            mPinTuanCampaignId = Integer.parseInt(getValueFromScheme("pinTuanCampaignId"))
        } catch (e: Exception) {
            ToastUtils.showShort("拼团id错误")
            finishAfterTransition()
            return
        }

        try {
            mPinTuanId = Integer.parseInt(getValueFromScheme("pinTuanId"))
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        setContentView(R.layout.layout_pintuan_choose_ticket)


        // The order is required: findView fills the views that setListener dereferences with !!,
        // and the getData callback later calls initView, which uses mBtnAreaImage.
        findView()
        setListener()
        getData()
    }

    override fun findView() {
        mBtnBack = findViewById(R.id.btn_back)
        mBtnExplain = findViewById(R.id.btn_explain)
        mBtnAreaImage = findViewById(R.id.btn_area_image)
        mFragmentContainer = findViewById(R.id.layout_container)
        // getData's callback switches this manager between its success and error layouts over the
        // fragment container.
        initStatusLayoutManager(StatusLayoutManagerHelper.getDefaultStatusLayoutManager(mFragmentContainer, this))
    }

    /**
     * Runs from the fetch callback, not from onCreate. It reuses a fragment already in the
     * container and adds one only when none exists, so repeated successful fetches do not stack
     * fragments. commitAllowingStateLoss lets the add go through even if the response arrives
     * after state was saved.
     */
    override fun initView() {
        if (mActivityBean == null) {
            return
        }
        mFragmentManager = supportFragmentManager
        mChooseTicketFragment = mFragmentManager!!.findFragmentById(R.id.layout_container) as ChooseTicketOrdinaryFragment?
        if (mChooseTicketFragment == null) {
            mChooseTicketFragment = ChooseTicketOrdinaryFragment.newInstance()
            mFragmentManager!!.beginTransaction().add(R.id.layout_container, mChooseTicketFragment!!).commitAllowingStateLoss()
        }
        showAreaImageBtn()
    }

    /**
     * The setters discard their input; the event and category getters return 0 and the shop getter
     * returns null.
     */
    override fun setTargetEventId(targetEventId: Int) {

    }

    override fun getTargetEventId(): Int {
        return 0
    }

    override fun getTargetShopId(): Int? {
        return null
    }

    override fun getTargetTicketCategoryId(): Int {
        return 0
    }

    override fun setCurrentActivityEvent(currentActivityEvent: ActivityEventBean) {

    }

    override fun setListener() {
        mBtnBack!!.setOnClickListener { v ->
            finishAfterTransition()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Failures while building or showing the tip dialog are only printed, so the click
        // tracking below still runs.
        mBtnExplain!!.setOnClickListener { v ->
            try {
                val chooseTicketTipDialog = ChooseTicketTipDialog(context)
                chooseTicketTipDialog.show()
                PNViewEventRecorder.onClick("标签-溢价/折扣/连座/不连座", PinTuanChooseTicketActivity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Toggles the seating area image popup
        mBtnAreaImage!!.setOnClickListener { v ->
            if (mAreaImageDialog != null && mAreaImageDialog!!.isShowing) {
                hideAreaImageDialog()
            } else {
                showAreaImageDialog()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    override fun onErrorChildClick(view: View) {
        getData()
    }

    private fun showAreaImageBtn() {
        // Called only from initView after mActivityBean is set, so the !! holds; the button shows
        // only for a non-empty areaImage.
        if (!TextUtils.isEmpty(mActivityBean!!.areaImage)) {
            mBtnAreaImage!!.visibility = View.VISIBLE
        } else {
            mBtnAreaImage!!.visibility = View.GONE
        }
    }

    /**
     * Each call builds a new full-screen PopupWindow, and tapping the photo closes it.
     */
    private fun showAreaImageDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_area_image, null)
        mAreaImageDialog = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mAreaImageDialog!!.isOutsideTouchable = false
        val imageView = mAreaImageDialog!!.contentView.findViewById<PhotoView>(R.id.iv_area)
        Glide.with(this)
                .load(mActivityBean!!.areaImage)
                .into(imageView)
        imageView.setOnViewTapListener { _, _, _ -> hideAreaImageDialog() }
        val window = window
        // View.post defers the runnable until the decor view is attached, so showAtLocation has a
        // window to anchor to.
        window.decorView.post {
            mAreaImageDialog!!.showAtLocation(window.decorView.findViewById<View>(android.R.id.content)
                    , Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Does nothing when no popup exists. Clearing the field makes the toggle build a fresh popup
     * on the next click.
     */
    private fun hideAreaImageDialog() {
        if (mAreaImageDialog != null) {
            mAreaImageDialog!!.dismiss()
            mAreaImageDialog = null
        }
    }

    override fun onDestroy() {
        // The popup is dismissed before super.onDestroy. Cancelling the call makes its onFailure
        // return early instead of touching this activity.
        hideAreaImageDialog()
        mCampaignCall?.cancel()
        super.onDestroy()
    }

    /**
     * Every onResponse path dismisses the progress dialog. A non-2xx status or a null body shows
     * the error layout, and exceptions thrown inside the callback are only printed.
     */
    override fun getData() {
        showProgressDialog()
        mCampaignCall = mService.fetchPinTuanCampaign(mPinTuanCampaignId)
        mCampaignCall!!.enqueue(object : Callback<ActivityBean> {
            override fun onResponse(call: Call<ActivityBean>, response: Response<ActivityBean>) {
                try {
                    if (response.isSuccessful && response.body() != null) {
                        mActivityBean = response.body()
                        initView()
                        mStatusLayoutManager.showSuccessLayout()
                    } else {
                        mStatusLayoutManager.showErrorLayout()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                dismissProgressDialog()
            }

            override fun onFailure(call: Call<ActivityBean>, t: Throwable) {
                // Calls cancelled by onDestroy return here without touching the dialog or the
                // status layouts.
                if (call.isCanceled) return
                dismissProgressDialog()
                mStatusLayoutManager.showErrorLayout()
            }
        })
    }

    /**
     * Null until the first successful fetch.
     */
    override fun getActivityBean(): ActivityBean? {
        return mActivityBean
    }

    override fun getPinTuanCampaignId(): Int {
        return mPinTuanCampaignId
    }

    override fun getPinTuanId(): Int {
        return mPinTuanId
    }
}
