/*
 * Gives typed access to the poster image and the two text views of the
 * item_feed_detail_relate_show layout. inflate creates the tree and hands its root to bind. bind
 * returns a binding only when all three children are present and otherwise throws, naming the
 * first missing id. Fields are final, so the binding is fixed once built.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.PosterImageView;

/**
 * The binding class for the item layout.
 */
public final class ItemFeedDetailRelateShowBinding implements ViewBinding {

    /**
     * bind casts the given root to LinearLayout, so the layout must have that root type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PosterImageView ivHotPoster;

    @NonNull
    public final TextView tvHotName;

    @NonNull
    public final TextView tvHotPrice;

    private ItemFeedDetailRelateShowBinding(@NonNull LinearLayout rootView,
            @NonNull PosterImageView ivHotPoster, @NonNull TextView tvHotName,
            @NonNull TextView tvHotPrice) {
        this.rootView = rootView;
        this.ivHotPoster = ivHotPoster;
        this.tvHotName = tvHotName;
        this.tvHotPrice = tvHotPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedDetailRelateShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedDetailRelateShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only to build LayoutParams; it is added below when
        // attachToParent is set, and root stays the returned view.
        View root = inflater.inflate(R.layout.item_feed_detail_relate_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedDetailRelateShowBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the exception below names the lookup that broke out of
        // the block.
        int id;
        missingId: {
            id = R.id.iv_hot_poster;
            PosterImageView ivHotPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivHotPoster == null) {
                break missingId;
            }

            id = R.id.tv_hot_name;
            TextView tvHotName = ViewBindings.findChildViewById(rootView, id);
            if (tvHotName == null) {
                break missingId;
            }

            id = R.id.tv_hot_price;
            TextView tvHotPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvHotPrice == null) {
                break missingId;
            }

            // Reached only if iv_hot_poster, tv_hot_name and tv_hot_price were all found.
            return new ItemFeedDetailRelateShowBinding((LinearLayout) rootView, ivHotPoster,
                    tvHotName, tvHotPrice);
        }
        // For example, if only tv_hot_price is missing, id holds R.id.tv_hot_price, and the
        // message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
