/*
 * Wraps the root of the item_search_show_relate_title layout, a LinearLayout, and references no
 * child views. The inflate overloads build that layout and pass its root to bind, which only
 * checks it for null and casts it before calling the private constructor.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miridor.android.R;

public final class ItemSearchShowRelateTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so the only way to obtain an instance is through bind.
     */
    private ItemSearchShowRelateTitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchShowRelateTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchShowRelateTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so inflate returns the layout's root rather than the
        // parent; the parent only provides layout parameters.
        View root = inflater.inflate(R.layout.item_search_show_relate_title, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchShowRelateTitleBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not checked at runtime, so this explicit test is what turns a
        // null root into a NullPointerException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // With no children to look up, the cast is the only other check: a root that is not a
        // LinearLayout throws ClassCastException.
        return new ItemSearchShowRelateTitleBinding((LinearLayout) rootView);
    }
}
