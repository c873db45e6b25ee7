package com.miridor.lib.city;

/**
 * Told by CityHelper when the current city changes.
 */
public interface CitySwitchListener {
    void onCitySwitched(int cityId);
}
