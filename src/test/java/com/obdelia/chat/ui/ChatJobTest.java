package com.obdelia.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.miridor.chat.ChatManager;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.account.UserProfile;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

/**
 * A chat link opens ChatActivity for the peer it names. With customer service the conversation is the web
 * chat page, which gets the logged-in user as its visitor and the show handed over as a link card; with a user
 * it is the chat client's conversation: what is typed and sent, and what the user sends back, is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @After
    public void logout() {
        Driver.closeStarted();
        AccountService.getInstance().logout();
    }

    /** Opens the chat with user 42 and sends a text as typed into the screen's field. */
    private static ChatActivity sendToUser(String text) {
        ChatActivity chat = (ChatActivity) Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://chat?chatterId=42")));
        View root = chat.getWindow().getDecorView();
        assertTrue(Driver.type(root, "说点什么吧", text));
        assertTrue(Driver.touch(root, "发送"));
        return chat;
    }

    private static String chatPage(Activity screen) {
        ViewGroup box = screen.findViewById(com.obdelia.chat.R.id.container);
        return Uri.decode(shadowOf((WebView) box.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void customerServiceOpensTheWebChatAsTheUser() {
        StandIn.server();
        UserProfile me = Driver.logIn();
        me.setMobileNo("13800000000");
        me.setAvatar("");
        AccountService.getInstance().update(me);
        Intent service = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://customer_service"))
                .putExtra("goods", "{\"name\":\"天鹅湖\",\"price\":\"180\",\"poster\":\"p.png\"}");
        ChatActivity chat = (ChatActivity) Driver.start(service);
        assertEquals("kefu_666", chat.getToChatUsername());
        String url = chatPage(chat);
        assertTrue(url, url.startsWith("https://webchat-sh.clink.cn/chat.html?accessId="));
        assertTrue(url, url.contains("visitorId=7&visitorName=小票友&"));
        assertTrue(url, url.contains("\"title\":\"天鹅湖\"") && url.contains("\"price\":\"180\""));
    }

    @Test
    public void cameraOpensOnceTheUserAllowsIt() {
        StandIn.server();
        // shared storage holds DCIM, as on a device (Robolectric gives the two different folders)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // the device's camera, which answers a request for a photo
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(Driver.app().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(Driver.app().getPackageManager()).addIntentFilterForActivity(camera, capture);
        ChatActivity chat = (ChatActivity) Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://customer_service")));
        WebView page = (WebView) ((ViewGroup) chat.findViewById(com.obdelia.chat.R.id.container)).getChildAt(0);
        // the page's picture button asks for a file; the user picks 拍照 and allows the camera
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> { }, null);
        Driver.settle(200);
        assertTrue(Driver.touch(shadowOf(Driver.app()).getLatestPopupWindow().getContentView(), "拍照"));
        Driver.settle(300);
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.CAMERA);
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, Driver.nextStarted(1000).getAction());
    }

    @Test
    public void aUserIsChattedWith() {
        StandIn.server();
        Driver.logIn();
        ChatManager.getInstance().loginChatService(true);      // as MainActivity does at the start
        assertTrue(Driver.waitFor(() -> "7".equals(EMClient.getInstance().getCurrentUser()), 8000));

        ChatActivity chat = sendToUser("周六一起去看吗");
        assertTrue(Driver.shows(chat, "周六一起去看吗"));
        List<EMMessage> log = EMClient.getInstance().chatManager()
                .getConversation(chat.getToChatUsername(), null, false).getAllMessages();
        EMMessage sent = log.get(log.size() - 1);
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals(chat.getToChatUsername(), sent.getTo());

        EMClient.getInstance().chatManager().stubReceive(chat.getToChatUsername(), "好呀，几点？");
        assertTrue(Driver.shows(chat, "好呀，几点？"));
    }

    @Test
    public void aMessageSentWithoutTheChatLogInFails() {
        StandIn.server();
        Driver.logIn();
        Driver.settle(1000);                                    // a chat log-in the account change started
        EMClient.getInstance().logout(false, null);
        ChatActivity chat = sendToUser("在吗");
        assertTrue(Driver.shows(chat, "在吗 (发送失败)"));
    }
}
