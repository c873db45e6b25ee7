/*
 * Callback through which the presenter delivers a fetched activity list.
 */
package com.miridor.video

import com.miridor.lib.model.RelativeActivityBean

interface MentionedActivitiesPresenterListener {
    fun fetchSuccess(relativeActivityBeanList: List<RelativeActivityBean>)
}
