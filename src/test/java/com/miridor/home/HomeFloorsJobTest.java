package com.miridor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.miridor.android.R;
import com.miridor.home.entrance.HomeFragment;
import com.miridor.lib.city.CityHelper;
import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.home.entrance.HomeOpView;
import com.miridor.lib.model.HomeOpbean;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The home tab shows the floors of v5/home as the user swipes down it, and a touched show opens its detail;
 * the 近期热门 floor's tabs each show their own shows; an op floor the answer leaves without slots is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFloorsJobTest {

    /** A city switched back at a case's end asks for a pop box, whose answer must not reach the next case. */
    @After
    public void close() {
        Driver.closeStarted();
    }

    @Test
    public void homeShowsItsFloorsAndATouchedShowOpens() {
        StandIn.server();
        Activity main = Driver.startHome();
        View root = main.getWindow().getDecorView();
        View list = main.findViewById(R.id.rv_home);
        assertTrue(Driver.shows(main, "话剧歌剧"));
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 30 && !seen.contains("2027.03.01-03.02"); i++) {
            seen.addAll(Driver.visibleTexts(root));
            if (!seen.contains("opened") && Driver.touch(root, "经典话剧《雷雨》\n")) {
                Intent show = Driver.nextStarted(2000);
                assertEquals("activity_detail", show.getData().getHost());
                assertEquals("103", Uri.parse(show.getDataString()).getQueryParameter("activityId"));
                seen.add("opened");
            }
            Driver.swipe(list);
        }
        assertTrue(seen.toString(), seen.containsAll(Arrays.asList("opened", "热门演出", "霸王票 免费看", "购票保障",
                "近期热门", "主题推荐", "热门艺人", "热门场馆", "大家都在搜", "推荐", "2027.03.01-03.02")));
    }

    @Test
    public void hotFloorTabsShowTheirOwnShows() {
        Activity main = Driver.startHome();
        assertTrue(Driver.shows(main, "话剧歌剧"));
        Driver.swipeHomeTo(main, "夏夜民谣音乐会", 30);
        View floor = (View) main.findViewById(R.id.tv_choiceness).getParent();
        assertTrue(Driver.visibleTexts(floor).toString(), Driver.visibleTexts(floor).contains("夏夜民谣音乐会"));
        assertTrue(Driver.touch(floor, "演唱会"));   // the second tab: v3/home/dailySelected of its recommendType
        assertTrue(Driver.visibleTexts(floor).toString(), Driver.waitFor(() -> Driver.visibleTexts(floor).contains("星光巡回演唱会 上海站"), 8000));
        assertFalse(Driver.visibleTexts(floor).contains("夏夜民谣音乐会"));
        assertTrue(Driver.touch(floor, "精彩推荐"));
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(floor).contains("夏夜民谣音乐会"), 8000));
        assertFalse(Driver.visibleTexts(floor).contains("星光巡回演唱会 上海站"));
    }

    @Test
    public void anOpFloorWithNoSlotsIsHiddenAndOneSlotKeepsTheOtherPlace() {
        HomeOpView floor = (HomeOpView) LayoutInflater.from(Driver.app()).inflate(R.layout.view_home_op, null);
        floor.bindData(Collections.singletonList(new HomeOpbean()));
        assertEquals(View.VISIBLE, floor.getVisibility());
        assertEquals(View.INVISIBLE, floor.findViewById(R.id.layout_right).getVisibility());
        floor.bindData(Collections.emptyList());
        assertEquals(View.GONE, floor.getVisibility());
    }

    /** The location notice under the home toolbar: 开启定位 asks for location, and once it is allowed the notice goes. */
    @Test
    public void theLocationNoticeAsksForLocationAndGoesOnceAllowed() {
        SPUtils.getInstance().remove(Manifest.permission.ACCESS_FINE_LOCATION);
        SPUtils.getInstance().remove("locationNoticeClose");
        Activity main = Driver.startHome();
        View notice = main.findViewById(R.id.view_location_notice);
        assertTrue(Driver.touch(notice, "开启定位，发现身边的演出"));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, notice.getVisibility());
    }

    /** A city switched while the home page has no view (a pager drops a page's view) shows once the page is back. */
    @Test
    public void aCitySwitchedWhileHomeHasNoViewShowsWhenItIsBack() {
        Activity main = Driver.startHome();
        assertTrue(Driver.shows(main, "话剧歌剧"));
        FragmentManager pages = ((FragmentActivity) main).getSupportFragmentManager();
        Fragment home = homePage(pages);
        int before = CityHelper.instance().getCurrentCityId();
        int other = before == 3 ? 2 : 3;
        try {
            pages.beginTransaction().detach(home).commitNow();
            CityHelper.setCurrentCityId(other);
            pages.beginTransaction().attach(home).commitNow();
            assertTrue(Driver.waitFor(() -> Driver.visibleTexts(main.findViewById(R.id.toolbar)).contains(CityHelper.getCityName(other)), 5000));
        } finally {
            CityHelper.setCurrentCityId(before);
        }
    }

    /** The floors reply of a city switch that lands after the home page's view is gone is taken without a crash. */
    @Test
    public void aFloorsReplyAfterHomeLostItsViewIsTakenQuietly() {
        Activity main = Driver.startHome();
        assertTrue(Driver.shows(main, "话剧歌剧"));
        FragmentManager pages = ((FragmentActivity) main).getSupportFragmentManager();
        Fragment home = homePage(pages);
        int before = CityHelper.instance().getCurrentCityId();
        try {
            CityHelper.setCurrentCityId(before == 3 ? 2 : 3);   // asks for the floors again
            pages.beginTransaction().detach(home).commitNow();
            Driver.waitFor(() -> false, 3000);                  // the reply arrives with no view
            pages.beginTransaction().attach(home).commitNow();
            assertTrue(Driver.shows(main, "话剧歌剧"));
        } finally {
            CityHelper.setCurrentCityId(before);
        }
    }

    private static Fragment homePage(FragmentManager pages) {
        for (Fragment page : pages.getFragments()) {
            if (page instanceof HomeFragment) {
                return page;
            }
        }
        return null;
    }
}
