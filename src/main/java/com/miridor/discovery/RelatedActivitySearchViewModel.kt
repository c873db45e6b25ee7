/*
 * Holds the picker's search keyword and an unused currentId as LiveData.
 */
package com.miridor.discovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RelatedActivitySearchViewModel : ViewModel() {
    val currentId: MutableLiveData<Int> = MutableLiveData()
    val keyword: MutableLiveData<String> = MutableLiveData()


}
