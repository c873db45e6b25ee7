package com.miridor.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.miridor.android.R;
import com.miridor.home.entrance.HomeHotActorSitesView;
import com.miridor.home.entrance.HomeOpCalendarView;
import com.miridor.lib.model.HomeHotActorSite;
import com.miridor.lib.model.HomeOpbean;
import com.miridor.start.Driver;
import com.miridor.start.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * The home's Flutter links (piaoniuflutter://page?query): a touched op-calendar card or hot-actor card opens that
 * Flutter page, with the link's query as its arguments, in PNFlutterBoostActivity on the FlutterBoost stand-in. No
 * live home floor holds these cards yet, so each is put on the started home screen as a floor is, and touched.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterPageJobTest {

    private static <T extends View> T onHome(Activity main, int layout) {
        ViewGroup content = main.findViewById(android.R.id.content);
        @SuppressWarnings("unchecked")
        T card = (T) LayoutInflater.from(main).inflate(layout, content, false);
        content.addView(card);
        return card;
    }

    @Test
    public void theCalendarCardAndAnActorCardOpenTheirFlutterPages() {
        StandIn.server();
        Activity main = Driver.startHome();

        HomeOpCalendarView calendar = onHome(main, R.layout.item_home_op_calendar);
        HomeOpbean op = new HomeOpbean();
        op.setMainTitle("演出日历");
        op.setItems(new ArrayList<>());
        calendar.bindData(op);
        Driver.settle(200);
        assertTrue(Driver.touch(calendar));
        Intent page = Driver.nextStarted(1000);
        assertEquals(PNFlutterBoostActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("activity_calendar", page.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        Driver.start(page).onBackPressed();   // the page runs on the engine stand-in; the user comes back

        HomeHotActorSitesView actors = onHome(main, R.layout.view_home_hot_actor_site);
        actors.bindData(Collections.singletonList(new HomeHotActorSite(51, "林夏", null, null, null)));
        Driver.settle(500);
        View actor = ((ViewGroup) actors.findViewById(R.id.ll_actors_container)).getChildAt(0);
        assertTrue(Driver.touch(actor));
        page = Driver.nextStarted(1000);
        assertEquals(PNFlutterBoostActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("actor_site", page.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        Map<?, ?> arguments = (Map<?, ?>) page.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM);
        assertEquals("51", arguments.get("id"));
        assertEquals("0", arguments.get("defaultTabIndex"));
    }
}
