/*
 * Gives typed access to the single title text view of the item_filter_category layout under a
 * FrameLayout root. inflate creates the tree and passes the root to bind, which either returns the
 * binding or throws when the title view is absent.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

/**
 * The binding class for the item layout.
 */
public final class ItemFilterCategoryBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Found under the platform id android.R.id.title rather than an app-defined id.
     */
    @NonNull
    public final TextView title;

    private ItemFilterCategoryBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to parent afterwards only when requested, so bind always
        // receives the item's own root.
        View root = inflater.inflate(R.layout.item_filter_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Uses the framework resource id, so the layout must declare this view with the
            // android namespace id, not an app id of the same name.
            id = android.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemFilterCategoryBinding((FrameLayout) rootView, title);
        }
        // Because the id belongs to the framework, the resolved name is in the android package,
        // for example android:id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
