/*
 * Contract for handing over the reply being answered, where null is accepted.
 */
package com.miridor.feed

import com.miridor.lib.model.Reply

interface IReplySend {

    fun setReplyTo(reply:Reply?)
}
