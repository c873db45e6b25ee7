/*
 * Declares a marker annotation with no members that is kept only in source.
 */
package com.miridor.business.purchase

import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class SortMode
