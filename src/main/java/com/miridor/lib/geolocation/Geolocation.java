/*
 * Resolves the device position once, entirely from the constructor. It picks the best enabled
 * provider and answers at once with that provider's last known fix; if there is none, it asks for
 * a single update delivered on the main thread. Results and failures both go to the
 * GeolocationListener, and every shown call passes this instance. A disabled provider after the
 * request also ends in failure.
 */
package com.miridor.lib.geolocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * One look-up of the device's position, started on creation: the last known fix if there is one,
 * else the next fix the best enabled provider gives. Needs the location permission granted.
 */
public class Geolocation implements LocationListener {
    private final LocationManager mLocationManager;
    private final GeolocationListener mListener;

    @SuppressLint("MissingPermission")
    public Geolocation(Context context, LocationManager locationManager, GeolocationListener listener) {
        mLocationManager = locationManager;
        mListener = listener;
        // A null manager, or no enabled provider, ends the look-up with a failure before anything
        // is requested.
        String provider = locationManager == null ? null : locationManager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            listener.onGeolocationFail(this);
            return;
        }
        try {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                listener.onGeolocationRespond(this, last);
            } else {
                // The fix arrives later through onLocationChanged, called on the main looper.
                locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A denied permission (SecurityException) or a provider the manager rejects
            // (IllegalArgumentException) ends in a failure callback rather than a crash.
            listener.onGeolocationFail(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        mListener.onGeolocationRespond(this, location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Cancels the pending single update before reporting failure, so a later fix cannot also
        // be reported.
        mLocationManager.removeUpdates(this);
        mListener.onGeolocationFail(this);
    }
}
