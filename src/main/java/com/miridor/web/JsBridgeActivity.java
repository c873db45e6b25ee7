/*
 * Activity that hosts hybrid pages as a JsBridgeHost. Navigation requests from the page go to
 * NavigationHelper. initShare stores the page's share data and adds a share button to the title
 * bar; tapping it builds a ShareBean and passes it to ShareManager. getContext returns the
 * activity itself.
 */
package com.miridor.web;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.web.JsBridgeHandler;
import com.obdelia.azeroth.web.JsBridgeHost;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.main.PNBaseActivity;
import com.miridor.share.ShareBean;
import com.miridor.share.ShareListener;
import com.miridor.share.ShareManager;

import java.util.HashMap;

public class JsBridgeActivity extends PNBaseActivity implements JsBridgeHost {

    private JSONObject mShareInfo;

    private final HashMap<String, JsBridgeHandler> mJsHandlerMap = new HashMap<>();

    @Override
    public void startActivity(final String data) {

        NavigationHelper.goTo(JsBridgeActivity.this, data);
    }

    @Override
    public void finishAfterTransition() {
        super.finishAfterTransition();
    }

    @Override
    public void initShare(JSONObject jsonObject) {

        // The button is installed before mShareInfo is assigned, but the click reads the field
        // only when tapped. Calling initShare again replaces the stored data.
        getTitlebar().setRRButton(null, R.drawable.icon_share_gray, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        mShareInfo = jsonObject;
    }

    public void share() {
        // Nothing happens until initShare has stored share data.
        if (mShareInfo == null) return;
        // fastjson's getString returns null for a missing key, so absent fields reach the bean as
        // null.
        ShareInfo info = new ShareInfo(
                mShareInfo.getString("title"),
                mShareInfo.getString("desc"),
                mShareInfo.getString("imgUrl"),
                mShareInfo.getString("link")
        );

        ShareBean bean = new ShareBean();
        bean.setTitle(info.title);
        bean.setDesc(info.desc);
        bean.setLink(info.link);

        // All four callbacks are empty, so the outcome of sharing is ignored.
        ShareManager.share(mContext, bean, new ShareListener() {
            @Override
            public void onSelect(String type) {

            }

            @Override
            public void onSuccess(String type) {

            }

            @Override
            public void onCancel(String type) {

            }

            @Override
            public void onError(String errorInfo) {

            }
        });
    }

    /**
     * 返回Hybid需要的Context
     *
     * @return Context
     */
    @Override
    public Context getContext() {
        return this;
    }

}
