/*
 * Opens a show's article list by link against the stub server. It checks that an article and its
 * author appear and that the search request carried activityId 101, then touches the author and
 * expects the user_home link for user 8.
 */
package com.miridor.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The articles about a show from soltebex://article_list; an article's author opens the author's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleListJobTest {

    @Test
    public void listsTheShowsArticlesAndOpensOne() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://article_list?activityId=101")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("星光巡回上海站观演指南"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("剧场常客"));
        // query holds the request's query parameters, which ties the shown list to the show named
        // in the link.
        assertEquals("101", StandIn.server().received("GET v1/articlesSearch").get(0).query.get("activityId"));
        // Draining every intent recorded so far leaves only the one the author's touch starts, for
        // the check below.
        while (Driver.nextStarted(0) != null) {
            // what the screen asked on its way up
        }

        assertTrue(Driver.touch(root, "剧场常客"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("user_home", asked.getHost());
        assertEquals("8", asked.getQueryParameter("userId"));
    }
}
