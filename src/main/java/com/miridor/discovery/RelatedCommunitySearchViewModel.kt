/*
 * Holds the search keyword and a current id as observable LiveData.
 */
package com.miridor.discovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RelatedCommunitySearchViewModel : ViewModel() {
    val keyword: MutableLiveData<String> = MutableLiveData()
    val currentId: MutableLiveData<Int> = MutableLiveData()
}
