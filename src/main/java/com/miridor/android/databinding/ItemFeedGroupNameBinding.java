/*
 * Wraps the item_feed_group_name layout, whose only required child is one SuperTextView under a
 * LinearLayout root. It is used on its own through inflate, and ItemFeedContentBinding.bind also
 * calls its bind on the included subtree. A missing child makes bind throw with that child's
 * resource name rather than return a partly filled binding.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

/**
 * The binding class for the item layout.
 */
public final class ItemFeedGroupNameBinding implements ViewBinding {

    /**
     * bind casts the given root to LinearLayout, so the root, and any view passed in from an
     * including layout, must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SuperTextView tvFeedGroupName;

    private ItemFeedGroupNameBinding(@NonNull LinearLayout rootView,
            @NonNull SuperTextView tvFeedGroupName) {
        this.rootView = rootView;
        this.tvFeedGroupName = tvFeedGroupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedGroupNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added afterwards if requested, so bind always gets the layout's
        // own root.
        View root = inflater.inflate(R.layout.item_feed_group_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedGroupNameBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; with a single lookup, a failure can only report
        // tv_feed_group_name.
        int id;
        missingId: {
            id = R.id.tv_feed_group_name;
            SuperTextView tvFeedGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedGroupName == null) {
                break missingId;
            }

            // Reached only after the lookup succeeded; the cast fails with ClassCastException for
            // any root that is not a LinearLayout.
            return new ItemFeedGroupNameBinding((LinearLayout) rootView, tvFeedGroupName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
