/*
 * Opens the topic page for 演唱会 through its deep link against the stub server and checks three
 * visible texts: the name wrapped in #, its participant count and one post's text. Uri.encode
 * keeps the Chinese name valid inside the query.
 */
package com.miridor.feed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A topic from soltebex://topic_detail shows its name, its count and the posts about it.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailJobTest {

    @Test
    public void topicShowsItsPosts() {
        StandIn.server();
        Activity topic = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://topic_detail?topicName=" + Uri.encode("演唱会"))));

        assertTrue(Driver.shows(topic, "#演唱会#"));
        assertTrue(Driver.shows(topic, "128人参与"));
        assertTrue(Driver.shows(topic, "全场大合唱"));
    }
}
