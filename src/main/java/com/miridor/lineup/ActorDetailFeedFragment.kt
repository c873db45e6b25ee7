package com.miridor.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.miridor.feed.FeedClickListener
import com.miridor.lib.model.FeedBean
import com.miridor.ui.adapter.FeedAdapter

/**
 * "大家在说" page of the actor detail: feeds about the actor from the activity's
 * ActorDetailViewModel, 20 a page, shown with the app's feed list.
 */
class ActorDetailFeedFragment : Fragment() {

    private val dataList = ArrayList<FeedBean>()
    private val adapter = FeedAdapter(dataList)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        recyclerView.addOnItemTouchListener(FeedClickListener())
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity()).get(ActorDetailViewModel::class.java)
        if (viewModel.actorId == 0) {
            viewModel.actorId = arguments?.getInt(ACTOR_ID) ?: 0
        }
        showPages(view as RecyclerView, adapter, dataList, viewModel.feedList, { viewModel.feedHasMore }, { viewModel.fetchFeeds() })
    }

    companion object {
        private const val ACTOR_ID = "actorId"

        fun newInstance(actorId: Int): ActorDetailFeedFragment {
            val fragment = ActorDetailFeedFragment()
            fragment.arguments = Bundle().apply { putInt(ACTOR_ID, actorId) }
            return fragment
        }
    }
}

/**
 * One paged list of the actor detail: [adapter] shows in [dataList] what [pages] posts (null: the page failed),
 * asks [fetch] for the next page while [hasMore] and fetches the first. The show page uses it too.
 */
internal fun <T> Fragment.showPages(view: RecyclerView, adapter: BaseQuickAdapter<T, *>, dataList: ArrayList<T>,
                                    pages: LiveData<ArrayList<T>>, hasMore: () -> Boolean, fetch: () -> Unit) {
    adapter.setOnLoadMoreListener({ fetch() }, view)
    pages.observe(viewLifecycleOwner, Observer { list ->
        adapter.loadMoreComplete()
        if (list == null) {
            adapter.loadMoreFail()
            return@Observer
        }
        dataList.clear()
        dataList.addAll(list)
        adapter.notifyDataSetChanged()
        if (!hasMore()) {
            adapter.loadMoreEnd()
        }
    })
    fetch()
}
