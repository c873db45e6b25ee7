/*
 * Shows one article. It reads an articleId from the launching scheme and loads the mobile article
 * page for that id into a JS-bridge web view.
 */
package com.miridor.discovery;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.Article;
import com.miridor.web.JsBridgeActivity;
import com.miridor.web.PnJsBridgeWebView;

public class ArticleDetailActivity extends JsBridgeActivity implements IViewInit {

    private PnJsBridgeWebView mWebview;
    private ImageView mIvActivityPoster;
    private TextView mTvActivityName;
    private LinearLayout mLayoutReviewActivity;
    private int mArticleId;
    private Article mArticle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String articleIdStr = getValueFromScheme("articleId");
            // A null or non-numeric id throws NumberFormatException, and the activity finishes
            // before any layout is set.
            mArticleId = Integer.parseInt(articleIdStr);
        } catch (NumberFormatException nfe) {
            finishAfterTransition();
            return;
        }
        setContentView(R.layout.layout_only_jsbrige_webview);
        findView();
        initView();
        setListener();
        getData();
    }

    @Override
    public void findView() {
        mWebview = findViewById(R.id.webview);
    }

    @Override
    public void initView() {
        // The activity is bound as bridge host here, before getData loads the page, following the
        // call order in onCreate.
        mWebview.bindJsBridgeHost(this);
    }

    @Override
    public void getData() {
        // getMSiteUrl receives the fixed page address with the parsed id appended as its id query
        // parameter.
        mWebview.loadUrl(NavigationHelper.getMSiteUrl("https://m.ticketapp.example/article/detail.html?id=" + mArticleId));
    }

    @Override
    public void setListener() {

    }
}
