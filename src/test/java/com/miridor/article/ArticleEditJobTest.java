/*
 * Drives ArticleCreateActivity against the stub server as a logged-in user, both for an existing
 * article opened by articleId and for a new one. Editing loads the stored title and text, and 发布
 * sends PUT v1/userArticles/{id} or POST v1/userArticles before opening the article's feed_detail
 * link. A picked show becomes a piece that can be touched, and picked pictures are uploaded for
 * the cover and an image piece. The close button works after a failed load, and an over-long title
 * is stopped with a toast. @After logout resets the shared account state.
 */
package com.miridor.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.android.R;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.model.ActivityBean;
import com.miridor.search.SearchShowActivity;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import server.StubServer;

/**
 * Editing an article (as the article detail's "编辑" opens it, by articleId) loads it from
 * GET v1/userArticles/{id}, and "发布" puts the changed title back and opens the article's detail; a title over
 * 30 characters is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleEditJobTest {

    @After
    public void logout() {
        AccountService.getInstance().logout();
    }

    @Test
    public void editedArticleIsPutAndOpened() {
        StubServer server = StandIn.server();
        Driver.logIn();
        // With an articleId extra the screen loads that article for editing; without one, as in
        // the new-article test, it starts empty.
        Intent edit = new Intent(Driver.app(), ArticleCreateActivity.class).putExtra("articleId", 8801);
        Activity screen = Driver.start(edit);
        EditText title = screen.findViewById(R.id.title_label);
        // The title arrives from GET v1/userArticles/8801, so the test waits for it; typing
        // earlier could be overwritten by the load.
        assertTrue(Driver.waitFor(() -> "星光巡演观后感".contentEquals(title.getText()), 8000));
        assertTrue(Driver.visibleTexts(screen.getWindow().getDecorView()).contains("返场唱了三首老歌"));

        assertTrue(Driver.type(screen.getWindow().getDecorView(), "标题", "星光巡演上海站观后感"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "发布"));

        assertTrue(Driver.waitFor(() -> !server.received("PUT v1/userArticles/8801").isEmpty(), 8000));
        List<StubServer.Received> sent = server.received("PUT v1/userArticles/8801");
        JSONObject body = JSON.parseObject(sent.get(sent.size() - 1).body);
        assertEquals("星光巡演上海站观后感", body.getString("title"));
        // The untouched body text goes back as the first content piece, so changing the title
        // keeps the text.
        assertEquals("返场唱了三首老歌", body.getJSONArray("content").getJSONObject(0).getString("text"));
        Intent detail = Driver.nextStarted(5000);
        // After the PUT the screen opens the article's detail link, and its type and subjectId are
        // checked as sent.
        assertEquals("feed_detail", detail.getData().getHost());
        assertEquals("5", detail.getData().getQueryParameter("type"));
        assertEquals("8801", detail.getData().getQueryParameter("subjectId"));
    }

    /** 演出 picks a show, which becomes a piece of the article showing its name and opening the show. */
    @Test
    public void aPickedShowBecomesAPieceThatOpensTheShow() {
        StandIn.server();
        Driver.logIn();
        Activity screen = Driver.start(new Intent(Driver.app(), ArticleCreateActivity.class).putExtra("articleId", 8801));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("返场唱了三首老歌"), 8000));

        assertTrue(Driver.touch(root, "演出"));
        // The touch starts the show picker for a result, and the shadow hands back that intent and
        // request code so the test can run the picker itself.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Driver.start(asked.intent);
        View list = picker.getWindow().getDecorView();
        // The touch is retried inside waitFor until the picker's list has loaded the show.
        assertTrue(Driver.waitFor(() -> Driver.touch(list, "话剧艺术中心"), 5000));
        // The picker's result code and intent are handed to the edit screen by hand, standing for
        // the user's return from the picker.
        shadowOf(screen).callOnActivityResult(asked.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The show is read from the same result extra the screen receives, so the expected piece
        // text is built from the same data.
        ActivityBean show = (ActivityBean) shadowOf(picker).getResultIntent().getSerializableExtra(SearchShowActivity.PUT_EXTRA_KEY);
        // the piece reads "[city]name"
        String piece = "[" + CityHelper.getCityName(show.getVenueCityId()) + "]" + show.getName();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains(piece), 3000));
        assertTrue(Driver.touch(root, piece));
        // Touching the piece opens the picked show's link, here with activityId 103.
        assertEquals("103", Driver.nextStarted(2000).getData().getQueryParameter("activityId"));
    }

    /**
     * A new article: 添加封面 and 图片 each open the picture picker, the picked pictures become the cover and an
     * image piece, and 发布 uploads both and posts the article.
     */
    @Test
    public void aNewArticleTakesAPickedCoverAndPictureAndIsPosted() throws Exception {
        StubServer server = StandIn.server();
        // Both routes are set before the screen opens; the new article is answered with id 8810,
        // the subjectId checked at the end.
        server.put("POST v1/image", JSON.parseObject("{\"$upload\": \"url\"}"));
        server.put("POST v1/userArticles", JSON.parseObject("{\"id\": 8810}"));
        Driver.logIn();
        // Removing the saved draft makes the screen start empty rather than restore an article
        // left by an earlier run.
        SPUtils.getInstance().remove("ArticleDraft");
        File picture = new File(Driver.app().getFilesDir(), "cover.png");
        // The picture is copied into the app's files, so a file Uri to it can be handed back as
        // the picked picture.
        Files.copy(Paths.get("stubs/server/poster.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // the device's document picker, which answers a request for a picture
        Driver.installDocumentPicker();
        Activity screen = Driver.start(new Intent(Driver.app(), ArticleCreateActivity.class));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.type(root, "标题", "夏夜民谣现场记"));
        assertTrue(Driver.type(root, "正文", "全场大合唱"));

        // Both buttons go through the same picker, so one loop checks that each asks for
        // GET_CONTENT of image types and feeds back the same file.
        for (String button : new String[]{"添加封面", "图片"}) {
            assertTrue(button, Driver.touch(root, button));
            Intent picker = Driver.nextStarted(2000);
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            assertEquals("image/*", picker.getType());
            ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
            // Answering with the request code the screen asked with lets the cover and the image
            // piece each get their picture.
            shadowOf(screen).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        // The cover container is visible once a cover picture is set.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.poster_image_container).getVisibility());

        assertTrue(Driver.touch(root, "发布"));
        assertTrue(Driver.waitFor(() -> !server.received("POST v1/userArticles").isEmpty(), 8000));
        JSONObject body = JSON.parseObject(server.received("POST v1/userArticles").get(0).body);
        // Both urls start with the server's uploads path, which shows the local file was uploaded
        // before the article was posted; piece 0 is the typed text and piece 1 the picture.
        assertTrue(body.getString("headImg"), body.getString("headImg").startsWith(server.url() + "uploads/"));
        String image = body.getJSONArray("content").getJSONObject(1).getString("image");
        assertTrue(image, image.startsWith(server.url() + "uploads/"));
        assertEquals("8810", Driver.nextStarted(5000).getData().getQueryParameter("subjectId"));
    }

    /** The close button of an article whose load failed closes the screen (it threw before). */
    @Test
    public void closingAnArticleThatDidNotLoadClosesTheScreen() {
        StubServer server = StandIn.server();
        Driver.logIn();
        // Article 8899 is the one whose load fails here.
        Activity screen = Driver.start(new Intent(Driver.app(), ArticleCreateActivity.class).putExtra("articleId", 8899));
        assertTrue(Driver.waitFor(() -> !server.received("GET v1/userArticles/8899").isEmpty(), 8000));
        // The extra settle lets the failed answer be handled before the close is touched.
        Driver.settle(500);

        assertTrue(Driver.touch(((BaseActivity) screen).getTitlebar().mButtonLL));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void titleOverThirtyCharactersIsNotPut() {
        StubServer server = StandIn.server();
        Driver.logIn();
        int before = server.received("PUT v1/userArticles/8801").size();
        Activity screen = Driver.start(new Intent(Driver.app(), ArticleCreateActivity.class).putExtra("articleId", 8801));
        EditText title = screen.findViewById(R.id.title_label);
        // Waits for the loaded title, so the long title typed next is not replaced by the load.
        assertTrue(Driver.waitFor(() -> title.getText().length() > 0, 8000));

        // This title has 33 characters, three over the 30 the screen allows.
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "标题", "星光巡回演唱会上海站第一场返场三首老歌全场大合唱灯光舞美都值回票价"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "发布"));
        Driver.settle(1000);
        assertEquals(before, server.received("PUT v1/userArticles/8801").size());
        // The toast uses its own view, so the message is read from that view's R.id.text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        assertEquals("标题内容不能超过30个字", toast.getText().toString());
    }
}
