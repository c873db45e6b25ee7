/*
 * Holds an agreement-checked LiveData flag, posted true at creation, so its value arrives
 * asynchronously.
 */
package com.miridor.business.orderconfirm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OrderConfirmViewModule : ViewModel(){

    var checkedAgreement=MutableLiveData<Boolean>()

    init {
        checkedAgreement.postValue(true)
    }
}
