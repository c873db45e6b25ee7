package com.miridor.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Head of the messages tab (layout_user_message_header): the notice kinds one under the other.
 */
class UserMsgHomeHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
