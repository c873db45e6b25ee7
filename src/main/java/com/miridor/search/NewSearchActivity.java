/*
 * Hosts the search screen as a sliding activity whose content is a fresh NSearchFragment and which
 * has no default title bar. A static helper opens the search_review deep link through an implicit
 * view intent.
 */
package com.miridor.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.SlideActivity;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.titlebar.BaseTitleBar;

public class NewSearchActivity extends SlideActivity {


    /**
     * The system resolves the custom-scheme URI, so whichever activity declares a matching intent
     * filter is the one that opens.
     */
    public static void actionStartReview(Context context) {
        final HttpURL url = new HttpURL("soltebex://search_review");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
        context.startActivity(intent);
    }


    /**
     * The empty body means nothing is done at this start hook.
     */
    @Override
    public void setStartAnim() {

    }

    @Override
    public BaseFragment getBaseFragment() {
        return new NSearchFragment();
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }
}
