/*
 * Hosts NSearchFragment as its only content, with no default title bar and an empty start
 * animation. A static helper sends an ACTION_VIEW intent for the search_review custom-scheme URI
 * to whichever activity handles it.
 */
package com.miridor.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNSlideActivity;

/**
 * 搜索建议页面
 */
public class SearchSuggestionAcitivity extends PNSlideActivity {

    public static void actionStartReview(Context context) {
        HttpURL httpUrl = new HttpURL("soltebex://search_review");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(httpUrl.toString()));
        context.startActivity(intent);
    }

    @Override
    public BaseFragment getBaseFragment() {
        return new NSearchFragment();
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Returning null leaves the screen without a default title bar, so the fragment's own
        // cancel button closes it.
        return null;
    }

    @Override
    public void setStartAnim() {

    }
}
