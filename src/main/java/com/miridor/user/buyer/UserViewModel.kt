/*
 * A ViewModel that exposes the benefit icon list as LiveData. It fetches through UserRepository,
 * posts the list with null entries removed, and routes errors to PnNetworkErrorHandler.
 */
package com.miridor.user.buyer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.miridor.common.PnNetworkErrorHandler
import com.miridor.lib.model.BenefitIconBean

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class UserViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private val userRepository = UserRepository()
    var benefitList: MutableLiveData<List<BenefitIconBean>> = MutableLiveData()

    /**
     * dispose stops any pending fetch when the ViewModel goes away, and no later additions are
     * accepted.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun fetchBenefits() {
        // clear cancels any fetch still running but keeps the container usable, so only the newest
        // request can post a result.
        compositeDisposable.clear()
        fetchBenefits(userRepository,
            compositeDisposable,
            benefitList
        )
    }

    private fun fetchBenefits(
        userRepository: UserRepository,
        compositeDisposable: CompositeDisposable,
        benefitList: MutableLiveData<List<BenefitIconBean>>
    ) {
        compositeDisposable.add(
            userRepository.fetchBenefits()
                .subscribe(
                    Consumer { benefits ->
                        benefitList.postValue(benefits.filterNotNull())
                    },
                    Consumer { error ->
                        PnNetworkErrorHandler.handle(error)
                    }
                ))
    }
}
