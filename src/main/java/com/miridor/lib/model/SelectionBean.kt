/*
 * Open base class that gives subclasses a mutable selection flag, false until set.
 */
package com.miridor.lib.model

open class SelectionBean {
    var isSelected: Boolean = false
}
