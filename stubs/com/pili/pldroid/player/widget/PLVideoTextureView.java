// Stand-in for PLDroidPlayer (not served; native decoder): see StubVideoView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoTextureView extends StubVideoView {
    public PLVideoTextureView(Context context) {
        super(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
