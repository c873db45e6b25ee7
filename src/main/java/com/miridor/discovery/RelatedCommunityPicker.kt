/*
 * A `LinearLayout` that shows either default title and description texts or the name of a selected
 * community. `onFinishInflate` looks up the child views. `setCommunity` switches which of them is
 * visible and records the choice in `mHasSelectedCommunity`. The view fields are null until
 * inflation finishes, so an earlier `setCommunity` call changes only the flag.
 */
package com.miridor.discovery

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.miridor.android.R
import com.miridor.lib.model.CommunityBean

class RelatedCommunityPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private var mTvRelatedCommunity: TextView? = null
    private var mDefaultTitle: TextView? = null
    private var mDefaultDesc: TextView? = null
    /**
     * Public and writable from outside. Here it is set only by `setCommunity`, true exactly when a
     * non-null community was passed.
     */
    var mHasSelectedCommunity = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        mDefaultTitle = findViewById(R.id.tv_default_title)
        mDefaultDesc = findViewById(R.id.tv_default_desc)
        mTvRelatedCommunity = findViewById(R.id.rv_related_community)
        initView()
        setListener()
    }

    private fun initView() {
        val fl_container = findViewById<FrameLayout>(R.id.related_community_container)
    }

    /**
     * Null shows the default texts and hides the name. A community hides the defaults and shows
     * its name, and the flag is set to match in each case.
     */
    fun setCommunity(communityBean: CommunityBean?) {
        if (communityBean == null) {
            mDefaultTitle?.visibility = VISIBLE
            mDefaultDesc?.visibility = VISIBLE
            mTvRelatedCommunity?.visibility = GONE
            mHasSelectedCommunity = false
        } else {
            //有圈子才显示
            mDefaultTitle?.visibility = GONE
            mDefaultDesc?.visibility = GONE
            mTvRelatedCommunity?.visibility = VISIBLE
            mTvRelatedCommunity?.text = communityBean?.name
            mHasSelectedCommunity = true
        }
    }

    private fun setListener() {}
}
