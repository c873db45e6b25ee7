// Stand-in for the NIM UI kit (soltebex.nimuikit, the vendor kit of the NIM IM service, copied into the app
// as a module the tree lacks; see NimUIKit): taps on a message's sender.
package soltebex.nimuikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);

    void onAckMsgClicked(Context context, IMMessage message);
}
