/*
 * Callback through which FeedAuthorView reports taps on its "more" icon.
 */
package com.miridor.feed;

interface FeedAuthorViewListener {
    void onMoreClicked();
}
