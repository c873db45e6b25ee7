package com.miridor.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.miridor.lib.model.Reply
import com.miridor.lib.network.HttpURL

class ReplyItemClickListener(private val mContext: Context, private val mReply: Reply) : View.OnClickListener {
    override fun onClick(v: View?) {
        val url = HttpURL("soltebex://user_home")
        url.addQueryParam("userId", "" + mReply.userId)
        mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
    }
}
