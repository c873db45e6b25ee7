/*
 * Opens a user's home page for the given user by firing an ACTION_VIEW intent built from a
 * custom-scheme URL.
 */
package com.miridor.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.miridor.lib.domain.UserBean
import com.miridor.lib.network.HttpURL

class LikeItemClickListener(context: Context, userBean: UserBean):View.OnClickListener{
    private val mUserBean = userBean
    private val mContext = context
    override fun onClick(view: View?) {
        val url = HttpURL("soltebex://user_home")
        // The user id travels as a query parameter; the intent only resolves if some activity
        // handles this scheme.
        url.addQueryParam("userId", "${mUserBean.userId}")
        val webIntent = Intent(Intent.ACTION_VIEW,
                Uri.parse(url.toString()))
        mContext.startActivity(webIntent)
    }
}
