/*
 * Callbacks a reply screen exposes for input state, clearing text, success and empty-text cases.
 */
package com.miridor.feed

interface IReplyView {

    fun enableInput()

    fun disableInput()

    fun clearReplyText()

    fun onReplySuccess()

    fun onReplyTextEmpty()
}
