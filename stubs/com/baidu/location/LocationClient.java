// Stand-in for the Baidu location SDK (not served; needs the vendor's location service). start() reports
// one fix to the registered listeners, on the main thread: the position the JVM setting
// -Dstubs.location=LATITUDE,LONGITUDE gives (type TypeNetWorkLocation), or, with no such setting,
// a failed fix of type TypeServerError.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String SETTING = "stubs.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        locOption = option;
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation locate() {
        BDLocation location = new BDLocation();
        String setting = System.getProperty(SETTING);
        String[] parts = setting == null ? new String[0] : setting.split(",");
        try {
            if (parts.length == 2) {
                location.setLatitude(Double.parseDouble(parts[0].trim()));
                location.setLongitude(Double.parseDouble(parts[1].trim()));
                location.setLocType(BDLocation.TypeNetWorkLocation);
                return location;
            }
        } catch (NumberFormatException ignored) {
            // reported as a failed fix below
        }
        location.setLocType(BDLocation.TypeServerError);
        return location;
    }
}
