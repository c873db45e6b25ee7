/*
 * Chat input action that opens TicketToChatActivity for its session. When that activity returns
 * RESULT_OK with data, the action sends the returned ShowAttachment as a custom message. It then
 * posts a sticky TransformEvent. The request code passes through makeRequestCode on the way out,
 * while the result is matched against the plain TICKET_REQUEST.
 */
package com.miridor.chat.nim

import android.app.Activity
import android.content.Intent
import com.miridor.chat.event.TransformEvent
import com.miridor.chat.nim.attachment.ShowAttachment
import com.miridor.chat.team.TicketToChatActivity
import com.miridor.lib.R
import com.netease.nimlib.sdk.msg.MessageBuilder
import org.greenrobot.eventbus.EventBus
import soltebex.nimuikit.business.session.actions.BaseAction

class TicketAction(private val sessionId: String) : BaseAction(R.drawable.nim_ticket_action, R.string.nim_ticket_action) {

    override fun onClick() {
        val activity: Activity = activity
        TicketToChatActivity.actionStart(activity, sessionId, makeRequestCode(TICKET_REQUEST));
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TICKET_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // The as? cast gives null when the extra is absent or of another type. The title is
            // then null too, and the message is still sent.
            val attachment: ShowAttachment? = data.getSerializableExtra(EXTRA_TICKET_DATA) as? ShowAttachment
            sendMessage(MessageBuilder.createCustomMessage(sessionId, sessionType, attachment?.attachmentBean?.title, attachment))
            // Posted sticky after sending, so subscribers that register later still receive it.
            EventBus.getDefault().postSticky(TransformEvent())
        }
    }

    companion object {
        const val TICKET_REQUEST = 9
        const val EXTRA_TICKET_DATA = "extra_ticket_data"
    }

}
