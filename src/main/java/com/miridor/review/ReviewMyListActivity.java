/*
 * Opens the review list in my-reviews mode by setting isMyList before ReviewListActivity's
 * onCreate reads it.
 */
package com.miridor.review;

import android.os.Bundle;

public class ReviewMyListActivity extends ReviewListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isMyList = true;
        super.onCreate(savedInstanceState);
    }
}
