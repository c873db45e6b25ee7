/*
 * Runs two link patterns over the same text, one after the other. Each link's URL must be the
 * scheme prefix plus capture group 1. A later match that overlaps an earlier link must get no
 * span.
 */
package com.obdelia.azeroth.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Pattern;

/** Feed text gets topic and @user links this way (FeedHelper.formatFeedContent). */
@RunWith(RobolectricTestRunner.class)
public class LinkUtilsTest {

    /**
     * Returning group 1 puts only the captured text in the URL, so the # and @ markers are left
     * out.
     */
    private static final Linkify.TransformFilter GROUP_1 = (matcher, url) -> matcher.group(1);

    @Test
    public void linksCarryTheSchemePlusGroupAndEarlierLinksWin() {
        SpannableString text = new SpannableString("#话剧@小明# @abc def");
        LinkUtils.addLinks(text, Pattern.compile("#([^#]+)#"), "soltebex://topic_detail?topicName=", null, GROUP_1);
        // Here "@小明#" also matches, but it lies inside the topic link, so only "@abc" gets a
        // second span; that gives two spans, not three.
        LinkUtils.addLinks(text, Pattern.compile("@([^\\s]{1,30})"), "soltebex://user_home?userName=", null, GROUP_1);

        URLSpan[] spans = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(2, spans.length);
        // The order of getSpans is not relied on: the span that starts first is the topic one.
        URLSpan topic = text.getSpanStart(spans[0]) < text.getSpanStart(spans[1]) ? spans[0] : spans[1];
        URLSpan user = topic == spans[0] ? spans[1] : spans[0];
        assertEquals("soltebex://topic_detail?topicName=话剧@小明", topic.getURL());
        assertEquals("soltebex://user_home?userName=abc", user.getURL());
        assertEquals("@abc", text.subSequence(text.getSpanStart(user), text.getSpanEnd(user)).toString());
    }
}
