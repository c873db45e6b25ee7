/*
 * Loads the activities related to a subject from FeedService and hands the list to a
 * MentionedActivitiesPresenterListener. Callers set the type and subject with setParams, call
 * fetchRelativeActivities, and call detach when finished. The request runs on an IO thread, its
 * result is delivered on the main thread, and detach drops any subscription still pending so no
 * result arrives after it.
 */
package com.miridor.video

import android.content.Context

import com.obdelia.azeroth.utils.ToastUtils
import com.miridor.lib.model.RelativeActivityBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MentionedActivitiesPresenter(context: Context, listener: MentionedActivitiesPresenterListener) {

    private val feedService: FeedService
    /**
     * Holds every fetch subscription so that detach can cancel all of them together.
     */
    private val disposables = CompositeDisposable()

    var mListener: MentionedActivitiesPresenterListener? = null
    var mSubjectId: Int = 0
    var mType: Int = 0
    var mContext: Context? = null

    init {
        feedService = OkHttpUtil.createService(FeedService::class.java)
        mContext = context
        mListener = listener
    }

    fun detach() {
        disposables.clear()
    }

    fun setParams(type: Int, subjectId: Int) {
        this.mSubjectId = subjectId
        this.mType = type
    }

    fun fetchRelativeActivities() {
        // Zero is the unset value, so no request is made until setParams supplies a subject.
        if (mSubjectId == 0) return
        feedService.fetchFeedRelativeAcitity(mSubjectId, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<RelativeActivityBean>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(relativeActivityBeanList: List<RelativeActivityBean>) {
                        mListener?.fetchSuccess(relativeActivityBeanList)
                    }

                    // A failed request only shows a toast, and the listener gets no call.
                    override fun onError(e: Throwable) {
                        ToastUtils.showShort(com.miridor.android.R.string.error_network_bad)
                    }

                    override fun onComplete() {

                    }
                })
    }
}
