/*
 * Loads an image from a url into itself through Glide, with optional 4 dp rounded corners, and
 * tells an optional listener once the image is ready. The corner flag is read when setImageUrl
 * runs, so setIsCorner has to come before the load it should change. The listener is read only
 * when the image arrives, so it may be set after the load has started.
 */
package com.miridor.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.miridor.lib.base.Utils;

/**
 * An image loaded from a url.
 */
public class NetworkImageView extends AppCompatImageView {
    private boolean isCorner;
    private LoadListener loadListener;

    /**
     * Told when an image has loaded into the view.
     */
    public interface LoadListener {
        void onLoaded();
    }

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
        // Both callbacks return false, so Glide still puts the image or the error drawable into
        // the view itself.
        RequestBuilder<Drawable> request = Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // Posting moves onLoaded onto the view's message queue, so it runs after this
                // callback has returned and Glide has handed the drawable to the view.
                post(() -> {
                    if (loadListener != null) {
                        loadListener.onLoaded();
                    }
                });
                return false;
            }
        });
        // The corner radius is Utils.dip2px of 4 for this view's context; the transform applies
        // only to this request.
        if (isCorner) {
            request.transform(new RoundedCorners(Utils.dip2px(getContext(), 4))).into(this);
        } else {
            request.into(this);
        }
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Rounds the corners (4 dp) of the images loaded after this call; off by default.
     */
    public void setIsCorner(boolean isCorner) {
        this.isCorner = isCorner;
    }
}
