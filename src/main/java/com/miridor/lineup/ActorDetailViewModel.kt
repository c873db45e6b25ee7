/*
 * Holds the state of an actor detail screen: the actor record, a follow flag, and two lists that
 * load page by page, the actor's feeds and shows. Each public fetch method checks actorId, then
 * subscribes to a service call on an IO thread with results delivered on the main thread. Every
 * request's subscription joins one CompositeDisposable that onCleared clears. Pages pile up in
 * private lists that are posted to the LiveData fields, while index and has-more fields track
 * where the next request starts. Following is switched at once and switched back on error, and
 * checkTips shows a timed follow tip at most once per day.
 */
package com.miridor.lineup

import android.accounts.NetworkErrorException
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.SPUtils
import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.android.R
import com.miridor.events.ActorFollowEvent
import com.miridor.lib.account.AccountService
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActorBean
import com.miridor.lib.model.FeedBean
import com.miridor.lib.model.FeedPagination
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.services.LineUpService
import com.miridor.main.PNApplication
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

class ActorDetailViewModel : ViewModel() {
    companion object {
        var TAG = ActorDetailViewModel::class.java.simpleName ?: ""
        /**
         * Preference key under which checkTips stores the day-start timestamp of the last tip
         * shown.
         */
        const val ACTOR_FOLLOW = "ActorFollow"
    }

    /**
     * Collects each request's subscription so onCleared can dispose them all together.
     */
    private val mCompositeDisposable = CompositeDisposable()
    private val mLineUpService = OkHttpUtil.createService(LineUpService::class.java)
    private val mActivityService = OkHttpUtil.createService(ActivityService::class.java)

    var actorBeanLiveData = MutableLiveData<ActorBean>()
    var feedList = MutableLiveData<ArrayList<FeedBean>>()
    /** The feeds of the pages come in so far: feedList's list, kept when a failed page posts null there. */
    private var feeds = ArrayList<FeedBean>()
    var showList = MutableLiveData<ArrayList<ActivityBean>>()
    /** The shows of the pages come in so far: showList's list, kept when a failed page posts null there. */
    private var shows = ArrayList<ActivityBean>()
    /**
     * Follow state the UI binds to; it is set from the loaded actor and flipped before a follow
     * request returns, so it can run ahead of the server until that request ends.
     */
    var followed = MutableLiveData<Boolean>()
    /**
     * True while the follow tip is shown; startToastTimer sets it and the timer clears it two
     * seconds later.
     */
    var tipsShow = MutableLiveData<Boolean>()

    /**
     * Next feed page to request, counting from 1; after page n arrives it becomes n + 1, and once
     * the server reports no more pages feedHasMore stops further requests.
     */
    var feedIndex = 1
    var feedHasMore = true
    private val feedPageSize = 20

    /**
     * Same paging as feedIndex and feedHasMore, for the show list.
     */
    var showIndex = 1
    var showHasMore = true
    private val showPageSize = 20
    private var toastTimer = initToastTimer()

    /**
     * Must be set before any fetch; 0 counts as unset and makes each fetch show an error toast and
     * do nothing.
     */
    var actorId = 0

    /**
     * No actor yet and not followed; a null follow value is also treated as not followed, so a tap
     * before the detail loads takes the follow path.
     */
    init {
        actorBeanLiveData.value = null
        followed.postValue(false)
    }

    fun fetchActorDetail() {
        if (!actorIdValid(actorId)) return
        fetchActorDetail(mCompositeDisposable, actorId, mLineUpService, actorBeanLiveData)
    }

    /**
     * Loads the page at feedIndex, or nothing once the server said there are no more; after two
     * full pages of 20, feedIndex is 3 and the posted list holds 40 feeds.
     */
    fun fetchFeeds() {
        if (!actorIdValid(actorId)) return

        if (!feedHasMore) return
        fetchFeeds(
            mCompositeDisposable,
            actorId,
            mLineUpService,
            feedIndex,
            feedPageSize,
            feedList
        )
    }

    fun fetchShows() {
        if (!actorIdValid(actorId)) return

        if (!showHasMore) return
        fetchShows(
            mCompositeDisposable,
            actorId,
            mActivityService,
            showIndex,
            showPageSize,
            showList
        )
    }

