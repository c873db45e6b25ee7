// Stand-in for the Mapbox Android SDK (see maps/MapboxMap): the default camera animation length.
package com.mapbox.mapboxsdk.constants;

public class MapboxConstants {
    public static final int ANIMATION_DURATION = 300;
}
