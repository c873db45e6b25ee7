/*
 * Lets the user add a new shipping address or edit an existing one. Starting a new address asks
 * for fine-location permission, takes one location fix with a 5-second timeout, and turns the fix
 * into a district array through the address service. That array fills the district text and seeds
 * the district picker. Saving checks the form, builds a JSON body and posts it, then either posts
 * an AddressSelectedEvent (order flow) or sends a broadcast, and finishes. The location client,
 * the timeout timer and the save call are all held in fields so that a retry or onDestroy can stop
 * them.
 */
package com.miridor.address

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.obdelia.azeroth.utils.BarUtils
import com.obdelia.azeroth.utils.KeyboardUtils
import com.obdelia.azeroth.utils.Tinter
import com.gun0912.tedpermission.PermissionListener
import com.miridor.android.R
import com.miridor.events.AddressSelectedEvent
import com.miridor.lib.base.Utils
import com.miridor.lib.helpers.PermissionManager
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.log.Log
import com.miridor.lib.model.AddressBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.AddressService
import com.miridor.main.PNSlideActivity
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_add_address.*

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddAddressActivity : PNSlideActivity(), IViewInit, DistrictPickerDialog.PickDistrictListener {
    /**
     * District objects from the location lookup, each read for its "name". Null until a lookup
     * succeeds; the picker receives it even when null.
     */
    var mGPSLocation: JSONArray? = null
    private var mDistrictPickerDialog: DistrictPickerDialog? = null
    var mLocationClient: LocationClient? = null
    /**
     * The 5-second timeout timer; disposing it is how a received fix or onDestroy stops the
     * failure report.
     */
    var mLocationDisposable: Disposable? = null
    val myLocationListener = MyLocationListener()
    private var mSaveCall: Call<JSONObject>? = null
    private val mAddressService = OkHttpUtil.createService(AddressService::class.java)
    private var mEditAddressBean: AddressBean? = null
    /**
     * Set only by the picker and cleared by updateAddressView, so a GPS-derived district is saved
     * without a code.
     */
    private var mDistrictCode: String? = null
    private var isFirstAddress = false
    private var isFromOrder = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate and the setup calls, so every later step,
        // including the title choice, already sees the edit bean and both flags.
        mEditAddressBean = intent.getSerializableExtra("AddressBean") as? AddressBean
        isFirstAddress = intent.getBooleanExtra("isFirstAddress", false)
        isFromOrder = intent.getBooleanExtra("isFromOrder", false)
        super.onCreate(savedInstanceState)
        Tinter.enableIfSupport(this)
        Tinter.setLightStatusBar(this)
        setContentView(R.layout.activity_add_address)
        // The order matters: the layout must be set before these run, and getData may start
        // locating at once, which touches the GPS views.
        this.findView()
        this.initView()
        this.setListener()
        this.getData()
    }

    override fun findView() {
    }

    override fun initTitleBar() {
        super.initTitleBar()
        titlebar.setPadding(0, BarUtils.getStatusBarHeight(context), 0, 0)
        titlebar.setRRButton("保存", null,false, View.OnClickListener { this.save() })
        titlebar.mButtonRR.setTextColor(ContextCompat.getColor(this, com.miridor.lib.R.color.text_btn))

        // A null edit bean means add mode; a bean passed in the intent means edit mode.
        title = if (mEditAddressBean == null) "新增地址" else "编辑地址"
    }

    override fun initView() {
        // Prefills the form only in edit mode; the district text gets the normal colour because it
        // now holds a real value.
        mEditAddressBean?.apply {
            editName.text = SpannableStringBuilder(name)
            editPhone.text = SpannableStringBuilder(phone)
            tvDistrict.setTextColor(ContextCompat.getColor(this@AddAddressActivity, com.miridor.lib.R.color.text_0))
            tvDistrict.text = district
            editAddress.text = SpannableStringBuilder(address)
            scDefault.isChecked = isDefaultSelect
        }
    }

    override fun setListener() {
        layDistrict.setOnClickListener {
            this.showDistrictWheelView()
        }

        // throttleFirst drops taps for 5 s after each accepted one, matching the location timeout.
        // For example, taps at 0 s, 2 s and 6 s start locating only at 0 s and 6 s.
        RxView.clicks(tvGps).throttleFirst(5000, TimeUnit.MILLISECONDS).subscribeBy(onNext = {
            ivGps.visibility = View.GONE
            progressGps.visibility = View.VISIBLE
            this.getLocation()
        }).addTo(mCompositeDisposable)
    }

    override fun getData() {
        // Only a new address locates itself on open; edit mode keeps the saved district and shows
        // the idle GPS icon.
        if (mEditAddressBean == null) {
            ivGps.visibility = View.GONE
            progressGps.visibility = View.VISIBLE
            this.getLocation()
        } else {
            ivGps.visibility = View.VISIBLE
            progressGps.visibility = View.GONE
        }
    }

    private fun save() {
        // Checks run in this order and stop at the first failure with its toast. The empty checks
        // use untrimmed text, while the phone pattern check trims first.
        if (TextUtils.isEmpty(editName.text.toString())) {
            this.showToast("请填写姓名")
            return
        }

        if (TextUtils.isEmpty(editPhone.text.toString())) {
            this.showToast("请填写电话号码")
            return
        }

        if (!Utils.validatePhoneNumber(editPhone.text.toString().trim())) {
            this.showToast("电话号码不合法")
            return
        }

        if (TextUtils.isEmpty(tvDistrict.text.toString())) {
            this.showToast("请填写省市区")
            return
        }

        if (TextUtils.isEmpty(editAddress.text.toString())) {
            this.showToast("请填写街道")
            return
        }

        KeyboardUtils.hideSoftInput(this)

        val jsonObject = JSONObject()
        try {
            jsonObject.put("phone", editPhone.text.toString())
            jsonObject.put("name", editName.text.toString())
            jsonObject.put("district", tvDistrict.text.toString())
            jsonObject.put("address", editAddress.text.toString())
            // districtCode is sent only when the picker supplied one; a district filled from GPS
            // or the edit bean is sent as text alone.
            if (!TextUtils.isEmpty (mDistrictCode)) jsonObject.put ("districtCode", mDistrictCode)
            // A brand-new first address is always saved as default, whatever the switch shows;
            // every other case follows the switch.
            if (mEditAddressBean == null && this.isFirstAddress) {
                jsonObject.put("defaultAddress", true)
            } else {
                jsonObject.put("defaultAddress", scDefault.isChecked)
            }

            // id is present only in edit mode.
            mEditAddressBean?.apply {
                jsonObject.put("id", id)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Kept so onDestroy can cancel it; a cancelled call reaches onFailure with isCanceled
        // true.
        mSaveCall = mAddressService.saveMyAddress(jsonObject)
        mSaveCall?.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                try {
                    // A response that is not successful shows no toast and leaves the screen open.
                    if (response.isSuccessful) {
                        if (mEditAddressBean == null) {
                            showToast("新增成功")
                        } else {
                            showToast("修改成功")
                        }

                        setResult(Activity.RESULT_OK)

                        val intent = Intent("PN_ACTION_UPDATE_ADDRESS")
                        // From an order, the saved address is posted as an event, built from the
                        // form fields plus the new id found under "data". Otherwise a broadcast
                        // goes out, carrying editId only in edit mode.
                        if (isFromOrder) {
                            val body = response.body()
                            if (body != null) {
                                val addressBean = AddressBean()
                                addressBean.id = body.getIntValue("data")
                                addressBean.phone = editPhone.text.toString()
                                addressBean.name = editName.text.toString()
                                addressBean.district = tvDistrict.text.toString()
                                addressBean.address = editAddress.text.toString()
                                EventBus.getDefault().post(
                                    AddressSelectedEvent(addressBean)
                                )
                            }
                        } else {
                            if (mEditAddressBean != null) intent.putExtra("editId", response.body()?.getIntValue("data"))
                            sendBroadcast(intent)
                        }

                        finishAfterTransition()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // A failure caused by the cancel in onDestroy is silent.
                if (!call.isCanceled) showToast("保存失败")
            }
        })
    }

    private fun showDistrictWheelView() {
        // A new dialog is made on each open, seeded with the latest GPS array.
        mDistrictPickerDialog = DistrictPickerDialog(this, this, mGPSLocation)
        mDistrictPickerDialog?.show()
    }

    internal fun updateAddressView() {
        // Joins the names in array order with no separator, so [{"name":"A"},{"name":"B"}] becomes
        // "AB". A non-object element or a missing key is caught and leaves the text unchanged.
        mGPSLocation?.let {
            try {
                val sb = StringBuilder()
                for (obj in it) {
                    val jsonObject = obj as JSONObject
                    sb.append(jsonObject.getString("name"))
                }
                tvDistrict.text = sb.toString()
                mDistrictCode = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSaveCall?.cancel()
        mLocationDisposable?.dispose()
        mLocationClient?.stop()
    }

    override fun onDistrictPicked(district: String, districtCode: String?) {
        tvDistrict.setTextColor(ContextCompat.getColor(this, com.miridor.lib.R.color.text_0))
        tvDistrict.text = district
        mDistrictCode = districtCode
    }

    override fun onDistrictSaved() {
        mDistrictPickerDialog?.dismiss()
    }

    private fun getLocation() {
        // Permission comes first. Once it is granted, the timeout is restarted and a fresh client
        // is started; a denial reports failure straight away.
        PermissionManager(context)
                .setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        mLocationDisposable?.dispose()
                        // Report a failure if no location arrives within 5 seconds
                        mLocationDisposable = Observable.timer(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                            onLocationFail()
                        }
                        // Any client from an earlier attempt is stopped, so only one client
                        // delivers to myLocationListener.
                        mLocationClient?.stop()
                        mLocationClient = null
                        if (mLocationClient == null) {
                            mLocationClient = LocationClient(context)
                            val option = LocationClientOption()
                            mLocationClient?.registerLocationListener(myLocationListener)
                            // The coordinates from this client go straight into
                            // getDistrictByLocation, so they are in the gcj02 system.
                            option.coorType = "gcj02"
                            option.isOpenGps = true
                            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                            mLocationClient?.locOption = option
                            mLocationClient?.start()
                        }
                    }

                    override fun onPermissionDenied(arrayList: ArrayList<String>) {
                        onLocationFail()
                    }
                })
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .check()
    }

    /**
     * Callers include the timer, the permission result and the location listener, so the view
     * changes are posted to the UI thread.
     */
    internal fun onLocationFail() {
        Log.e ("Location", "onLocationRespond = 定位失败")
        runOnUiThread {
            ivGps.visibility = View.VISIBLE
            progressGps.visibility = View.GONE
            tvGps.text = "定位失败"
        }
    }

    /**
     * Handles the single fix that each getLocation call expects. The timer is disposed and the
     * client is stopped and dropped before the result is judged, so no second fix or timeout
     * follows.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation?) {
            dismissProgressDialog ()
            mLocationDisposable?.dispose ()
            mLocationClient?.stop()
            mLocationClient = null
            // Only GPS, network, offline (also the offline fix taken when the network fails) and
            // cache results go on to the district lookup. A null result or any other locType
            // counts as failure.
            val located = intArrayOf(BDLocation.TypeGpsLocation, BDLocation.TypeNetWorkLocation, BDLocation.TypeOffLineLocation,
                    BDLocation.TypeOffLineLocationNetworkFail, BDLocation.TypeCacheLocation)
            if (bdLocation == null || bdLocation.locType !in located) {
                onLocationFail ()
            } else {
                Log.d("Location", "onLocationRespond = ${bdLocation.latitude} / ${bdLocation.longitude} / ${bdLocation.locType}")
                OkHttpUtil.createService(AddressService::class.java).getDistrictByLocation(bdLocation.latitude, bdLocation.longitude).enqueue(object: Callback<JSONArray> {
                    // Retrofit delivers these callbacks on the main thread on Android, so views
                    // are changed directly here.
                    override fun onResponse(call: Call<JSONArray>, response: Response<JSONArray>) {
                        if (response.isSuccessful) {
                            // Stored for the picker and for updateAddressView, which overwrites
                            // the district text and clears any picked code.
                            mGPSLocation = response.body()
                            updateAddressView()
                            ivGps.visibility = View.VISIBLE
                            progressGps.visibility = View.GONE
                            tvGps.text = "定位"
                        } else {
                            onLocationFail()
                        }
                    }

                    override fun onFailure(call: Call<JSONArray>, t: Throwable) {
                        onLocationFail()
                    }
                })
            }
        }
    }
}