    /**
     * The tracking event fires on every tap, even when logged out; a logged-out user is sent to
     * login and the follow state stays unchanged.
     */
    fun followOrUnFollow() {
        PNSensorsDataAPI.track("ActorLike", null)
        val instance = AccountService.getInstance()
        if (!instance.isLogined) {
            AccountService.login(PNApplication.getContext())
            return
        }
        followOrUnFollow(actorId)
    }

    /**
     * Replaces feedList with a new LiveData, so observers of the old instance get nothing more and
     * must observe the new one; an old page still in flight is dropped by the check in fetchFeeds.
     */
    fun resetFeeds() {
        feedHasMore = true
        feedList = MutableLiveData()
        feeds = ArrayList()
        feedIndex = 1
    }

    /**
     * Starts the show list over from page 1 with a new LiveData that observers must observe again.
     */
    fun resetShows() {
        showHasMore = true
        showList = MutableLiveData()
        shows = ArrayList()
        showIndex = 1
    }

    /**
     * Does nothing until the actor detail has loaded, or when the actor is already followed.
     */
    fun checkTips() {
        this.actorBeanLiveData.value?.let {
            if (it.isFollowed) {
                return
            }
            val preValue = SPUtils.getInstance().getLong(ACTOR_FOLLOW)
            val now = System.currentTimeMillis()
            // start of the current day, so the tip is shown at most once a day
            val todayMils = now - now % (24 * 3600 * 1000)

            // The day start comes from epoch milliseconds, so days roll over at UTC midnight; now
            // = 90,000,000 gives 90,000,000 − 3,600,000 = 86,400,000, and any later call that same
            // UTC day computes the same value and returns here.
            if (todayMils <= preValue) {
                return
            }
            // Stored before the timer starts, so a second call the same day is stopped even while
            // the tip is still showing.
            SPUtils.getInstance().put(ACTOR_FOLLOW, todayMils)
            startToastTimer(toastTimer)
        }
    }

    /**
     * Sets the actor on the main thread and copies its follow flag into followed; errors are only
     * printed, leaving the previous actor in place.
     */
    private fun fetchActorDetail(
        compositeDisposable: CompositeDisposable,
        actorId: Int,
        lineUpService: LineUpService,
        data: MutableLiveData<ActorBean>
    ) {
        fun onSubscribe(d: Disposable) {
            compositeDisposable.add(d)
        }

        fun onNext(actor: ActorBean) {
            data.value = actor
            followed.postValue(actor.isFollowed)
        }

        fun onError(e: Throwable) {
            e.printStackTrace()
        }

        lineUpService.actorDetailObservable(actorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ActorBean> {
                override fun onComplete() {

                }

                // Each override forwards to the local function of the same name: Kotlin resolves
                // local declarations before members of the object, so this does not recurse.
                override fun onSubscribe(d: Disposable) = onSubscribe(d)

                override fun onNext(actor: ActorBean) = onNext(actor)

                override fun onError(e: Throwable) = onError(e)

            })
    }

