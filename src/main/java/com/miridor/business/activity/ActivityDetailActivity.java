package com.miridor.business.activity;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdelia.azeroth.utils.Tinter;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNSlideActivity;

public class ActivityDetailActivity extends PNSlideActivity {

    public static void actionStart(Context context, Integer activityId) {
        actionStart(context, activityId, null);
    }

    public static void actionStart(Context context, Integer activityId, Integer shopId) {
        HttpURL url = new HttpURL("soltebex://activity_detail");
        url.addQueryParam("activityId", "" + activityId);
        // When shopId is omitted, the fragment's parse of it fails and it passes a null shopId to
        // the request.
        if (shopId != null) {
            url.addQueryParam("shopId", "" + shopId);
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, url.toUri()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
    }

    @Override
    public Fragment getBaseFragment() {
        return new ActivityDetailFragment();
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Returning null means no default title bar; the fragment's TitleBarCell is placed in its
        // header container instead.
        return null;
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }
}
