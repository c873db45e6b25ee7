package com.miridor.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * C1: a show's detail from soltebex://activity_detail; the buy button asks for the ticket screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailJobTest {

    @Test
    public void showsTheShowAndBuyOpensTheTicketChoice() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://activity_detail?activityId=101")));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(screen.getWindow().getDecorView()).contains("星光巡回演唱会 上海站"), 8000));
        List<String> texts = Driver.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("380 元起"));
        assertTrue(texts.toString(), texts.contains("梅赛德斯中心"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "立即购买"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("choose_ticket", asked.getHost());
        assertEquals("101", asked.getQueryParameter("activityId"));
        assertEquals("false", asked.getQueryParameter("isSeatMap"));
    }
}
