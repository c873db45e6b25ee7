/*
 * Tracks whether the current user is subscribed to one community group, identified by groupId. It
 * sends subscribe and unsubscribe requests through FeedService, running them on the io scheduler
 * and delivering results on the main thread. _subscribe holds the last state confirmed by the
 * server, while the LiveData holds what the view shows, which callers may change early through
 * setSubscribeState. A failed request restores the view to the confirmed state. A successful one
 * updates both and broadcasts a CommunitySubscribeEvent through EventBus.
 */
package com.miridor.discovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.miridor.common.PnNetworkErrorHandler
import com.miridor.events.CommunitySubscribeEvent
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

class CommunityDetailViewModel : ViewModel() {

    /**
     * Holds only the in-flight request. It is cleared before each new request and again in
     * onCleared.
     */
    private var _viewModelCompositeDisposable = CompositeDisposable()

    private val _feedService = OkHttpUtil.createService(FeedService::class.java)

    /**
     * Must be set before either request method is called; otherwise the request goes out with the
     * default 0.
     */
    var groupId : Int = 0


    private var _subscribe : Boolean = false
    private var subscribeForView = MutableLiveData<Boolean>()

    /**
     * A null value counts as not subscribed. This method sets both the confirmed and the shown
     * state, whereas setSubscribeState changes only the shown one.
     */
    fun initBtn(subscribe: Boolean?) {
        _subscribe = subscribe == true
        subscribeForView.value = subscribe == true
    }

    fun setSubscribeState(subscribe: Boolean?) {
        subscribeForView.value = subscribe == true
    }

    fun getSubscribeState() : Boolean {
        return subscribeForView.value == true
    }

    fun getSubscribeLiveData() : MutableLiveData<Boolean> {
        return subscribeForView
    }

    fun subscribeCommunity() {
        // Clearing disposes any earlier request, so after a quick toggle only the latest call's
        // callbacks run.
        this._viewModelCompositeDisposable.clear()
        _feedService.subscribeGroup(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onError(throwable: Throwable) {
                    // Reverts the optimistic value. For example, if the confirmed state is false
                    // and the view was set to true, a failure sets the view back to false.
                    subscribeForView.value = _subscribe
                    PnNetworkErrorHandler.handle(throwable)
                    throwable.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(disposable: Disposable) {
                    _viewModelCompositeDisposable.add(disposable)
                }

                // Any response body counts as success; its content is not read.
                override fun onNext(responseBody: ResponseBody) {
                    _subscribe = true
                    subscribeForView.value = _subscribe
                    EventBus.getDefault().post(CommunitySubscribeEvent(groupId, _subscribe))
                }
            })
    }

    fun unSubscribeCommunity() {
        this._viewModelCompositeDisposable.clear()
        _feedService.unSubscribeGroup(groupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onError(throwable: Throwable) {
                    subscribeForView.value = _subscribe
                    PnNetworkErrorHandler.handle(throwable)
                    throwable.printStackTrace()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(disposable: Disposable) {
                    _viewModelCompositeDisposable.add(disposable)
                }

                override fun onNext(responseBody: ResponseBody) {
                    _subscribe = false
                    subscribeForView.value = _subscribe
                    EventBus.getDefault().post(CommunitySubscribeEvent(groupId, _subscribe))
                }
            })
    }

    /**
     * Disposing here stops callbacks from writing to LiveData or posting events once the ViewModel
     * is gone.
     */
    override fun onCleared() {
        super.onCleared()
        _viewModelCompositeDisposable.clear()
    }
}
