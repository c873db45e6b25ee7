/*
 * City picker screen. It loads the hot and the active cities together and flattens them into rows.
 * mLetterList records the adapter position where each group starts, with that group's title. The
 * same map instance goes to both item decorations and to the index bar listener, so it is cleared
 * and refilled in place, never replaced. A pick arrives as a CityBean on EventBus while the
 * fragment is started; it makes that city current and closes the screen.
 */
package com.miridor.city

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.widget.IndexBar
import com.miridor.android.databinding.FragmentCityListBinding
import com.miridor.lib.base.BaseFragment
import com.miridor.lib.city.CityHelper
import com.miridor.lib.model.CityBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.CityService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * City picker (soltebex://citylist): the current city on top, the hot cities as a grid, then every
 * active city grouped by first letter, with a letter bar to jump. Picking one (CityAdapter posts
 * the CityBean) makes it the current city and closes the screen.
 */
class NewCityListFragment : BaseFragment() {

    private lateinit var binding: FragmentCityListBinding
    private val mAdapter = CityAdapter()
    /**
     * Adapter position of each group's first row mapped to the group's title.
     */
    private val mLetterList = mutableMapOf<Int, String>()
    private val mDisposables = CompositeDisposable()
    private val mService = OkHttpUtil.createService(CityService::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCityListBinding.inflate(inflater, container, false)
        binding.rvCityList.layoutManager = LinearLayoutManager(context)
        // Both decorations read mLetterList live, so each refill by showCities moves where they
        // draw.
        binding.rvCityList.addItemDecoration(CityItemDecoration(context, mLetterList))
        binding.rvCityList.addItemDecoration(FloatingBarItemDecoration(context, mLetterList))
        mAdapter.bindToRecyclerView(binding.rvCityList)
        mAdapter.addHeaderView(currentCityView())
        binding.indexBar.setOnTouchingLetterChangedListener(object : IndexBar.OnTouchingLetterChangeListener {
            override fun onTouchingLetterChanged(s: String) {
                // The index bar sends the short hot-cities label, but the map stores the full
                // title, so the label is mapped first. Touching a letter with no group does
                // nothing.
                val title = if (s == "热门") "热门城市" else s
                mLetterList.entries.firstOrNull { it.value == title }?.let {
                    (binding.rvCityList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it.key, 0)
                }
            }

            override fun onTouchingStart(s: String) {}

            override fun onTouchingEnd(s: String) {}
        })
        getData()
        return binding.root
    }

    private fun currentCityView(): View {
        val textView = TextView(context)
        val padding = ConvertUtils.dp2px(14f)
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextColor(Color.parseColor("#333333"))
        // The elvis operator covers a null name. An unknown current city already gives "".
        textView.text = "当前城市：" + (CityHelper.getCurrentCityName() ?: "")
        return textView
    }

    /**
     * If the hot list fails to load, it becomes an empty list and the active cities still show. If
     * the active list fails, the whole zip fails and the error toast appears.
     */
    override fun getData() {
        mDisposables.add(
            Observable.zip(
                mService.hotCityList.onErrorReturnItem(ArrayList()),
                mService.activeCityList,
                BiFunction<List<CityBean>, List<CityBean>, Pair<List<CityBean>, List<CityBean>>> { hot, active -> hot to active }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showCities(it.first, it.second) }, {
                    it.printStackTrace()
                    showToast("城市列表加载失败，请稍后重试")
                })
        )
    }

    private fun showCities(hot: List<CityBean>, active: List<CityBean>) {
        val rows = ArrayList<CityBean>()
        val navigators = ArrayList<String>()
        // Cleared in place because the decorations hold this same map.
        mLetterList.clear()
        // Position 0 is the header, so data row i sits at adapter position i + 1.
        if (hot.isNotEmpty()) {
            mAdapter.hotCityList = hot
            // The header occupies position 0, so the hot-cities row lands at position 1.
            mLetterList[rows.size + 1] = "热门城市"
            navigators.add("热门")
            // The hot-cities row is a CityBean with id -2 and the title as its name.
            rows.add(CityBean(-2, "热门城市", ""))
        }
        // Groups by the uppercased first char of firstLetter, or '#' when it is null or empty; the
        // sorted map puts '#' before 'A'. Example: with hot cities, two A cities and three B
        // cities, the keys are 1 (hot), 2 (A) and 4 (B).
        active.groupBy { it.firstLetter?.firstOrNull()?.uppercaseChar() ?: '#' }
            .toSortedMap()
            .forEach { (letter, cities) ->
                mLetterList[rows.size + 1] = letter.toString()
                navigators.add(letter.toString())
                rows.addAll(cities)
            }
        // The rows are set after the map is filled, so the decorations and the index bar see
        // matching positions.
        mAdapter.setNewData(rows)
        binding.indexBar.setNavigators(navigators)
    }

    override fun onStart() {
        super.onStart()
        // Picks are received only between onStart and onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        // Disposing cancels a pending load, so showCities never runs after the fragment is
        // destroyed.
        mDisposables.dispose()
        super.onDestroy()
    }

    @Subscribe
    fun onCitySelected(city: CityBean) {
        // setCurrentCityId ignores ids of 0 or less and the already-current id, but the toast and
        // finish still happen.
        CityHelper.setCurrentCityId(city.cityId)
        showToast("城市切换为:" + city.cityName)
        finish()
    }
}
