/*
 * Builds a share request from the bridge call's JSON fields and hands it to the share manager with
 * the web view's context; a missing payload ends the call silently.
 */
package com.miridor.web.jsbridge;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.web.JsBridgeHandlerImpl;
import com.miridor.share.ShareBean;
import com.miridor.share.ShareListener;
import com.miridor.share.ShareManager;

public class ShareJsBridgeHandler extends JsBridgeHandlerImpl {

    @Override
    public void exec() {
        JSONObject param = jsBridgeBean().jsonObject;
        if (param == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        // getIntValue yields 0 when shareType is absent, while the string getters yield null for
        // missing fields.
        shareBean.setShareType(param.getIntValue("shareType"));
        shareBean.setTitle(param.getString("title"));
        shareBean.setDesc(param.getString("desc"));
        shareBean.setImgUrl(param.getString("imgUrl"));
        shareBean.setLink(param.getString("link"));
        shareBean.setMpLink(param.getString("mpLink"));
        // The listener callbacks take no action, so the outcome of sharing is not reported back to
        // the page.
        ShareManager.share(getWebView().getContext(), shareBean, new ShareListener() {
            @Override
            public void onSelect(String platform) {

            }

            @Override
            public void onCancel(String platform) {

            }

            @Override
            public void onSuccess(String platform) {

            }

            @Override
            public void onError(String platform) {

            }
        });
    }
}
