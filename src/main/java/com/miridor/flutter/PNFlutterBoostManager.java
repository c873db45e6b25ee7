package com.miridor.flutter;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.obdelia.azeroth.utils.IntentUtils;
import com.obdelia.azeroth.utils.Utils;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.network.HttpURL;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class PNFlutterBoostManager {

    private Application application;

    public static PNFlutterBoostManager instance(Application application) {
        // Each call overwrites the stored application, so setup uses the Application from the most
        // recent call.
        PNFlutterBoostManager.LazyHolder.INSTANCE.application = application;
        return PNFlutterBoostManager.LazyHolder.INSTANCE;
    }

    public void setup() {
        // The engine callback is empty, so no extra engine configuration happens at startup.
        FlutterBoost.instance().setup(application, new PNFlutterBoostDelegate(), engine -> {
        });
    }

    /**
     * Opens a Flutter link (piaoniuflutter://page?key=value) in a Flutter page, the mirror of
     * pushNativeRoute: the page name is the link's host, the arguments are its query.
     */
    public static void open(Uri link) {
        Map<String, Object> arguments = new HashMap<>(IntentUtils.getQueryParameter(link));
        FlutterBoost.instance().open(new FlutterBoostRouteOptions(link.getHost(), arguments, null));
    }

    static class PNFlutterBoostDelegate implements FlutterBoostDelegate{

        @Override
        public void pushNativeRoute(FlutterBoostRouteOptions options) {
            String pageName = options.pageName();
            Map arguments = options.arguments();
            // A null or empty page name is ignored and no navigation happens.
            if (pageName == null || pageName.isEmpty()) {
                return;
            }
            HttpURL httpURL = new HttpURL("soltebex://" + pageName);
            for (String key : (Set<String>) arguments.keySet()) {
                httpURL.addQueryParam(key, Objects.requireNonNull(arguments.get(key)).toString());
            }
            NavigationHelper.goTo(Utils.getContext(), httpURL.toString());
        }

        @Override
        public void pushFlutterRoute(FlutterBoostRouteOptions options) {
            // Launches over the current activity with a transparent background.
            // destroyEngineWithActivity(false) keeps the shared engine alive when this activity is
            // destroyed.
            Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(PNFlutterBoostActivity.class)
                    .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                    .destroyEngineWithActivity(false)
                    .uniqueId(options.uniqueId())
                    .url(options.pageName())
                    .urlParams(options.arguments())
                    .build(FlutterBoost.instance().currentActivity());
            FlutterBoost.instance().currentActivity().startActivity(intent);
        }
    }

    /**
     * Holder idiom: the singleton is created the first time instance is called, and class loading
     * makes that creation thread-safe.
     */
    private static class LazyHolder {
        private static final PNFlutterBoostManager INSTANCE = new PNFlutterBoostManager();
    }

}
