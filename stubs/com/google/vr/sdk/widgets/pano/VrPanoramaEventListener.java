// Stand-in for the Google VR panorama widget (not served): see VrPanoramaView.
package com.google.vr.sdk.widgets.pano;

public abstract class VrPanoramaEventListener {
    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onClick() {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }
}
