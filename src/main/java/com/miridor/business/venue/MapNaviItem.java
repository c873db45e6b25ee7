/*
 * Describes one navigation option: a display name, its URI string, and an Intent parsed from that
 * URI. The Intent is kept only when some installed activity can handle it, so a null intent marks
 * an option the device cannot open.
 */
package com.miridor.business.venue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.obdelia.azeroth.utils.Utils;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 导航
 */
class MapNaviItem {
    protected String name;
    protected Intent intent;
    protected String scheme;

    public MapNaviItem(String name, String scheme) {
        this.name = name;
        this.scheme = scheme;
        this.intent = intentFromURL(scheme);
    }

    /**
     * Returns null if the URI cannot be parsed (the error is logged) or if the package manager
     * finds no activity for it.
     */
    private Intent intentFromURL(String URL) {
        Intent intent = null;
        try {
            intent = Intent.parseUri(URL, 0);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (intent == null) {
            return null;
        }

        List<ResolveInfo> info = Utils.getContext().getPackageManager().queryIntentActivities(intent, 0);

        if(info.size() > 0) {
            return intent;
        } else {
            return null;
        }
    }
}
