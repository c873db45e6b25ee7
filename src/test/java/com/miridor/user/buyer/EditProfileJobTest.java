/*
 * Edits the profile on the edit-profile screen and checks both the request the stub server
 * receives and the local account. open() reads the backend's current record, logs in, gives the
 * local profile a bio and starts the screen. The @After method writes that record back, because
 * the server is shared across the suite. The three tests cover these cases: a changed nickname
 * sent as userName and kept by AccountService; an avatar handed in through an EventBus
 * MediaPickerEvent, uploaded and served back byte for byte; and a 21-character nickname that no
 * PUT carries.
 */
package com.miridor.user.buyer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.UserService;
import com.miridor.picker.Event.MediaPickerEvent;
import com.miridor.picker.mediaPickerBean.LocalMediaBean;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;
import server.StubServer;

/**
 * Edit the profile from soltebex://edit_profile; the server gets the new fields and the account keeps them;
 * a picked avatar is uploaded, and the saved record is what the backend reads back (GET v1/user).
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    /** The backend's record of the account as the test found it. */
    private UserProfile before;

    /**
     * Writes the saved record back before logging out, so later tests read the account as it was
     * before this one.
     */
    @After
    public void logout() throws Exception {
        // the stand-in is shared by the suite: the record goes back to what the other tests read
        OkHttpUtil.createService(UserService.class).saveBaseInfo(before).execute();
        AccountService.getInstance().logout();
    }

    private Activity open(StubServer server) throws Exception {
        // The record is read before anything changes, so what gets restored is what the other
        // tests expect.
        before = OkHttpUtil.createService(UserService.class).fetchUserProfile().execute().body();
        UserProfile profile = Driver.logIn();
        profile.setBio("爱看演出");
        AccountService.getInstance().update(profile);
        return Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://edit_profile")));
    }

    @Test
    public void savedNicknameGoesToTheServerAndTheAccount() throws Exception {
        StubServer server = StandIn.server();
        Activity screen = open(server);
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入昵称", "新名字"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "保存"));
        // Saving is asynchronous. The test waits until a PUT arrives, then reads the last one,
        // since earlier tests may also have sent baseInfo.
        assertTrue(Driver.waitFor(() -> !server.received("PUT v1/user/baseInfo").isEmpty(), 8000));
        List<StubServer.Received> sent = server.received("PUT v1/user/baseInfo");
        assertEquals("新名字", JSON.parseObject(sent.get(sent.size() - 1).body).getString("userName"));
        // The account is checked only after the screen finishes, by which point the new name is
        // expected in AccountService.
        assertTrue(Driver.waitFor(screen::isFinishing, 8000));
        assertEquals("新名字", AccountService.getInstance().profile().getUserName());
    }

    @Test
    public void aPickedAvatarIsUploadedAndReadBack() throws Exception {
        StubServer server = StandIn.server();
        Activity screen = open(server);
        File picture = new File(Driver.app().getFilesDir(), "avatar.png");
        // Copies the stub server's poster image into the app's files dir, so the picked path
        // points at a real, readable file.
        Files.copy(Paths.get("stubs/server/poster.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // the picker hands the picked picture over as it does after a pick
        LocalMediaBean picked = new LocalMediaBean();
        picked.setImagePath(picture.getPath());
        // Posting a MediaPickerEvent with one LocalMediaBean is how the screen receives a pick.
        // The settle lets it handle the event before 保存 is touched.
        EventBus.getDefault().post(new MediaPickerEvent(Collections.singletonList(picked)));
        Driver.settle(500);

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "保存"));
        assertTrue(Driver.waitFor(screen::isFinishing, 8000));
        String avatar = AccountService.getInstance().profile().getAvatar();
        // The avatar must be a URL under the stub server's uploads/ path rather than the local
        // file path, which shows it was uploaded.
        assertTrue(avatar, avatar.startsWith(server.url() + "uploads/"));
        Response<UserProfile> saved = OkHttpUtil.createService(UserService.class).fetchUserProfile().execute();
        assertEquals(avatar, saved.body().getAvatar());
        // The name stays 小票友, so saving an avatar leaves the other fields as they were.
        assertEquals("小票友", saved.body().getUserName());
        // Fetching the URL and comparing its bytes with the local file proves the served picture
        // is the one that was picked.
        try (InputStream served = new URL(avatar).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), served.readAllBytes());
        }
    }

    @Test
    public void aNicknameOverTwentyCharactersIsNotSent() throws Exception {
        StubServer server = StandIn.server();
        // This local before hides the field of the same name. The count is taken first because the
        // shared server keeps earlier requests, so the test compares counts rather than checking
        // for emptiness.
        int before = server.received("PUT v1/user/baseInfo").size();
        Activity screen = open(server);
        // Ten characters twice plus one makes 21, one over the twenty the test's name allows.
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "请输入昵称", "一二三四五六七八九十一二三四五六七八九十一"));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "保存"));
        // Nothing is expected to arrive, so a fixed wait is used. The name then stays 小票友, as it
        // was at login.
        Driver.settle(1000);
        assertEquals(before, server.received("PUT v1/user/baseInfo").size());
        assertEquals("小票友", AccountService.getInstance().profile().getUserName());
    }
}
