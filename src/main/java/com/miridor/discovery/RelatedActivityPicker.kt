/*
 * Switches an inflated layout between a default title-and-description prompt and a single text
 * that shows a chosen activity name. The three child views are looked up once inflation finishes,
 * and setActivity then toggles their visibility.
 */
package com.miridor.discovery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.miridor.android.R

class RelatedActivityPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var mDefaultTitle: TextView? = null
    private var mDefaultDesc: TextView? = null
    private var mTvRelatedActivity: TextView? = null

    /**
     * The child views exist only after inflation, so a setActivity call made before this point has
     * no effect because every access uses ?. calls.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mDefaultTitle = findViewById(R.id.tv_default_title)
        mDefaultDesc = findViewById(R.id.tv_default_desc)
        mTvRelatedActivity = findViewById(R.id.tv_related_activity)
    }

    /**
     * A null name shows the default pair and hides the activity text. Any non-null name, even an
     * empty one, hides the default pair and shows that name.
     */
    fun setActivity(activityName: String?) {
        if (activityName == null) {
            mDefaultTitle?.visibility = View.VISIBLE
            mDefaultDesc?.visibility = View.VISIBLE
            mTvRelatedActivity?.visibility = View.GONE
        } else {
            mDefaultTitle?.visibility = View.GONE
            mDefaultDesc?.visibility = View.GONE
            mTvRelatedActivity?.visibility = View.VISIBLE
            mTvRelatedActivity?.text = activityName
        }
    }
}
