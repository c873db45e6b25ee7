package com.miridor.recorder.view;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The recorder's camera preview: as tall as it is wide.
 */
public class SquareGLSurfaceView extends GLSurfaceView {

    public SquareGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
