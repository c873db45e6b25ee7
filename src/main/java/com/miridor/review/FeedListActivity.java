/*
 * Opens a screen listing the signed-in user's feeds in one of two modes, favorites or reviews,
 * carried as the int extra "type". The hosted fragment receives the same extras as its arguments,
 * and the title is chosen from that type.
 */
package com.miridor.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.miridor.main.PNSlideActivity;

public class FeedListActivity extends PNSlideActivity {

    private static int TYPE_REVIEW = 1;
    private static int TYPE_FAV = 2;

    public static void actionStartFavorite(Context context){
        Intent intent = new Intent(context, FeedListActivity.class);
        intent.putExtra("type",TYPE_FAV);
        context.startActivity(intent);
    }

    public static void actionStartReview(Context context){
        Intent intent = new Intent(context, FeedListActivity.class);
        intent.putExtra("type",TYPE_REVIEW);
        context.startActivity(intent);
    }

    @Override
    public Fragment getBaseFragment() {
        FeedListFragment fragment = new FeedListFragment();
        // All the intent extras are handed over, so the fragment reads "type" from its arguments.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra defaults to 1, which is the review mode.
        int type = getIntent().getIntExtra("type",1);

        setTitle(type == TYPE_FAV ? "想看的演出" : "我的评论");

    }

    @Override
    protected boolean isNeedLogin() {
        // Requires a logged-in user, since the list is fetched by the account's user id.
        return true;
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

}
