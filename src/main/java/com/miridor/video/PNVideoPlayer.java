/*
 * A plain FrameLayout with only the code and XML inflation constructors and no behavior of its
 * own.
 */
package com.miridor.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PNVideoPlayer extends FrameLayout {

    public PNVideoPlayer(Context context) {
        super(context);
    }

    public PNVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
