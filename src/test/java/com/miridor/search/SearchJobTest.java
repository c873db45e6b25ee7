package com.miridor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.miridor.android.R;
import com.miridor.lib.view.CustomEditText;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import server.StubServer;

/**
 * Search shows from soltebex://search; a result opens its show.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void typedKeywordFindsTheShowAndOpensIt() {
        StubServer server = StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://search")));
        assertTrue(Driver.type(screen.getWindow().getDecorView(), "搜索明星、演出、场馆、景点", "雷雨"));
        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "查找“雷雨”"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(screen.getWindow().getDecorView()).contains("[上海]雷雨"), 8000));
        assertTrue(server.received("GET v3/activities").stream().anyMatch(r -> "雷雨".equals(r.query.get("keyword"))));

        assertTrue(Driver.touch(screen.getWindow().getDecorView(), "[上海]雷雨"));
        Uri asked = Driver.nextStarted(1000).getData();
        assertEquals("activity_detail", asked.getHost());
        assertEquals("103", asked.getQueryParameter("activityId"));
    }

    /** 发现, the found posts' tab: the post that holds the word, not another. */
    @Test
    public void typedWordFindsThePostThatHoldsIt() {
        StubServer server = StandIn.server();
        int before = server.received("GET v1/feed/searchWithTypes").size();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://search")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.type(root, "搜索明星、演出、场馆、景点", "舞美"));
        assertTrue(Driver.touch(root, "查找“舞美”"));
        assertTrue(Driver.waitFor(() -> Driver.touch(root, "发现"), 5000));
        Driver.settleDrawn(root, 1000);   // frames are drawn meanwhile: the pager finishes its smooth scroll
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("动态"), 8000));
        // neither the article nor 小票友's post without the word: the list starts with the review that holds it
        List<String> shown = Driver.visibleTexts(root);
        assertFalse(shown.toString(), shown.contains("第一次看话剧该注意什么"));
        assertEquals("剧场常客", shown.get(shown.indexOf("动态") + 1));
        Driver.swipeTo(screen.findViewById(R.id.view_pager), "26 阅读", 3);
        assertTrue(Driver.visibleTexts(root).containsAll(List.of("星光演唱会的舞美太震撼了", "26 阅读")));

        // the list asks for each page once, and the page after the last one, empty, ends it
        Driver.settleDrawn(root, 2000);
        List<StubServer.Received> asked = server.received("GET v1/feed/searchWithTypes");
        List<String> keys = asked.subList(before, asked.size()).stream()
                .filter(r -> "1,3".equals(r.query.get("types"))).map(r -> r.query.get("nextPageKey")).collect(Collectors.toList());
        assertEquals(keys.toString(), new HashSet<>(keys).size(), keys.size());

        // at the list's end its footer shows the end picture, and no spinner
        List<View> ends = onScreen(root, R.id.cl_load_more_load_end);
        assertEquals(1, ends.size());
        assertTrue(ends.get(0).getHeight() > 0 && ((ImageView) ends.get(0)).getDrawable() != null);
        assertTrue(onScreen(root, R.id.pb_loading).isEmpty());
    }

    /** The views of this id that the tree shows on screen (the pager's other tabs hold footers of their own). */
    private static List<View> onScreen(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(onScreen(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    /** 发现 for a word that no post, user or article holds: the tab says that nothing was found. */
    @Test
    public void wordFoundNowhereSaysSo() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://search")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.type(root, "搜索明星、演出、场馆、景点", "鲸落"));
        assertTrue(Driver.touch(root, "查找“鲸落”"));
        assertTrue(Driver.waitFor(() -> Driver.touch(root, "发现"), 5000));
        Driver.settleDrawn(root, 1000);
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("没有找到相关内容"), 8000));
    }

    @Test
    public void searchedWordIsKeptAndItsHistoryCleared() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://search")));
        View root = screen.getWindow().getDecorView();
        String hint = "搜索明星、演出、场馆、景点";
        assertTrue(Driver.type(root, hint, "夏夜"));
        assertTrue(Driver.touch(root, "查找“夏夜”"));
        assertTrue(Driver.type(root, hint, ""));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("夏夜"), 5000));

        // once the search's loading spinner has gone
        assertTrue(Driver.waitFor(() -> Driver.touch(screen.findViewById(R.id.tv_clear_history)), 5000));
        assertTrue(Driver.touch(Driver.shownDialog("确定清空搜索记录？").getWindow().getDecorView(), "确定"));
        assertTrue(Driver.waitFor(() -> !Driver.visibleTexts(root).contains("夏夜"), 3000));
    }

    /** The screen turns (the activity is made anew from its saved state): a new search shows only its own shows. */
    @Test
    public void turnedScreenShowsOnlyTheNewSearchesShows() {
        StandIn.server();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://search"))).setup();
        View root = controller.get().getWindow().getDecorView();
        assertTrue(Driver.type(root, "搜索明星、演出、场馆、景点", "雷雨"));
        assertTrue(Driver.touch(root, "查找“雷雨”"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("[上海]雷雨"), 8000));

        View turned = controller.recreate().get().getWindow().getDecorView();
        assertTrue(Driver.type(turned, "搜索明星、演出、场馆、景点", "星光"));
        assertTrue(Driver.waitFor(() -> Driver.touch(turned, "查找“星光”"), 5000));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(turned).contains("380 元起"), 8000));
        assertFalse(Driver.visibleTexts(turned).contains("[上海]雷雨"));
        controller.pause().stop().destroy();
    }

    /** The shows' result list for a word that names a station: the station is shown with the shows. */
    @Test
    public void showResultsShowTheStationTheWordNames() {
        StandIn.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SearchResultShowFragment.newInstance("星光")).commitNow();
        View root = host.getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("星光乐队"), 8000));
    }

    @Test
    public void foundUserIsShownInTheDiscoverTabAndOpens() {
        StandIn.server();
        Activity screen = Driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://discover_search")));
        View root = screen.getWindow().getDecorView();
        assertTrue(Driver.type(root, "搜索明星、演出、场馆、景点", "剧场"));
        // this screen shows no suggestions and so no 查找 button: the keyboard's search key searches
        EditText field = ((CustomEditText) screen.findViewById(R.id.edit_keyword)).getEditText();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).contains("剧场常客"), 8000));
        // once the search's loading spinner has gone
        assertTrue(Driver.waitFor(() -> Driver.touch(root, "剧场常客"), 5000));
        Uri opened = Driver.nextStarted(1000).getData();
        assertEquals("user_home", opened.getHost());
        assertEquals("8", opened.getQueryParameter("userId"));
    }
}
