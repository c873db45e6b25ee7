/*
 * Gives typed access to the views of the item_follow layout: an avatar, name and bio text, and a
 * follow button made of a container with a plus icon and a status label. inflate builds the tree
 * from the resource and passes its root to bind, which can also bind a tree inflated elsewhere.
 * bind checks all six children in field order. It returns a complete binding or throws, naming the
 * first missing id. Every field is final and set once.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;
import com.miridor.lib.view.UserAvatarView;

/**
 * The binding class for the item layout.
 */
public final class ItemFollowBinding implements ViewBinding {

    /**
     * bind casts the given root to ConstraintLayout, so the layout's root must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A LinearLayout rather than a Button; iconPlus and tvFollowStatus are bound as separate
     * fields, not reached through it.
     */
    @NonNull
    public final LinearLayout btnFollow;

    @NonNull
    public final TextView iconPlus;

    @NonNull
    public final UserAvatarView ivAvatar;

    @NonNull
    public final TextView tvBio;

    @NonNull
    public final TextView tvFollowStatus;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so instances come only from bind after every child has been found.
     */
    private ItemFollowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnFollow,
            @NonNull TextView iconPlus, @NonNull UserAvatarView ivAvatar, @NonNull TextView tvBio,
            @NonNull TextView tvFollowStatus, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnFollow = btnFollow;
        this.iconPlus = iconPlus;
        this.ivAvatar = ivAvatar;
        this.tvBio = tvBio;
        this.tvFollowStatus = tvFollowStatus;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for LayoutParams. Adding it afterwards keeps
        // root, not parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.item_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFollowBinding bind(@NonNull View rootView) {
        // Set before each of the six lookups, so after a break it holds the one that failed.
        int id;
        missingId: {
            // Lookups follow field order, so an absent btn_follow is reported before anything else
            // is checked.
            id = R.id.btn_follow;
            LinearLayout btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.icon_plus;
            TextView iconPlus = ViewBindings.findChildViewById(rootView, id);
            if (iconPlus == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_bio;
            TextView tvBio = ViewBindings.findChildViewById(rootView, id);
            if (tvBio == null) {
                break missingId;
            }

            id = R.id.tv_follow_status;
            TextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowStatus == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only when all six views exist; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemFollowBinding((ConstraintLayout) rootView, btnFollow, iconPlus, ivAvatar,
                    tvBio, tvFollowStatus, tvName);
        }
        // For example, with tv_bio and tv_name both missing, id holds R.id.tv_bio when the block
        // breaks. The message names tv_bio, and tv_follow_status and tv_name are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
