/*
 * Wraps UserService to fetch benefit icons. The request is subscribed on the io scheduler and its
 * results are observed on the Android main thread.
 */
package com.miridor.user.buyer

import com.miridor.lib.model.BenefitIconBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UserService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserRepository {
    private val mService: UserService = OkHttpUtil.createService(UserService::class.java)

    fun fetchBenefits(): Observable<List<BenefitIconBean>> {
        return mService.fetchBenefitIcons().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
