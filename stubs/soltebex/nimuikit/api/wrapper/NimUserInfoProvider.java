// Stand-in for the NIM UI kit (soltebex.nimuikit, the vendor kit of the NIM IM service, copied into the app
// as a module the tree lacks; see NimUIKit): user names and avatars, from the SDK's
// user service.
package soltebex.nimuikit.api.wrapper;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class NimUserInfoProvider implements UserInfoProvider {
    public NimUserInfoProvider(Context context) {
    }

    @Override
    public UserInfo getUserInfo(String account) {
        return account == null ? null : NIMClient.getService(UserService.class).getUserInfo(account);
    }
}
