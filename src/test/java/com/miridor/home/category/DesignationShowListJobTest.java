package com.miridor.home.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.miridor.lib.model.Coupon;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The shows a coupon applies to, opened by class as the coupon's "use" button does when the coupon names
 * several shows (the actor opener, ActorDetailHeaderView, is in no layout).
 */
@RunWith(RobolectricTestRunner.class)
public class DesignationShowListJobTest {

    @Test
    public void listsOnlyTheCouponsShows() {
        StandIn.server();
        Coupon coupon = new Coupon();
        coupon.setTitle("话剧专享券");
        coupon.setExtraCondition(new Coupon.ExtraConditionBean());
        coupon.getExtraCondition().setActivityIds(Arrays.asList(101, 103));
        DesignationShowListActivity.actionStart(Robolectric.buildActivity(Activity.class).setup().get(), coupon);
        View root = Driver.follow(1000).getWindow().getDecorView();
        assertTrue(Driver.waitFor(() -> Driver.visibleTexts(root).toString().contains("星光巡回演唱会"), 8000));
        assertTrue(Driver.visibleTexts(root).contains("以下演出可使用“话剧专享券”优惠券"));
        assertEquals("101,103", StandIn.server().received("GET v3/activities").stream()
                .reduce((a, b) -> b).get().query.get("activityIds"));
    }
}
