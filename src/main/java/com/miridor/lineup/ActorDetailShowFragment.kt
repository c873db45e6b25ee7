/*
 * Lists one actor's shows, sharing the activity's ActorDetailViewModel with the sibling pages. The
 * first page created sets the view model's actorId from its arguments. showPages then observes
 * showList, calls fetchShows for more pages, and fetches the first. A tap opens the show detail
 * for that item's id.
 */
package com.miridor.lineup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.model.ActivityBean

/**
 * "全部演出" page of the actor detail: the actor's shows from the activity's ActorDetailViewModel,
 * 20 a page; a tap opens the show detail.
 */
class ActorDetailShowFragment : Fragment() {

    private val dataList = ArrayList<ActivityBean>()
    private val adapter = ActorDetailShowAdapter(dataList)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = RecyclerView(inflater.context)
        recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView.adapter = adapter
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity()).get(ActorDetailViewModel::class.java)
        // The id is taken only while the view model has none, so a later page does not overwrite
        // it; an id of 0 counts as unset.
        if (viewModel.actorId == 0) {
            viewModel.actorId = arguments?.getInt(ACTOR_ID) ?: 0
        }
        // Indexes dataList, which showPages refills from each posted page, so a position matches
        // the adapter's row.
        adapter.setOnItemClickListener { _, _, position: Int ->
            NavigationHelper.startShowDetail(requireContext(), dataList[position].id)
        }
        showPages(view as RecyclerView, adapter, dataList, viewModel.showList, { viewModel.showHasMore }, { viewModel.fetchShows() })
    }

    companion object {
        private const val ACTOR_ID = "actorId"

        /**
         * The id travels in the arguments so it is still there when the system recreates the
         * fragment.
         */
        fun newInstance(actorId: Int): ActorDetailShowFragment {
            val fragment = ActorDetailShowFragment()
            fragment.arguments = Bundle().apply { putInt(ACTOR_ID, actorId) }
            return fragment
        }
    }
}
