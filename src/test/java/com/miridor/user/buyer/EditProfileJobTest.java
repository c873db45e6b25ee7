package com.miridor.user.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * G7: edit the profile from soltebex://edit_profile; the server gets the new fields and the account keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    private static Activity open(StubServer server) {
        UserProfile profile = new UserProfile();
        profile.setUserId(7);
        profile.setUserName("小票友");
        profile.setBio("爱看演出");
        AccountService.getInstance().update(profile);
        return Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://edit_profile")));
    }

    @Test
    public void savedNicknameGoesToTheServerAndTheAccount() {
        StubServer server = StandIn.server();
        Activity screen = open(server);
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入昵称", "新名字"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "保存"));
        assertTrue(Driver.waitFor(() -> !server.received("PUT v1/user/baseInfo").isEmpty(), 8000));
        List<StubServer.Received> sent = server.received("PUT v1/user/baseInfo");
        assertEquals("新名字", JSON.parseObject(sent.get(sent.size() - 1).body).getString("userName"));
        assertTrue(Driver.waitFor(screen::isFinishing, 8000));
        assertEquals("新名字", AccountService.getInstance().profile().getUserName());
    }

    @Test
    public void aNicknameOverTwentyCharactersIsNotSent() {
        StubServer server = StandIn.server();
        int before = server.received("PUT v1/user/baseInfo").size();
        Activity screen = open(server);
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入昵称", "一二三四五六七八九十一二三四五六七八九十一"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "保存"));
        Driver.settle(1000);
        assertEquals(before, server.received("PUT v1/user/baseInfo").size());
        assertEquals("小票友", AccountService.getInstance().profile().getUserName());
    }
}
