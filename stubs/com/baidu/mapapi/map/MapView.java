// Stand-in for the Baidu map SDK (not served; its renderer is native): a plain view holding the map's
// state (centre, zoom, overlays); its one child, the map surface, draws no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        addSurface();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSurface();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addSurface();
    }

    private void addSurface() {
        addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The host's lifecycle, which the SDK's renderer follows: nothing renders here. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
