// Stand-in for the NIM UI kit (soltebex.nimuikit, the vendor kit of the NIM IM service, copied into the app
// as a module the tree lacks; see NimUIKit): what a session screen does for its actions.
package soltebex.nimuikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    boolean sendMessage(IMMessage message);
}
