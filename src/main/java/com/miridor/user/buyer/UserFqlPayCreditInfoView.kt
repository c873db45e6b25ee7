/*
 * Shows a title and description for installment credit and, on request, fetches the user's credit
 * data in the background, then reports back through FqlCreditsFetchListener. onFinishInflate must
 * run before bindData can fill text, because it looks up the two text views. jumpToFqlCreditsPage
 * logs an analytics event, then either fetches or starts login, depending on the account state.
 * Each request's subscription goes into a CompositeDisposable that is cleared before the next
 * request.
 */
package com.miridor.user.buyer

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSONObject
import com.miridor.android.R
import com.miridor.lib.account.AccountService
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UserService

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserFqlPayCreditInfoView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {
    /**
     * Null until onFinishInflate; a bind before then only changes visibility.
     */
    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null
    /**
     * Created once per view instance and reused for every fetch.
     */
    private val userService = OkHttpUtil.createService(UserService::class.java)
    private var mCompositeDisposable = CompositeDisposable()

    override fun onFinishInflate() {
        super.onFinishInflate()
        tvTitle = findViewById(R.id.tv_fql_credit_title)
        tvDesc = findViewById(R.id.tv_fql_credit_desc)
    }

    fun bindData(title: String?, desc: String?) {
        // Every bind makes the view visible, whatever values arrive.
        visibility = VISIBLE
        tvTitle?.text = title ?: ""
        tvDesc?.text = desc ?: ""
    }

    fun jumpToFqlCreditsPage(listener: FqlCreditsFetchListener?) {
        PNSensorsDataAPI.track("ViewInstallmentLimit", null)
        val accountService = AccountService.getInstance()
        if (accountService.isLogined()) {
            fetchAttach(listener)
        } else {
            // When not logged in, no request is made and the listener is never called.
            AccountService.login(context)
        }
    }

    private fun fetchAttach(listener: FqlCreditsFetchListener?) {
        // Clearing disposes any request still running, so only the newest request can call its
        // listener.
        mCompositeDisposable.clear()
        // The request runs on the IO scheduler, and its callbacks run on the main thread, so the
        // listener is invoked on the UI thread.
        userService.fetchFqlCredits()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<JSONObject> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(mCreditsJson: JSONObject) {
                    // The listener is notified before parsing, so a bad payload cannot hold back
                    // the callback.
                    listener?.onFetchFinish()
                    // Parses the "attach" payload; the result is not used further
                    try {
                        org.json.JSONObject(mCreditsJson.getJSONObject("attach").toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Missing or malformed "attach" data falls back to an empty object after
                        // the trace is printed.
                        org.json.JSONObject()
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors notify the listener too, so it hears back whether or not the request
                    // succeeds.
                    listener?.onFetchFinish()
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }
}
