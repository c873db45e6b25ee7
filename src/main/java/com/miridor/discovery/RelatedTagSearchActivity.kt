/*
 * Lets the user pick up to five tags from a server-recommended set merged with tags passed in by
 * the caller, then sends the picks back through EventBus. onCreate finds the views, builds the
 * adapter over outputTagNameList, starts the fetch and wires the clicks, in that order because
 * initView needs the found RecyclerView and setListener needs the adapter. When the fetch
 * finishes, passed-in tags are merged as selected and every selected bean is copied into
 * resultList. Item clicks then toggle entries and keep resultList and the isSelect flags in step.
 */
package com.miridor.discovery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obdelia.azeroth.utils.ToastUtils
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.miridor.android.R
import com.miridor.events.TagEvent
import com.miridor.lib.model.TagBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.FeedService
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.PNBaseActivity

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

class RelatedTagSearchActivity : PNBaseActivity() {
    private var rvTagList: RecyclerView? = null
    private var btnCancel: TextView? = null
    private var btnSave: TextView? = null

    var outputTagNameList: MutableList<TagBeanWithSelect> = mutableListOf()

    private var adapter: RelatedTagAdapter? = null
    var feedService: FeedService = OkHttpUtil.createService(FeedService::class.java)
    /**
     * Holds the selected beans in the order they were picked; the five-tag limit counts this list,
     * and Save sends it.
     */
    private val resultList = mutableListOf<TagBean>()
    private val maxSelectNum = 5
    companion object {
        fun actionStart(context: Context) {
            val intent = Intent(context, RelatedTagSearchActivity::class.java)
            context.startActivity(intent)
        }

        const val TAG_NAME_LIST = "tagNameList"
        fun actionStart(context: Context, inputTagNameList: List<TagBean>) {
            val intent = Intent(context, RelatedTagSearchActivity::class.java)
            // The cast throws ClassCastException at runtime unless the list passed in is itself
            // Serializable, as an ArrayList is.
            intent.putExtra(TAG_NAME_LIST, inputTagNameList as Serializable)
            context.startActivity(intent)
        }
    }

    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_related_tag_search)
        findView()
        initView()
        getData()
        setListener()
    }

    override fun findView() {
        super.findView()
        rvTagList = findViewById(R.id.rv_tag_list)
        btnCancel = findViewById(R.id.tv_related_tag_cancel)
        btnSave = findViewById(R.id.tv_related_tag_save)
    }

    override fun initView() {
        super.initView()

        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexWrap = FlexWrap.WRAP
        adapter = RelatedTagAdapter(R.layout.item_search_tag_round, outputTagNameList)
        rvTagList?.adapter = adapter
        rvTagList?.layoutManager = layoutManager
    }

    override fun updateView() {
        super.updateView()
        notifyDataChanged()

        // 延迟2秒后再刷新一次
        rvTagList?.postDelayed({ notifyDataChanged() }, 2000)
    }

    override fun getData() {
        super.getData()
        // subscribeOn runs the request on the IO pool and observeOn brings the callbacks to the
        // main thread. Every change to outputTagNameList and resultList below therefore happens on
        // the UI thread.
        feedService.fetchRecommendChoiceTag()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<TagBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(tagBeanList: List<TagBean>) {
                    // Recommended tags arrive unselected; an entry with the same name gets the new
                    // bean and has its selection cleared.
                    addOrInsertList(outputTagNameList, tagBeanList, false)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    onComplete()
                }

                // Runs after the stream completes, and also after onError, so passed-in tags are
                // always merged and preselected.
                override fun onComplete() {
                    // 将传入的标签合并到列表中并标记为选中
                    try {
                        val serializableExtra = intent.getSerializableExtra(TAG_NAME_LIST)
                        if (serializableExtra != null) {
                            val inputTagNameList =
                                (serializableExtra as List<*>).filterIsInstance<TagBean>()
                            // Merged after the recommended tags, so a passed-in tag with the same
                            // name as a recommended one ends up selected.
                            addOrInsertList(outputTagNameList, inputTagNameList, true)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Seeds resultList from the merged flags. For example, two passed-in tags give
                    // resultList a size of 2 and leave three more picks.
                    val resultIterator = outputTagNameList.iterator()
                    while (resultIterator.hasNext()) {
                        val tagBeanWithSelect = resultIterator.next()
                        if (tagBeanWithSelect.isSelect) {
                            tagBeanWithSelect.tagBean?.let { resultList.add(it) }
                        }
                    }
                    updateView()
                }
            })
    }

    private fun changeTagState(position: Int, isSelect: Boolean) {
        if (isSelect) {
            // At the limit, a selection is refused with a toast and nothing changes: with 5
            // already chosen, a sixth tap returns before isSelect is set.
            if (resultList.size >= maxSelectNum) {
                ToastUtils.showShort("最多添加" + maxSelectNum + "个标签哦")
                return
            } else {
                outputTagNameList[position].tagBean?.let { resultList.add(it) }
            }
        } else {
            // List.remove drops the first element equal to this bean, so removal depends on how
            // TagBean defines equality.
            outputTagNameList[position].tagBean?.let { resultList.remove(it) }
        }
        outputTagNameList[position].isSelect = isSelect
        notifyDataChanged()
    }

    override fun setListener() {
        super.setListener()
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                R.id.tv_video_tag_name_status_off ->
                    changeTagState(position, true)
                R.id.tv_video_tag_name_status_on ->
                    changeTagState(position, false)
            }
        }
        btnCancel?.setOnClickListener { finishAfterTransition() }
        btnSave?.setOnClickListener {
            // Posts resultList itself as a sticky event, so a subscriber that registers later
            // still receives the latest selection.
            EventBus.getDefault().postSticky(TagEvent(resultList))
            finishAfterTransition()
        }
    }

    fun addOrInsertList(
        outputTagNameList: MutableList<TagBeanWithSelect>,
        tagBeanList: List<TagBean>,
        isSelect: Boolean) {
        // Compares by name against every existing entry, updates all entries that match, and
        // appends only when none matched. Example: existing [cat unselected] plus input [cat, dog]
        // with isSelect true gives [cat selected with the new bean, dog selected].
        for (tagBean in tagBeanList) {
            val tagName = tagBean.name
            var isSameTag = false
            for (tagBeanWithSelect in outputTagNameList) {
                if (tagBeanWithSelect.tagBean?.name == tagName) {
                    isSameTag = true
                    tagBeanWithSelect.tagBean = tagBean
                    tagBeanWithSelect.isSelect = isSelect
                }
            }
            if (!isSameTag) {
                outputTagNameList.add(TagBeanWithSelect(tagBean, isSelect))
            }
        }
    }

    private fun notifyDataChanged() {
        // Passes each item as a payload, so visible rows are rebound without a full data-set
        // refresh.
        for (i in outputTagNameList.indices) {
            adapter?.notifyItemChanged(i, outputTagNameList[i])
        }
    }
}
