package com.miridor.feed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.network.HttpURL;

public class TopicMineActivity extends BaseActivity {

    public static void actionStart(Context context) {
        HttpURL url = new HttpURL("soltebex://topic_mine");
        Intent intent = new Intent(Intent.ACTION_VIEW, url.toUri());
        context.startActivity(intent);
    }

    @Override
    public Fragment getBaseFragment() {
        return TopicListFragment.newInstance(1);
    }

    /**
     * Only signed-in users can open this screen.
     */
    @Override
    protected boolean isNeedLogin() {
        return true;
    }

    @Override
    public boolean isNoFragment() {
        return true;
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

}
