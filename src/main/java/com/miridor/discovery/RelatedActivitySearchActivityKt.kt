/*
 * Shared sentinel ids for the activity picker's currentId extra and pick result.
 */
@file:JvmName("RelatedActivitySearchActivityKt")

package com.miridor.discovery

const val DO_NOT_ASSOCIATE = 0

const val NOT_SELECTED_YET = -1
