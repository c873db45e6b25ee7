package com.miridor.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity()).get(ActorDetailViewModel::class.java)
        if (viewModel.actorId == 0) {
            viewModel.actorId = arguments?.getInt(ACTOR_ID) ?: 0
        }
        adapter.setOnLoadMoreListener({ viewModel.fetchFeeds() }, view as RecyclerView)
        viewModel.feedList.observe(viewLifecycleOwner, Observer { list ->
            adapter.loadMoreComplete()
            if (list == null) {
                adapter.loadMoreFail()
                return@Observer
            }
            dataList.clear()
            dataList.addAll(list)
            adapter.notifyDataSetChanged()
            if (!viewModel.feedHasMore) {
                adapter.loadMoreEnd()
            }
        })
        viewModel.fetchFeeds()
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
