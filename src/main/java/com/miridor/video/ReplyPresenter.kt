/*
 * Sends a comment or reply for the subject set by setParams through FeedService, and starts a
 * login instead when the account is not logged in. The Retrofit callback shows a toast for
 * success, for the error body or for a network failure, and only success notifies the listener.
 */
package com.miridor.video

import android.content.Context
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

class ReplyPresenter(context: Context, listener: ReplyPresenterListener) {
    private val feedService: FeedService = OkHttpUtil.createService(FeedService::class.java)

    var mContext: Context? = context
    var mListener: ReplyPresenterListener? = listener

    var mType: Int? = null
    var mSubjectId: Int? = null

    fun setParams(type: Int, subjectId: Int) {
        this.mSubjectId = subjectId
        this.mType = type
    }

    fun sendReply(replyText: String, replyToUserId: Int) {
        // Nothing is sent while the subject id is 0; setParams must run first, since type and
        // subject are unwrapped with !! below.
        if (mSubjectId != 0) {
            val acc = AccountService.getInstance()
            if (!acc.isLogined) {
                AccountService.login(mContext)
                return
            }

            val body = ReplySendRequestBody(mType!!, mSubjectId!!, replyToUserId, replyText)
            val call = feedService.sendReply(body)
            call.enqueue(object : Callback<BaseModel> {
                override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                    if (response.isSuccessful) {
                        // A replyToUserId of 0 picks the first message, and any other value picks
                        // the second.
                        ToastUtils.showShort(if (replyToUserId == 0) "评论成功" else "回复成功")
                        // The listener always receives null rather than the created reply.
                        mListener?.replySuccess(null)
                    } else
                        try {
                            ToastUtils.showShort(response.errorBody()?.string())
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                }

                override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                    ToastUtils.showShort(R.string.error_network_bad)
                }
            })
        }
    }
}
