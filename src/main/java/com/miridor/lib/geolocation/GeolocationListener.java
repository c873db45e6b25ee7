/*
 * Callback pair that receives either a successful Location or a failure, each passed along with
 * the Geolocation involved.
 */
package com.miridor.lib.geolocation;

import android.location.Location;

public interface GeolocationListener {
    void onGeolocationRespond(Geolocation geolocation, Location location);
    void onGeolocationFail(Geolocation geolocation);
}
