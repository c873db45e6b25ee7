// Stand-in for the Google VR panorama widget (com.google.vr:sdk-panowidget; not served, its renderer is
// native GL). It shows the loaded panorama image flat, scaled to fill the view, and reports the load to
// its listener; there is no 3D view, head tracking or stereo mode.
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class VrPanoramaView extends FrameLayout {
    public static class Options {
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputType = TYPE_MONO;
    }

    private final ImageView imageView;
    private VrPanoramaEventListener eventListener;
    private boolean rendering = true;

    public VrPanoramaView(Context context) {
        this(context, null);
    }

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onClick();
            }
        });
    }

    public void setEventListener(VrPanoramaEventListener listener) {
        eventListener = listener;
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
    }

    public void setInfoButtonEnabled(boolean enabled) {
    }

    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    /** A stereo (over-under) image shows its top half, the left eye's view. */
    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        if (bitmap == null) {
            if (eventListener != null) {
                eventListener.onLoadError("no image");
            }
            return;
        }
        Bitmap shown = bitmap;
        if (options != null && options.inputType == Options.TYPE_STEREO_OVER_UNDER && bitmap.getHeight() > 1) {
            shown = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
        }
        imageView.setImageBitmap(shown);
        imageView.setVisibility(rendering ? VISIBLE : INVISIBLE);
        if (eventListener != null) {
            eventListener.onLoadSuccess();
        }
    }

    public void pauseRendering() {
        rendering = false;
        imageView.setVisibility(INVISIBLE);
    }

    public void resumeRendering() {
        rendering = true;
        imageView.setVisibility(VISIBLE);
    }

    public void shutdown() {
        imageView.setImageDrawable(null);
    }
}
