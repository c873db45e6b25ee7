// Stand-in for Genius blur (net.qiujuer.genius.blur.StackBlur), which is not served: the stack blur is handed
// on to the served glide-transformations FastBlur (Java), in place of the library's native code.
package net.qiujuer.genius.blur;

import android.graphics.Bitmap;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public final class StackBlur {

    private StackBlur() {
    }

    /** A blurred copy of original, or original itself blurred when canReuseInBitmap. */
    public static Bitmap blurNatively(Bitmap original, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return original;
        }
        return FastBlur.blur(original, radius, canReuseInBitmap);
    }

    public static Bitmap blurNativelyPixels(Bitmap original, int radius, boolean canReuseInBitmap) {
        return blurNatively(original, radius, canReuseInBitmap);
    }
}
