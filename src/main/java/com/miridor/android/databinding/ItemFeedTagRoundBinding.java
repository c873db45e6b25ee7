/*
 * Gives typed access to the item_feed_tag_round layout: a LinearLayout container and two
 * SuperTextView labels under a RelativeLayout root. inflate builds the tree and passes its root to
 * bind. bind checks the three children in field order and either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

/**
 * The binding class for the item layout.
 */
public final class ItemFeedTagRoundBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Held here as a plain LinearLayout, whereas ItemFeedContentBinding binds its view of the same
     * id name through ItemFeedGroupNameBinding.
     */
    @NonNull
    public final LinearLayout llFeedGroupName;

    /**
     * Found directly under the root by id, not through a nested binding.
     */
    @NonNull
    public final SuperTextView tvFeedGroupName;

    @NonNull
    public final SuperTextView tvFeedTagName;

    private ItemFeedTagRoundBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llFeedGroupName, @NonNull SuperTextView tvFeedGroupName,
            @NonNull SuperTextView tvFeedTagName) {
        this.rootView = rootView;
        this.llFeedGroupName = llFeedGroupName;
        this.tvFeedGroupName = tvFeedGroupName;
        this.tvFeedTagName = tvFeedTagName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedTagRoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedTagRoundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned root is the item itself; it is added to
        // parent afterwards only when requested.
        View root = inflater.inflate(R.layout.item_feed_tag_round, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedTagRoundBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.ll_feed_group_name;
            LinearLayout llFeedGroupName = ViewBindings.findChildViewById(rootView, id);
            if (llFeedGroupName == null) {
                break missingId;
            }

            id = R.id.tv_feed_group_name;
            SuperTextView tvFeedGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedGroupName == null) {
                break missingId;
            }

            id = R.id.tv_feed_tag_name;
            SuperTextView tvFeedTagName = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedTagName == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast requires a RelativeLayout
            // root.
            return new ItemFeedTagRoundBinding((RelativeLayout) rootView, llFeedGroupName,
                    tvFeedGroupName, tvFeedTagName);
        }
        // For example, if both tv_feed_group_name and tv_feed_tag_name are absent, id holds
        // R.id.tv_feed_group_name, and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
