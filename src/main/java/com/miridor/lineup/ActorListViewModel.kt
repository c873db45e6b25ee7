/*
 * Loads pages of actors, either for a keyword search or for the user's followed actors, and lets
 * the screen follow or unfollow an actor. fetchList picks its request from type, appends each page
 * to the private _actorList, publishes that list through actorList and advances pageIndex; reset
 * must be called before starting over. followActor and unFollowActor first publish a copied list
 * with the new flag, then call the server. On success they write the flag into _actorList; on
 * failure they republish the untouched _actorList. Two CompositeDisposables keep at most one list
 * request and one follow request live, and both are cleared in onCleared.
 */
package com.miridor.lineup

import android.accounts.NetworkErrorException

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.lib.model.ActorBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.LineUpService
import com.miridor.lib.services.UserService

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.HttpException

class ActorListViewModel : ViewModel() {

    var keyword = MutableLiveData<String>()
    var actorList = MutableLiveData<List<ActorBean>>()
    var hasMore = MutableLiveData<Boolean>()
    /**
     * Set to true when a page arrives and false when the list request fails; follow requests do
     * not touch it.
     */
    var networkState = MutableLiveData<Boolean>()
    /**
     * Chooses the request in returnFetchListObservable: TYPE_SEARCH_ACTOR uses keyword, and any
     * other value loads followed actors and ignores keyword.
     */
    var type = TYPE_SEARCH_ACTOR
    /**
     * Number of the next page to request, starting at 1; it grows only after a successful page, so
     * a failed fetch retries the same page.
     */
    var pageIndex: Int = 1

    private var pageSize = 15

    /**
     * Backing list that accumulates every loaded page; onNext posts this same instance, so
     * observers see later appends to it.
     */
    private var _actorList = ArrayList<ActorBean>()

    private var lineUpService: LineUpService = OkHttpUtil.createService(LineUpService::class.java)
    private var lineUpMockService: LineUpService = OkHttpUtil.createService(LineUpService::class.java)
    private var userService: UserService = OkHttpUtil.createService(UserService::class.java)

    private var mListCompositeDisposable = CompositeDisposable()
    private var mFollowDisposable = CompositeDisposable()

    private var _hasMore = true

    /**
     * Returns paging to page 1 and empties the cache, but posts nothing and does not cancel an
     * in-flight request; call it before fetchList for a new keyword or type.
     */
    fun reset() {
        pageIndex = 1
        _actorList.clear()
        _hasMore = true
    }

    private fun returnFetchListObservable(keyword: String?, pageIndex: Int, pageSize: Int): Observable<Pagination<ActorBean>> {
        return if (type == TYPE_SEARCH_ACTOR) {
            // A null keyword is sent as an empty string.
            lineUpMockService
                .fetchActorList(keyword ?: "", pageIndex, pageSize)
        }else {
            userService.fetMyFollowingActors(pageIndex, pageSize)
        }
    }

    fun fetchList() {
        // Disposes any earlier page request so its late result cannot append a page out of order.
        mListCompositeDisposable.clear()

        // After the last page this posts false to hasMore without a network call; it is the only
        // place hasMore is posted.
        if (!_hasMore) {
            hasMore.postValue(_hasMore)
            return
        }

        returnFetchListObservable(keyword.value, pageIndex, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Pagination<ActorBean>> {
                override fun onSubscribe(d: Disposable) {
                    mListCompositeDisposable.add(d)
                }

                override fun onNext(t: Pagination<ActorBean>) {
                    networkState.postValue(true)

                    // Example with pageSize 15: page 1 returns 15 items with isHasMore true, so
                    // the list holds 15 and pageIndex becomes 2; if page 2 comes back empty,
                    // _hasMore turns false and the next fetchList stops early.
                    if (t.data == null || t.data.size == 0) {
                        _hasMore = false
                    } else {
                        _actorList.addAll(t.data)
                        _hasMore = t.isHasMore
                    }

                    actorList.postValue(_actorList)
                    pageIndex++
                }

                override fun onError(e: Throwable) {
                    networkState.postValue(false)

                    when (e) {
                        is NetworkErrorException -> ToastUtils.showShort(R.string.error_network_bad)
                        else -> ToastUtils.showShort(e.localizedMessage ?: "")
                    }
                }

                override fun onComplete() {
                }
            })
    }

