package com.miridor.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.miridor.lib.base.Utils;

/**
 * An image loaded from a url.
 */
public class NetworkImageView extends AppCompatImageView {
    private boolean isCorner;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        if (isCorner) {
            Glide.with(this).load(url).transform(new RoundedCorners(Utils.dip2px(getContext(), 4))).into(this);
        } else {
            Glide.with(this).load(url).into(this);
        }
    }

    /**
     * Rounds the corners (4 dp) of the images loaded after this call; off by default.
     */
    public void setIsCorner(boolean isCorner) {
        this.isCorner = isCorner;
    }
}
