// Stand-in for k4l-video-trimmer (life.knowledge4.videotrimmer.K4LVideoTrimmer), which is not served: the
// trimmer's frame in a layout. No code drives it (trims go through TrimVideoUtils), so it lays out its
// children as a FrameLayout.
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class K4LVideoTrimmer extends FrameLayout {

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
