// Stand-in for the NIM UI kit (soltebex.nimuikit, the vendor kit of the NIM IM service, copied into the app
// as a module the tree lacks; see NimUIKit): the session an action works in.
package soltebex.nimuikit.business.session.module;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class Container {
    public final Activity activity;
    public final String account;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;

    public Container(Activity activity, String account, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }
}