    fun followActor(actorId: Int) {
        // Round-trips each bean through fastjson to build new objects, so setting isFollowed below
        // leaves the beans in _actorList unchanged and the error path can restore them.
        val list = arrayListOf<ActorBean>()
        actorList.value?.forEach {
            val jsonObject = JSON.toJSON(it) as JSONObject
            list.add(jsonObject.toJavaObject(ActorBean::class.java))
        }
        // 优先更新UI
        list.forEachIndexed { pos, actor ->
            if (actor.id == actorId) {
                list[pos].isFollowed = true
            }
        }
        actorList.postValue(list)

        // Disposes the previous follow or unfollow subscription, so only the latest request's
        // callbacks run.
        mFollowDisposable.clear()
        lineUpService
            .actorFollowObservable(actorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    mFollowDisposable.add(d)
                }

                override fun onNext(t: ResponseBody) {
                    // Writes the confirmed state into _actorList and republishes it in place of
                    // the copied list.
                    updateActorList(actorId, true)
                    ToastUtils.showShortSafe("关注成功")
                }

                override fun onError(e: Throwable) {
                    when (e) {
                        is NetworkErrorException -> {
                            ToastUtils.showShort(R.string.error_network_bad)
                        }
                        is HttpException -> {
                            // Shows the raw error body from the server, or an empty message if
                            // there is none.
                            val error = e.response()?.errorBody()?.string() ?: ""
                            ToastUtils.showShort(error)
                        }
                        else -> {
                            ToastUtils.showShort(e.localizedMessage)
                        }
                    }
                    // Reverts the optimistic change by posting the unchanged backing list.
                    actorList.postValue(_actorList)
                }
            })
    }

    /**
     * Mirrors followActor, using the delete request and isFollowed false.
     */
    fun unFollowActor(actorId: Int) {
        val list = arrayListOf<ActorBean>()
        actorList.value?.forEach {
            val jsonObject = JSON.toJSON(it) as JSONObject
            list.add(jsonObject.toJavaObject(ActorBean::class.java))
        }
        // 优先更新UI
        list.forEachIndexed { pos, actor ->
            if (actor.id == actorId) {
                list[pos].isFollowed = false
            }
        }
        actorList.postValue(list)

        mFollowDisposable.clear()
        lineUpService
            .deleteActorFollowObservable(actorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    mFollowDisposable.add(d)
                }

                override fun onNext(t: ResponseBody) {
                    updateActorList(actorId, false)
                    ToastUtils.showShortSafe("取关成功")
                }

                override fun onError(e: Throwable) {
                    when (e) {
                        is NetworkErrorException -> {
                            ToastUtils.showShort(R.string.error_network_bad)
                        }
                        is HttpException -> {
                            val error = e.response()?.errorBody()?.string() ?: ""
                            ToastUtils.showShort(error)
                        }
                        else -> {
                            ToastUtils.showShort(e.localizedMessage)
                        }
                    }
                    actorList.postValue(_actorList)
                }
            })
    }

    /**
     * Sets the flag on every cached entry with this id, so duplicates across pages all change; it
     * mutates and reposts the same list instance.
     */
    fun updateActorList(actorId: Int, followed: Boolean) {
        for (pos in 0 until _actorList.size) {
            if (_actorList[pos].id == actorId) {
                _actorList[pos].isFollowed = followed
            }
        }
        actorList.postValue(_actorList)
    }

    /**
     * Disposes both pending requests so their callbacks do not post after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        mListCompositeDisposable.clear()
        mFollowDisposable.clear()
    }

    companion object {
        const val TYPE_SEARCH_ACTOR = 0
        const val TYPE_MY_FOLLOWING_ACTOR = 1
    }
}
