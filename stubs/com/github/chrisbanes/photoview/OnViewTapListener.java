// Stand-in for PhotoView (com.github.chrisbanes.photoview.OnViewTapListener), which is not served: a tap
// anywhere on the view, with x and y in view pixels.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
