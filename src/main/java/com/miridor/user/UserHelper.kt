/*
 * Sends follow and unfollow requests for a user through UserService, and sends the caller to login
 * instead when the account is not logged in. Each method builds a JSON body holding the target's
 * userId and enqueues the call asynchronously. A successful HTTP response sets the bean's followed
 * flag, 1 for follow and 0 for unfollow, and then runs the optional callback. A non-successful
 * response shows the raw error body as a short toast, and a transport failure shows the
 * network-error string resource.
 */
package com.miridor.user

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.miridor.android.R
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.lib.account.AccountService
import com.miridor.lib.base.BaseModel
import com.miridor.lib.domain.UserBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UserService
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserHelper {
    /**
     * Runs only after the server accepted the request and the bean's followed flag has been
     * updated.
     */
    interface OnSuccess {
        fun success()
    }

    companion object {
        fun follow(context: Context, user: UserBean, onSuccess: OnSuccess?) {
            val accountService = AccountService.getInstance()
            // When the user is not logged in, no request is sent and onSuccess never runs, so the
            // caller gets no completion signal.
            if (!accountService.isLogined) {
                AccountService.login(context)
                return
            }

            val map = JSONObject()
            map.put("followingId", user.userId)
            OkHttpUtil.createService(UserService::class.java).follow(map).enqueue(object : Callback<BaseModel> {
                override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                    try {
                        if (response.isSuccessful) {
                            // Changes the passed bean in place, so the caller's object already
                            // shows the new state when success runs.
                            user.followed = 1
                            onSuccess?.success()
                        } else {
                            // Reading the error body can throw IOException, which the catch below
                            // handles; in that case no toast is shown.
                            val result = response.errorBody()!!.string()
                            ToastUtils.showShort(result)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

                // Retrofit calls this only for transport failures such as no connection; HTTP
                // error codes arrive in onResponse instead.
                override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                    t.printStackTrace()
                    ToastUtils.showShort(R.string.error_network_bad)
                }
            })
        }

        fun unfollow(context: Context, user: UserBean, onSuccess: OnSuccess?) {
            val accountService = AccountService.getInstance()
            if (!accountService.isLogined) {
                AccountService.login(context)
                return
            }

            val map = JSONObject()
            map.put("followingId", user.userId)
            OkHttpUtil.createService(UserService::class.java).unfollow(map).enqueue(object : Callback<BaseModel> {
                override fun onResponse(call: Call<BaseModel>, response: Response<BaseModel>) {
                    try {
                        if (response.isSuccessful) {
                            // Same as follow, except it clears the flag to 0.
                            user.followed = 0
                            onSuccess?.success()
                        } else {
                            val result = response.errorBody()!!.string()
                            ToastUtils.showShort(result)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

                override fun onFailure(call: Call<BaseModel>, t: Throwable) {
                    t.printStackTrace()
                    ToastUtils.showShort(R.string.error_network_bad)
                }
            })
        }
    }
}
