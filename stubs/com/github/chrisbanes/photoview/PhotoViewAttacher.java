// Stand-in for PhotoView's attacher (com.github.chrisbanes.photoview.PhotoViewAttacher), which is not served:
// the state of the PhotoView's image that its callers read.
package com.github.chrisbanes.photoview;

public class PhotoViewAttacher {
    /** The image's top edge is on screen (not scrolled above the view's top). */
    public boolean hasReachTop = true;
}
