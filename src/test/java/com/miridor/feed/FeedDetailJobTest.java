package com.miridor.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

/**
 * A tweet's detail page from soltebex://feed_detail shows the post and its replies (a reply's avatar opens its
 * author); a reply typed in the input is posted; a review's detail shows the review and its show, an article's its
 * show block.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void tweetDetailShowsThePostAndSendsAReply() {
        StubServer server = StandIn.server();
        Driver.logIn();
        Activity detail = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://feed_detail?type=3&subjectId=9001")));

        assertTrue(Driver.shows(detail, "现场气氛满分"));
        detail.findViewById(R.id.scroll_view).scrollTo(0, detail.findViewById(R.id.layout_reply_list).getTop());
        assertTrue(Driver.shows(detail, "同去了"));
        RecyclerView replies = detail.findViewById(R.id.layout_reply_list).findViewById(R.id.rv_reply_list);
        assertTrue(Driver.touch(rowShowing(replies, "同去了，确实好听").findViewById(R.id.iv_avatar)));
        assertEquals("soltebex://user_home?userId=7", Driver.nextStarted(2000).getDataString());

        assertTrue(Driver.touch(detail.findViewById(R.id.tv_reply_create)));
        Driver.settle(300);
        EditText input = detail.findViewById(R.id.main).findViewById(R.id.et_reply_create);
        assertTrue("the reply field is shown", input.isShown() && input.getHeight() > 0);
        JSONObject body = sendReply(server, detail.getWindow().getDecorView(), "下次一起去");
        assertEquals(9001, body.getIntValue("subjectId"));
        assertTrue(Driver.shows(detail, "下次一起去"));

        View like = detail.findViewById(R.id.toolbar_actions).findViewById(R.id.lay_like);
        detail.findViewById(R.id.scroll_view).scrollTo(0, 0);
        Driver.settle(300);
        assertTrue(Driver.touch(like));
        assertTrue(Driver.waitFor(() -> !server.received("POST v1/userLike").isEmpty(), 8000));
    }

    /** Delete with the cursor right before a topic's '#' deletes the character before it. */
    @Test
    public void deleteBeforeATopicDeletesTheCharacterBeforeIt() {
        StandIn.server();
        Driver.logIn();
        Activity detail = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://feed_detail?type=3&subjectId=9001")));
        assertTrue(Driver.shows(detail, "现场气氛满分"));
        assertTrue(Driver.touch(detail.findViewById(R.id.tv_reply_create)));
        Driver.settle(300);
        assertTrue(Driver.type(detail.findViewById(R.id.main), "写回复", "去#星光#"));
        EditText input = detail.findViewById(R.id.main).findViewById(R.id.et_reply_create);
        input.setSelection(1);
        View window = detail.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        Driver.settle(100);
        assertEquals("#星光#", input.getText().toString());
    }

    /** A review's detail shows its text and its show card, which opens the show. */
    @Test
    public void reviewDetailShowsTheReviewAndItsShow() {
        StandIn.server();
        Activity detail = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://feed_detail?type=1&subjectId=9401")));

        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(detail.getWindow().getDecorView())
                .contains("演员唱功扎实，值得二刷"), 8000));
        assertTrue(Driver.shows(detail, "2027.03.01-03.02"));
        assertTrue(Driver.touch(detail.getWindow().getDecorView(), "星光巡演"));
        Intent show = Driver.nextStarted(2000);
        assertEquals("activity_detail", show.getData().getHost());
        assertEquals("101", show.getData().getQueryParameter("activityId"));
    }

    /**
     * An article's detail shows its show block, which opens the show; its bar's 演出 lists the article's
     * shows, which open too.
     */
    @Test
    public void articleDetailShowsItsShowBlock() {
        StandIn.server();
        Activity detail = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://feed_detail?type=5&subjectId=8802")));

        assertTrue(Driver.waitFor(() -> Driver.shows(detail, "演出 1"), 8000));
        for (int i = 0; i < 5 && !Driver.shows(detail, "星光巡演 北京站"); i++) {
            Driver.swipe(detail.findViewById(R.id.scroll_view));
        }
        assertTrue(Driver.touch(detail.getWindow().getDecorView(), "星光巡演 北京站"));
        assertEquals("101", Driver.nextStarted(2000).getData().getQueryParameter("activityId"));

        assertTrue(Driver.touch(detail.getWindow().getDecorView(), "演出 1"));
        View shows = shadowOf(Driver.app()).getLatestPopupWindow().getContentView();
        assertTrue(Driver.touch(shows, "星光巡演"));
        assertEquals("101", Driver.nextStarted(2000).getData().getQueryParameter("activityId"));
    }

    /** A tweet that carries a show shows the show's card, which opens the show. */
    @Test
    public void tweetDetailShowsItsShowCard() {
        StandIn.server();
        Activity detail = Driver.start(new Intent(Intent.ACTION_VIEW,
                Uri.parse("soltebex://feed_detail?type=3&subjectId=9003")));

        assertTrue(Driver.waitFor(() -> Driver.shows(detail, "周末去看星光巡演"), 8000));
        assertTrue(Driver.shows(detail, "2027.03.01-03.02"));
        assertTrue(Driver.touch(detail.getWindow().getDecorView(), "星光巡演 北京站"));
        assertEquals("101", Driver.nextStarted(2000).getData().getQueryParameter("activityId"));
    }

    /**
     * Types the reply into the input ReplyInput puts in the page's main container, presses the field's key and
     * gives the reply request that was sent with that text.
     */
    public static JSONObject sendReply(StubServer server, View page, String text) {
        View main = page.findViewById(R.id.main);
        assertTrue(Driver.type(main, "写回复", text));
        pressActionKey(main.findViewById(R.id.et_reply_create));
        assertTrue(Driver.waitFor(() -> server.received("POST v1/userReply").stream()
                .anyMatch(r -> r.body.contains(text)), 8000));
        List<StubServer.Received> sent = server.received("POST v1/userReply");
        JSONObject body = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals(text, body.getString("content"));
        return body;
    }

    /** The row of a list that shows the text. */
    public static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Driver.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The key a keyboard shows at its corner for the field, pressed: the field's declared action, or Enter (a new
     * line) where the field asks for Enter instead.
     */
    public static void pressActionKey(EditText field) {
        EditorInfo ei = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(ei);
        int action = ei.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((ei.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0 || action == EditorInfo.IME_ACTION_NONE
                || action == EditorInfo.IME_ACTION_UNSPECIFIED) {
            connection.commitText("\n", 1);
        } else {
            connection.performEditorAction(action);
        }
    }
}
