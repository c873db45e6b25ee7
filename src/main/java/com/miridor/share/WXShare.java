/*
 * Shares to a single WeChat contact. After a null check on the handler, it registers a WXUtils
 * listener that relays success, error and cancel with this target. It then reads the ShareBean and
 * sends it either as a scheme share or as a web page share.
 */
package com.miridor.share;

import android.content.Context;
import android.text.TextUtils;

import com.miridor.sso.wx.WXUtils;

public class WXShare implements IShare {
    @Override
    public String getLabel() {
        return "微信好友";
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_share_wx;
    }

    @Override
    public boolean share(Context context, final IShareHandler shareHandler) {
        // Without a handler there is no content to fetch and nothing to report to. So false is
        // returned before any listener is registered.
        if (shareHandler == null)
            return false;
        WXUtils.registerWxApiListener(new WXUtils.IWxApiListener() {
            @Override
            public void onSucess() {
                shareHandler.onSuccess(WXShare.this);
            }

            @Override
            public void onError() {
                shareHandler.onError(WXShare.this);
            }

            @Override
            public void onCancel() {
                shareHandler.onCancel(WXShare.this);
            }
        });
        ShareBean shareBean = shareHandler.getShareBean(this);
        // A non-empty scheme takes priority. A bean with both scheme and webUrl set goes through
        // shareScheme, and its webUrl is ignored. A null or empty scheme falls through to the web
        // URL share.
        if (!TextUtils.isEmpty(shareBean.scheme)) {
            return WXUtils.shareScheme(context, shareBean.title, shareBean.desc, shareBean.bitmap, shareBean.scheme, shareBean.extra);
        } else {
            return WXUtils.shareWithFriend(context, shareBean.title, shareBean.desc, shareBean.bitmap, shareBean.webUrl, shareBean.extra, true);
        }
    }
}
