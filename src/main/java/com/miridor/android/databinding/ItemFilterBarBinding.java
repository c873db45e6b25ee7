/*
 * Gives typed access to the icon and title of the item_filter_bar layout, whose root is a
 * FrameLayout. inflate creates the tree and defers to bind, which also serves trees inflated
 * elsewhere. bind returns a binding only when both children exist and otherwise throws, naming the
 * missing id.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * The binding class for the item layout.
 */
public final class ItemFilterBarBinding implements ViewBinding {

    /**
     * bind casts the given root to FrameLayout, so the layout's root must be that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    private ItemFilterBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only shaping the LayoutParams, so bind gets the item root
        // even when the view is attached below.
        View root = inflater.inflate(R.layout.item_filter_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterBarBinding bind(@NonNull View rootView) {
        // Holds the current lookup's id, so the throw below reports whichever of iv_icon or
        // tv_title was missing first.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when both views were found; the cast fails with ClassCastException for
            // a non-FrameLayout root.
            return new ItemFilterBarBinding((FrameLayout) rootView, ivIcon, tvTitle);
        }
        // If iv_icon is missing, tv_title is never looked up, and the message names only iv_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
