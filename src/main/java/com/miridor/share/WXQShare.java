/*
 * Shares to WeChat moments. It registers a WXUtils listener that forwards success, error and
 * cancel to the handler together with this target. It then fetches the ShareBean from the handler
 * and passes its title, description, bitmap, web URL and extra to shareWithFriends.
 */
package com.miridor.share;

import android.content.Context;

import com.miridor.sso.wx.WXUtils;

public class WXQShare implements IShare {
    @Override
    public String getLabel() {
        return "朋友圈";
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_share_wxq;
    }

    @Override
    public boolean share(Context context, final IShareHandler shareHandler) {
        // Registered before the share starts, so the outcome callbacks are in place when a result
        // comes back.
        WXUtils.registerWxApiListener(new WXUtils.IWxApiListener() {
            @Override
            public void onSucess() {
                shareHandler.onSuccess(WXQShare.this);
            }

            @Override
            public void onError() {
                shareHandler.onError(WXQShare.this);
            }

            @Override
            public void onCancel() {
                shareHandler.onCancel(WXQShare.this);
            }
        });
        // Only webUrl is used as the link here, and the bean's scheme field is not read.
        ShareBean shareBean = shareHandler.getShareBean(this);

        // The boolean from WXUtils is returned as this method's result.
        return WXUtils.shareWithFriends(context, shareBean.title, shareBean.desc, shareBean.bitmap, shareBean.webUrl, shareBean.extra, true);

    }
}
