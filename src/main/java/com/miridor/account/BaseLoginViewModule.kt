/*
 * A ViewModel exposing an observable agreement flag; postValue sets it to false asynchronously
 * after creation.
 */
package com.miridor.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BaseLoginViewModule : ViewModel() {
    var checkedAgreement = MutableLiveData<Boolean>()

    init {
        checkedAgreement.postValue(false)
    }
}
