package com.miridor.feed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.titlebar.BaseTitleBar;

public class TopicSearchActivity extends BaseActivity {

    public static void actionStart(Context context) {
        HttpURL url = new HttpURL("soltebex://topic_search");
        Intent intent = new Intent(Intent.ACTION_VIEW, url.toUri());
        context.startActivity(intent);
    }

    @Override
    public Fragment getBaseFragment() {
        return TopicSearchFragment.newInstance();
    }

    /**
     * No default title bar; the fragment layout carries its own cancel button.
     */
    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }
}
