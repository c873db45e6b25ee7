package com.miridor.user.buyer;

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

import java.util.List;

/**
 * G11: 隐私与协议 in the settings lists the agreements; a row opens its page in the web screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementRuleJobTest {

    @Test
    public void listsTheAgreementsAndOpensOne() {
        StandIn.server();
        Activity settings = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://setting")));
        assertTrue(Driver.tap(settings.getWindow().getDecorView(), "隐私与协议"));
        View root = Driver.follow(1000).getWindow().getDecorView();
        List<String> seen = Driver.visibleTexts(root);
        for (String row : new String[]{"用户使用协议", "儿童个人信息保护规则", "注册协议", "信息授权使用协议", "交易服务协议"}) {
            assertTrue(row + " in " + seen, seen.contains(row));
        }

        assertTrue(Driver.tap(root, "儿童个人信息保护规则"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("web", asked.getHost());
        Uri page = Uri.parse(asked.getQueryParameter("url"));
        assertEquals("m.ticketapp.example", page.getHost());
        assertEquals("/about/child.html", page.getPath());
    }
}
