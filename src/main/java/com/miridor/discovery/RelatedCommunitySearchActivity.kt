/*
 * Runs a community search screen. It picks a browse or selection mode and a has-selected flag from
 * the launch scheme or intent extras, then places a category fragment and a result-list fragment
 * in their containers. Typed text is debounced, trimmed and stored in the view model's keyword
 * LiveData, and every keyword change resets the list fragment with the current mode. onCreate sets
 * the order: read the mode extra, inflate the layout, then findView, initView, getData and
 * setListener, so the views exist before any listener attaches.
 */
package com.miridor.discovery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.obdelia.azeroth.utils.KeyboardUtils
import com.miridor.android.R
import com.miridor.lib.log.PnEventLog
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.lib.view.EditTextHasIconAndClear
import com.miridor.main.PNBaseActivity
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * 关联社圈搜索界面
 */
class RelatedCommunitySearchActivity: PNBaseActivity() {

    private var vm: RelatedCommunitySearchViewModel = RelatedCommunitySearchViewModel()
    private var mflSearchCommunityFragment: RelatedCommunityListFragment? = null
    private var mAction = BROWSE_MODE
    private var mHasSelectedCommunity = false

    private var mEmptyView: RelatedCommunitySearchEmptyView? = null

    override fun initView() {
        super.initView()
        // Scheme parameters come first. With no action parameter, only the flag is read from
        // extras and the mode set in onCreate stays. Example: action=1&hasSelected=1 gives
        // SELECTION_MODE and true. action=1 alone leaves the flag false and ignores any extra.
        // action=x throws and falls back to BROWSE_MODE and false.
        if (getValueFromScheme("action").isNullOrEmpty()) {
            mHasSelectedCommunity = intent.getBooleanExtra("hasSelected", false)
        } else {
            try {
                mAction = Integer.parseInt(getValueFromScheme("action"))
                if (getValueFromScheme("hasSelected").isNullOrEmpty().not()) {
                    mHasSelectedCommunity =
                        Integer.parseInt(getValueFromScheme("hasSelected")) == 1
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mAction = BROWSE_MODE
                mHasSelectedCommunity = false
            }
        }
        mEmptyView = RelatedCommunitySearchEmptyView(this)

        val transaction = this.supportFragmentManager.beginTransaction()

        // The category fragment gets both the mode and the flag, while the list fragment below
        // gets only the mode.
        val fragment =
            RelatedCommunityCategoryFragment.newInstance(mAction, mHasSelectedCommunity)
        transaction.replace(R.id.FlSearchCommunityCategoryFragment, fragment, "CommunitySearchFragment")
        transaction.commit()

        mflSearchCommunityFragment =
            RelatedCommunityListFragment.newInstance(mAction)

        with(this.supportFragmentManager.beginTransaction()) {

            mflSearchCommunityFragment?.let {
                replace(R.id.FlSearchCommunityFragment, it, "FlSearchCommunityFragment")

                commit()
            }
        }
        // Sets an empty keyword before setListener registers its observer. LiveData delivers this
        // latest value once the activity is active, so the list fragment gets a first reset with
        // an empty keyword.
        vm.keyword.value = ""
    }

    override fun createDefaultTitleBar(): BaseTitleBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate and initView, so the scheme parsing in initView can still
        // replace it.
        mAction = intent.getIntExtra(TAG_ACTION, BROWSE_MODE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_related_community_search)
        findView()
        initView()
        getData()
        setListener()
    }

    /**
     * 设置监听
     */
    override fun setListener() {
        super.setListener()
        // Returns false, so Enter is not consumed and the field still handles it. onKey runs on
        // both key down and key up, so the keyboard is hidden twice per press.
        findViewById<EditTextHasIconAndClear>(R.id.et_search_community).getEditText()
            .setOnKeyListener(
            object : View.OnKeyListener{
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        KeyboardUtils.hideSoftInput(this@RelatedCommunitySearchActivity)
                    }
                    return false
                }
            })

        // Cancel empties the field, which after the debounce sets an empty keyword and hides the
        // result list. It then drops focus, which hides this button again through the focus
        // listener.
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<EditTextHasIconAndClear>(R.id.et_search_community).clearText()
                findViewById<EditTextHasIconAndClear>(R.id.et_search_community).getEditText().clearFocus()
                KeyboardUtils.hideSoftInput(findViewById<EditTextHasIconAndClear>(R.id.et_search_community))
            }
        })

        findViewById<ImageView>(R.id.btn_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finishAfterTransition()
            }
        })

        // The cancel button shows only while the field has focus, and gaining focus logs a click
        // under scheme().
        findViewById<EditTextHasIconAndClear>(R.id.et_search_community).getEditText()
            .onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                run {
                    if (hasFocus) {
                        PnEventLog.onClickLog("搜索", scheme())
                        findViewById<TextView>(R.id.btn_cancel).visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
                    }
                }
            }
        }

        // A 300 ms debounce means fast typing gives one emission: typing "ab" quickly emits only
        // "ab". Trimming turns "  ab " into "ab", and whitespace-only input counts as empty and
        // hides the list container.
        RxTextView.textChanges(
            findViewById<EditTextHasIconAndClear>(R.id.et_search_community).getEditText() ?:
            throw NullPointerException()
        )
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<CharSequence> {
                override fun onNext(t: CharSequence) {
                    vm.keyword.value = t.toString().trim()
                    if (t.toString().trim().isNotEmpty()) {
                        findViewById<FrameLayout>(R.id.fl_search_community_list).visibility = View.VISIBLE

                    } else {
                        findViewById<FrameLayout>(R.id.fl_search_community_list).visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

            })

        with(vm) {
            // Each non-null keyword restarts the list fragment's search with 0 and the current
            // mode. If the list fragment is null, nothing happens.
            keyword.observe(this@RelatedCommunitySearchActivity, Observer {
                if (it != null) {
                    mflSearchCommunityFragment?.reset(it, 0, mAction)
                }
            })
        }

    }

    override fun scheme(): String = "group_list"


    private var mSearchCompositeDisposable = CompositeDisposable()

    companion object {

        const val BROWSE_MODE = 0
        const val SELECTION_MODE = 1

        const val TAG_ACTION = "withSelected"
        const val TAG_HAS_SELECTED = "hasSelected"
        const val TAG_NAME_LIST = "CommunityNameList"

        // This class reads these extras back: the mode from TAG_ACTION in onCreate, and the flag
        // in initView under the same key as TAG_HAS_SELECTED. The defaults give browse mode with
        // no selection.
        fun actionStart(context: Activity, action: Int = BROWSE_MODE, hasSelected: Boolean = false) {
            val intent = Intent(context, RelatedCommunitySearchActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(TAG_ACTION, action)
            bundle.putBoolean(TAG_HAS_SELECTED, hasSelected)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSearchCompositeDisposable.clear()
    }

    /**
     * Like cancel, but the text stays. Dropping focus still hides the cancel button.
     */
    fun clearEditTextFocus() {
        findViewById<EditTextHasIconAndClear>(R.id.et_search_community).getEditText().clearFocus()
        KeyboardUtils.hideSoftInput(findViewById<EditTextHasIconAndClear>(R.id.et_search_community))
    }
}
