/*
 * Sends a reply through FeedService and drives an IReplyView around the request. sendReply checks
 * the subject, then login, then text, in that order. It locks the input while the call runs and
 * unlocks it in both callbacks. setView must be called first, or all view updates are skipped.
 */
package com.miridor.feed

import android.content.Context
import android.text.TextUtils

import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.lib.account.AccountService
import com.miridor.lib.base.BaseModel
import com.miridor.lib.model.ReplySendRequestBody
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReplyInputPresenter(context: Context) {

    private var mContext: Context = context
    private val feedService: FeedService = OkHttpUtil.createService(FeedService::class.java)

    private var mView: IReplyView? = null

    fun sendReply(subjectId: Int, type: Int, replyToUserId: Int, replyText: String) {
        // A zero subject id returns silently, before the login check.
        if (subjectId == 0) return

        if (!AccountService.getInstance().isLogined) {
            AccountService.login(mContext)
            return
        }

        // This runs before the empty check, so the view is cleared even when nothing is sent.
        mView?.clearReplyText()

        if (TextUtils.isEmpty(replyText)) {
            mView?.onReplyTextEmpty()
            return
        }

        val body = ReplySendRequestBody(type, subjectId, replyToUserId, replyText)
        val call = feedService.sendReply(body)

        mView?.disableInput()

        call.enqueue(object : Callback<BaseModel> {
            override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                mView?.enableInput()

                if (response.isSuccessful) {
                    mView?.onReplySuccess()
                    mView?.clearReplyText()
                } else {
                    try {
                        // A non-success body is shown raw as a toast; if reading it fails, the
                        // exception is only printed.
                        val msg = response.errorBody()!!.string()
                        ToastUtils.showShort(msg)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                mView?.enableInput()

                // Transport failures show a fixed network-error string instead of any server text.
                ToastUtils.showShort(R.string.error_network_bad)
            }
        });
    }

    fun setView(view: IReplyView) {
        this.mView = view
    }
}
