/*
 * Gives typed access to the item_follow_group layout: a header container with a text label and an
 * arrow image, plus a nested DisAllowInterceptRecyclerview, all under a ConstraintLayout root.
 * inflate creates the tree and hands the root to bind. bind checks the four children in field
 * order and throws for the first one missing, so a returned binding always has every field filled.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.DisAllowInterceptRecyclerview;
import com.miridor.android.R;

/**
 * The binding class for the item layout.
 */
public final class ItemFollowGroupBinding implements ViewBinding {

    /**
     * bind casts the given root to ConstraintLayout, so the layout's root must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RelativeLayout layoutHeader;

    /**
     * Typed as DisAllowInterceptRecyclerview, so the layout must declare that class under
     * recycler_view, or the lookup's implicit cast fails.
     */
    @NonNull
    public final DisAllowInterceptRecyclerview recyclerView;

    @NonNull
    public final TextView tvMy;

    /**
     * Private, so bind, after its null checks, is the only way to create an instance.
     */
    private ItemFollowGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
            @NonNull RelativeLayout layoutHeader,
            @NonNull DisAllowInterceptRecyclerview recyclerView, @NonNull TextView tvMy) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.layoutHeader = layoutHeader;
        this.recyclerView = recyclerView;
        this.tvMy = tvMy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards only when requested, so the returned root is the
        // item itself in both cases.
        View root = inflater.inflate(R.layout.item_follow_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowGroupBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.layout_header;
            RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // findChildViewById returns a generic type, so a view with this id of another class
            // raises ClassCastException here rather than the missing-view exception.
            DisAllowInterceptRecyclerview recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_my;
            TextView tvMy = ViewBindings.findChildViewById(rootView, id);
            if (tvMy == null) {
                break missingId;
            }

            // Reached only when iv_arrow, layout_header, recycler_view and tv_my were all found.
            return new ItemFollowGroupBinding((ConstraintLayout) rootView, ivArrow, layoutHeader,
                    recyclerView, tvMy);
        }
        // For example, if only tv_my is absent, id holds R.id.tv_my, and the message ends with
        // that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
