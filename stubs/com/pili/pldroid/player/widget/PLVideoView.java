// Stand-in for PLDroidPlayer (not served; native decoder): see StubVideoView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends StubVideoView {
    public PLVideoView(Context context) {
        super(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
