/*
 * Shows a bottom sheet that lists countries and areas from UserIdService, with an index bar for
 * jumping between groups. onCreateView runs findView, initView, setListener and getData in that
 * order, because each later step uses views that findView looked up. getData groups the response
 * and fills mDataSource, mIndexList and mLetterList. updateView then pushes that data to the
 * adapter and the index bar once the stream completes. Tapping a row passes its CountryArea to the
 * listener given through setOnConfirmListener and closes the sheet.
 */
package com.miridor.id

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.widget.IndexBar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miridor.android.R
import com.miridor.city.CityItemDecoration
import com.miridor.city.FloatingBarItemDecoration
import com.miridor.lib.interfaces.IViewInit
import com.miridor.lib.model.CountryArea
import com.miridor.lib.model.Pagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UserIdService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CountryAreaPicker : BottomSheetDialogFragment(), IViewInit {

    /** 顶部关闭按钮 */
    private var mIvClose: AppCompatImageView? = null

    /** RecyclerView */
    private var mRecyclerView: RecyclerView? = null

    /** IndexBar */
    private var mIndexBar: IndexBar? = null

    /** ContentView */
    private var mContentView: View? = null

    private val mService: UserIdService = OkHttpUtil.createService(UserIdService::class.java)

    /** Disposable容器：管理所有RxJava订阅（页面销毁时统一释放） */
    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Flattened rows in display order: the common section first, then each letter group. It is set
     * in getData and only shown after updateView.
     */
    private var mDataSource: List<CountryArea> = emptyList()

    /**
     * Index bar labels, one per section. The first is always "常用" in place of the common section's
     * own title.
     */
    private var mIndexList: List<String> = ArrayList()

    /**
     * Maps the adapter position where each section starts to that section's title. Both item
     * decorations read this map to draw headers, and the index listener searches it to scroll.
     */
    private val mLetterList = mutableMapOf<Int, String>()

    /**
     * Created on first use, which is in initView.
     */
    private val mCountryAdapter by lazy { CountryAdapter() }

    /**
     * Set through setOnConfirmListener. When it is null, a pick only closes the sheet.
     */
    private var onConfirmListener: ((CountryArea) -> Unit)? = null

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialogFragment
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val bottomSheetView =
                it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // Sizes the sheet to 80% of the full screen height, so 2000 px gives 1600. It then
            // opens the sheet fully expanded rather than at its peek height.
            bottomSheetView?.let { sheet ->
                val layout = sheet.layoutParams
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                layout.height = (screenHeight * 0.8).toInt()
                sheet.layoutParams = layout
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContentView = inflater.inflate(R.layout.dialog_country_picker, container, false)

        findView()

        initView()

        setListener()

        // Starts the request last, after the adapter and listeners exist. The results appear
        // through updateView.
        getData()

        return mContentView
    }

    override fun findView() {
        mIvClose = mContentView?.findViewById(R.id.ivClose)
        mRecyclerView = mContentView?.findViewById(R.id.recyclerView)
        mIndexBar = mContentView!!.findViewById(R.id.indexBar)
    }

    override fun initView() {
        mRecyclerView!!.run {
            layoutManager = LinearLayoutManager(this@CountryAreaPicker.context)
            // Both decorations share mLetterList, which is still empty here and is filled later in
            // getData.
            addItemDecoration(CityItemDecoration(this@CountryAreaPicker.context, mLetterList))
            addItemDecoration(FloatingBarItemDecoration(this@CountryAreaPicker.context, mLetterList))

            adapter = mCountryAdapter
        }
    }

    override fun setListener() {
        mIvClose?.setOnClickListener { dismiss() }

        mIndexBar?.setOnTouchingLetterChangedListener(object :
            IndexBar.OnTouchingLetterChangeListener {
            override fun onTouchingLetterChanged(s: String) {
                // The map holds the common section's full title, not this short label, so this
                // label is handled here and jumps to the top.
                if (s == "常用") {
                    (mRecyclerView?.layoutManager as LinearLayoutManager)
                        .run {
                            scrollToPositionWithOffset(0, 0)
                        }
                    return
                }

                // Scans the section starts for the touched letter and scrolls that row to the top.
                // The labelled return leaves the forEach at the first match, and a letter with no
                // match leaves the list where it is.
                run outloop@{
                    mLetterList.keys.forEach {
                        if (mLetterList[it] == s) {
                            (mRecyclerView?.layoutManager as LinearLayoutManager)
                                .run {
                                    scrollToPositionWithOffset(it, 0)
                                }
                            return@outloop
                        }
                    }
                }

            }

            override fun onTouchingStart(s: String) {}

            override fun onTouchingEnd(s: String) {}

        })

        // Hands the tapped item to the caller, then closes the sheet.
        mCountryAdapter.setOnItemClickListener {
            onConfirmListener?.invoke(it)
            dismiss()
        }
    }

    override fun getData() {
        // Network work runs on the io scheduler and the callbacks run on the main thread, so these
        // fields are only written there. A null page or null data is treated as an empty list.
        mService.getCountryAreaList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {

                },
                onComplete = {
                    updateView()
                },
                onNext = { pagination: Pagination<CountryArea>? ->
                    var dataList: List<CountryArea> = pagination?.data ?: ArrayList()

                    val groupList = groupByFirstLetter(dataList)

                    mIndexList = groupList.mapIndexed { index, sectionData ->
                        if (index == 0) "常用" else sectionData.title
                    }

                    var position = 0
                    groupList.forEach {
                        // Records where each section begins in the flattened list. With 3 common
                        // items and 5 under A, the common title sits at 0, A at 3 and B at 8. If
                        // the common section is empty, its entry at 0 is overwritten by the first
                        // letter group.
                        mLetterList[position] = it.title
                        position += it.data.size
                    }

                    mDataSource = groupList.flatMap { it.data }

                }
            ).addTo(mCompositeDisposable)
    }

    override fun updateView() {
        // Called from onComplete, so nothing is shown until the stream ends.
        mCountryAdapter.setNewData(mDataSource)

        mIndexBar!!.setNavigators(mIndexList)
    }

    override fun onDestroy() {
        // Disposing the subscription stops its callbacks from touching views after the fragment is
        // gone.
        mCompositeDisposable.dispose()

        super.onDestroy()
    }

    /** 常用国家/地区在前，其余按拼音首字母分组 */
    private fun groupByFirstLetter(cities: List<CountryArea>): List<SectionData> {
        // Entries with isCommon == 1 form the first section. They also stay in their letter groups
        // below, so each of them is listed twice.
        val hotSectionData = SectionData("常用国家/地区", cities.filter {
            it.isCommon == 1
        })

        // 分组：按首字母分类
        val groupedMap = cities.groupBy { city ->
            // 提取拼音首字母，空拼音默认归入Z
            val firstChar = city.countryAreaPinYin.firstOrNull()?.uppercaseChar() ?: 'Z'
            // Uppercasing puts "a" and "A" in one group, so pinyin "faguo" lands under F. The
            // sorted map then orders groups by character code.
            firstChar
        }.toSortedMap() // 按首字母A→Z排序

        // Puts the common section first, even when it is empty.
        return listOf(hotSectionData) + groupedMap.map { (letter, cityList) ->
            SectionData(
                title = letter.toString(),
                data = cityList
            )
        }
    }

    /** 数据封装类（分组后的数据结构）：分组标签 + 该标签下的国家/地区列表 */
    data class SectionData(
        val title: String, // 分组标签（如"A"）
        val data: List<CountryArea> // 该分组下的国家/地区
    )

    /**
     * Returns this so the call can be chained before the dialog is shown.
     */
    fun setOnConfirmListener(listener: (CountryArea) -> Unit): CountryAreaPicker {
        onConfirmListener = listener
        return this
    }

    /**
     * Binds one row per CountryArea and reports taps through its own listener, which the picker
     * sets in setListener.
     */
    class CountryAdapter : BaseQuickAdapter<CountryArea, BaseViewHolder>(null) {

        private var onItemClickListener: ((CountryArea) -> Unit)? = null

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return createBaseViewHolder(parent, R.layout.item_active_city)
        }

        override fun convert(helper: BaseViewHolder?, item: CountryArea?) {
            helper!!.run {
                getView<TextView>(R.id.tv_city_name).run {
                    setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            com.miridor.lib.R.color.text_red
                        )
                    )

                    text = item?.countryAreaName

                    setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            com.miridor.lib.R.color.text_0
                        )
                    )
                }

                // The check mark is hidden on every bind.
                setGone(R.id.iv_checked, false)

                // The click listener is set again on each bind, so a recycled row reports the item
                // it now shows.
                itemView.setOnClickListener { onItemClickListener?.invoke(item!!) }
            }
        }

        fun setOnItemClickListener(listener: (CountryArea) -> Unit) {
            onItemClickListener = listener
        }
    }
}
