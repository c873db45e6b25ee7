package com.miridor.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.network.HttpURL;

public class TopicHotActivity extends BaseActivity {

    public static void actionStart(Context context) {
        HttpURL url = new HttpURL("soltebex://topic_hot");
        context.startActivity(new Intent(Intent.ACTION_VIEW, url.toUri()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitlebar().setRRButton("我的话题", null, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TopicMineActivity.actionStart(mContext);
            }
        });
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

    @Override
    public Fragment getBaseFragment() {
        // TYPE_HOT makes the fragment page through hot topics rather than the user's joined ones.
        return TopicListFragment.newInstance(TopicListFragment.TYPE_HOT);
    }
}