    private fun fetchFeeds(
        compositeDisposable: CompositeDisposable,
        actorId: Int,
        lineUpService: LineUpService,
        index: Int,
        size: Int,
        feedList: MutableLiveData<ArrayList<FeedBean>>
    ) {
        fun onSubscribe(d: Disposable) {
            compositeDisposable.add(d)
        }

        // The feedList here is the parameter captured when the request was made, which shadows the
        // property; the check below compares it with the current property.
        fun onNext(pagination: FeedPagination) {
            // A page requested before resetFeeds belongs to the old list and is dropped.
            if (feedList !== this@ActorDetailViewModel.feedList) return
            // Advances from the index that was requested, so the next fetch asks for the page
            // after this one.
            feedIndex = index + 1
            feedHasMore = pagination.isHasMore
            if (pagination.data != null) {
                // The list is grown in place and posted again, also after a failed page. resetFeeds
                // starts a new list.
                val list = feeds
                list.addAll(pagination.data)
                feedList.postValue(list)
            }
        }

        fun onError(e: Throwable) {
            e.printStackTrace()
            // Null tells observers the page failed; feedIndex and feedHasMore stay unchanged, so
            // the next fetch asks for the same page again.
            feedList.postValue(null)
        }

        lineUpService.actorFeedsObservable(actorId, index, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<FeedPagination> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) = onSubscribe(d)

                override fun onNext(p: FeedPagination) = onNext(p)

                override fun onError(e: Throwable) = onError(e)

            })

    }

    private fun fetchShows(
        compositeDisposable: CompositeDisposable,
        actorId: Int,
        activityService: ActivityService,
        index: Int,
        size: Int,
        showList: MutableLiveData<ArrayList<ActivityBean>>
    ) {
        fun onSubscribe(d: Disposable) {
            compositeDisposable.add(d)
        }

        // Same paging as the feed handler: the index moves past the requested page and the new
        // items are appended to shows and posted.
        fun onNext(pagination: Pagination<ActivityBean>) {
            showIndex = index + 1
            showHasMore = pagination.isHasMore
            if (pagination.data != null) {
                val list = shows
                list.addAll(pagination.data)
                showList.postValue(list)
            }
        }

        fun onError(e: Throwable) {
            e.printStackTrace()
            // As with feeds, null marks a failed page and the index stays put for a retry.
            showList.postValue(null)
        }

        activityService.fetchActorActivityListObserable(actorId, index, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Pagination<ActivityBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) = onSubscribe(d)

                override fun onNext(p: Pagination<ActivityBean>) = onNext(p)

                override fun onError(e: Throwable) = onError(e)

            })

    }

    private fun followOrUnFollow(actorId: Int) {
        // A null value counts as not followed and goes to the follow path.
        if (followed.value == true) {
            unFollowActor(actorId)
        } else {
            followActor(actorId)
        }
    }

    private fun followActor(actorId: Int) {
        // update optimistically, restore the old state on failure
        val wasFollowed = followed.value ?: false
        followed.postValue(true)
        mLineUpService.actorFollowObservable(actorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                // Success posts ActorFollowEvent with true so other screens showing this actor can
                // update their own state.
                override fun onNext(t: ResponseBody) {
                    ToastUtils.showShortSafe("关注成功")
                    EventBus.getDefault().post(ActorFollowEvent(actorId, true))
                }

                override fun onError(e: Throwable) {
                    // Server errors toast the response body text, unknown-host and network errors
                    // toast the bad-network string, and anything else its localized message; in
                    // every case the flag then returns to its value before the tap.
                    if (e is HttpException) {
                        val respStr = e.response()?.errorBody()?.string() ?: ""
                        ToastUtils.showShort(respStr)
                    } else if (e is UnknownHostException || e is NetworkErrorException) {
                        ToastUtils.showShort(R.string.error_network_bad)
                    } else {
                        ToastUtils.showShort(e.localizedMessage)
                    }
                    followed.postValue(wasFollowed)
                }
            })
    }

    private fun unFollowActor(actorId: Int) {
        // Mirror of followActor: the flag drops to false at once and the earlier value is restored
        // if the request fails.
        var wasFollowed = followed.value ?: false
        followed.postValue(false)
        mLineUpService.deleteActorFollowObservable(actorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseBody> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(t: ResponseBody) {
                    ToastUtils.showShortSafe("取关成功")
                    EventBus.getDefault().post(ActorFollowEvent(actorId, false))
                }

                override fun onError(e: Throwable) {
                    if (e is HttpException) {
                        val respStr = e.response()?.errorBody()?.string() ?: ""
                        ToastUtils.showShort(respStr)
                    } else if (e is UnknownHostException || e is NetworkErrorException) {
                        ToastUtils.showShort(R.string.error_network_bad)
                    } else {
                        ToastUtils.showShort(e.localizedMessage)
                    }
                    followed.postValue(wasFollowed)
                }
            })
    }

    /**
     * Only 0 is rejected; any other value, negative ones included, passes.
     */
    private fun actorIdValid(actorId: Int): Boolean {
        if (actorId == 0) {
            ToastUtils.showShort("数据错误，请稍候重试！")
            LogUtils.e(TAG, "数据错误: actorId is $actorId")
            return false
        }
        return true
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every request still in flight, so none of the callbacks above run after the
        // view model is gone.
        mCompositeDisposable.clear()
    }

    /**
     * A two-second countdown whose only effect is hiding the tip when it ends; the one-second
     * ticks do nothing.
     */
    private fun initToastTimer(): CountDownTimer {
        return object : CountDownTimer(2000, 1000) {
            override fun onFinish() {
                this@ActorDetailViewModel.tipsShow.postValue(false)
            }

            override fun onTick(millisUntilFinished: Long) {
            }

        }
    }

    private fun startToastTimer(timer: CountDownTimer) {
        // Cancelling first makes a restart run the full two seconds rather than end with the
        // earlier countdown.
        timer.cancel()
        this@ActorDetailViewModel.tipsShow.postValue(true)
        timer.start()
    }

}
