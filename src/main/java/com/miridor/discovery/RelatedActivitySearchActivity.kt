/*
 * Lets the user search activities by keyword and pick one, or pick "no association", then posts a
 * sticky RelatedActivityPickEvent and closes. Text typed in the search box is debounced into
 * vm.keyword. The LiveData observer resets the page to 1 and calls fetchActivities, which cancels
 * any pending call and requests a page of 20. A page-1 response replaces the list, later pages
 * append, and mPageIndex becomes the returned page plus one so load-more continues from there.
 * Views are wired once in onStart.
 */
package com.miridor.discovery

import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.miridor.android.R
import com.miridor.lib.base.BaseActivity
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ActivityService
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.lib.view.EditTextHasIconAndClear
import com.miridor.ui.adapter.PlainActivityAdapter
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RelatedActivitySearchActivity : BaseActivity() {
    private val mPageSize = 20
    private var mPageIndex = 1
    private var adapter: PlainActivityAdapter? = null

    private var vm = RelatedActivitySearchViewModel()
    private var currentId: Int = NOT_SELECTED_YET
    /**
     * Copied from the last successful response; load-more only issues a request while this is
     * true.
     */
    private var hasMore: Boolean = true
    private var etSearchActivity: EditTextHasIconAndClear? = null
    private var llNotAssociateActivity: LinearLayout ?= null
    private var activities: MutableList<ActivityBean> = mutableListOf()
    private var rvActivityList: RecyclerView ?= null
    private var ivCheckIcon: ImageView?= null
    private var call: Call<Pagination<ActivityBean>>? = null

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, so a non-null adapter means setup
        // already happened and repeating setContentView and the subscriptions is skipped.
        if (adapter != null) {
            return
        }
        setContentView(R.layout.layout_related_activity_search)
        ivCheckIcon = findViewById(R.id.iv_check)
        llNotAssociateActivity = this.findViewById(R.id.layout_not_accociate_activity)
        rvActivityList = findViewById(R.id.activity_list)

        etSearchActivity = findViewById(R.id.et_search_activity)
        val btnCancel = findViewById<View>(R.id.btn_cancel)
        rvActivityList?.layoutManager = LinearLayoutManager(this)
        adapter = PlainActivityAdapter(activities)
        adapter?.onItemClickListener = object: BaseQuickAdapter.OnItemClickListener {
            override  fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                view.setBackgroundColor(Color.parseColor("#fff2f2f2"))
                // The id comes from the backing list by position, while the name is read back from
                // the row's displayed text.
                val activityId = activities[position].id
                val activityName = view.findViewById<TextView>(R.id.tv_name).text as String
                onSelectActivity(activityId, activityName)
            }
        }
        adapter?.setEnableLoadMore(true)
        adapter?.bindToRecyclerView(rvActivityList)
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                if (hasMore) {
                    // Uses the current keyword with mPageIndex as advanced by the previous
                    // response.
                    fetchActivities(vm.keyword.value!!)
                } else {
                    adapter?.loadMoreEnd()
                }
            }
        }, rvActivityList)

        val editText: EditText = etSearchActivity?.editText?:throw NullPointerException()
        val observer = object : Observer<CharSequence> {
            override fun onSubscribe(d: Disposable) {
                // Keeps the subscription with the activity's other disposables.
                mCompositeDisposable.add(d)
            }

            override fun onNext(t: CharSequence) {
                vm.keyword.value = t.toString()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {
            }
        }
        // textChanges emits the current text on subscribe, so the initial query also runs.
        // Debounce only passes text after 300 ms without a new keystroke. Debounce emits off the
        // main thread, and setting LiveData's value requires the main thread, hence observeOn.
        RxTextView.textChanges(editText)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)

        btnCancel.setOnClickListener {
            finishAfterTransition()
        }


        llNotAssociateActivity?.setOnClickListener {
            this.onSelectNoAssociated()
        }

        // DO_NOT_ASSOCIATE pre-checks the icon and hides the row. NOT_SELECTED_YET, also the
        // default when the extra is absent, just hides it.
        currentId = intent.getIntExtra("currentId", NOT_SELECTED_YET)
        if (currentId == DO_NOT_ASSOCIATE) {
            checkNoAssociated()
            llNotAssociateActivity?.visibility = View.GONE
        }

        if (currentId == NOT_SELECTED_YET) {
            llNotAssociateActivity?.visibility = View.GONE
        }

        vm.keyword.observe(this, androidx.lifecycle.Observer<String> {
            // A new keyword restarts at page 1, so its response replaces rather than appends to
            // the list.
            mPageIndex = 1
            fetchActivities(it?:"")
        })
    }

    private fun checkNoAssociated() {
        ivCheckIcon?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_blue))
    }

    private fun fetchActivities(keyword: String) {
        val service = OkHttpUtil.createService(ActivityService::class.java)
        if (call != null) {
            // Cancels the request for an older keyword so its result cannot arrive after the newer
            // one; the cancelled call lands in onFailure.
            call?.cancel()
        }
        call = service.searchActivityList(keyword, mPageIndex, mPageSize, 0)
        call?.enqueue(object : Callback<Pagination<ActivityBean>> {
            override fun onResponse(call: Call<Pagination<ActivityBean>>, response: Response<Pagination<ActivityBean>>) {
                try {
                    if (response.isSuccessful) {
                        hasMore = response.body()!!.isHasMore
                        // For example, a first response with pageIndex 1 clears and refills the
                        // list and sets mPageIndex to 2; the next load-more asks for page 2, which
                        // is appended, and mPageIndex becomes 3.
                        if (response.body()!!.pageIndex == 1) {
                            activities.clear()
                            activities.addAll(response.body()!!.data)
                            adapter?.setNewData(activities)
                        } else {
                            adapter?.addData(response.body()!!.data)
                        }
                        mPageIndex = response.body()!!.pageIndex + 1
                    } else {
                        mStatusLayoutManager.showErrorLayout()
                    }

                    // Ends the load-more footer after both successful and unsuccessful HTTP
                    // replies; a null body throws at the !! and skips this.
                    adapter?.loadMoreComplete()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            override fun onFailure(call: Call<Pagination<ActivityBean>>, t: Throwable) {
                // Cancellations from fetchActivities are not treated as errors.
                if (!call.isCanceled) {
                    mStatusLayoutManager?.showErrorLayout()
                }
            }
        })
    }

    private fun onSelectNoAssociated() {
        checkNoAssociated()
        onSelectActivity(DO_NOT_ASSOCIATE, null)
    }

    private fun onSelectActivity(id: Int, activityName: String?) {
        // Posted sticky so a subscriber that registers after this activity finishes still receives
        // the pick.
        EventBus.getDefault().postSticky(RelatedActivityPickEvent(id, activityName))
        finishAfterTransition()
    }

    /**
     * Supplies no default title bar; the layout has its own cancel button.
     */
    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }
}
