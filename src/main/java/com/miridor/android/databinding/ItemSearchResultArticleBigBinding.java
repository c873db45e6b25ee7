/*
 * Holds references to the poster image and name text of the item_search_result_article_big layout,
 * whose root must be a LinearLayout. Either inflate overload builds that layout and passes its
 * root to bind, which finds both children by id and passes them to the private constructor; bind
 * also works on a tree inflated elsewhere. A missing child aborts with a NullPointerException
 * naming the first id not found.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemSearchResultArticleBigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArticlePoster;

    @NonNull
    public final TextView tvArticleName;

    /**
     * Private, so instances exist only after bind has found both children.
     */
    private ItemSearchResultArticleBigBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivArticlePoster, @NonNull TextView tvArticleName) {
        this.rootView = rootView;
        this.ivArticlePoster = ivArticlePoster;
        this.tvArticleName = tvArticleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchResultArticleBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultArticleBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so that the inflated root, not the parent, reaches bind;
        // the parent only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.item_search_result_article_big, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchResultArticleBigBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks to the throw below; only a full set of views reaches the return
        // inside.
        missingId: {
            // id is assigned before each lookup so it names the missing view after a break.
            id = R.id.iv_article_poster;
            ImageView ivArticlePoster = ViewBindings.findChildViewById(rootView, id);
            if (ivArticlePoster == null) {
                break missingId;
            }

            id = R.id.tv_article_name;
            TextView tvArticleName = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleName == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, otherwise a ClassCastException is
            // thrown.
            return new ItemSearchResultArticleBigBinding((LinearLayout) rootView, ivArticlePoster, tvArticleName);
        }
        // The numeric id becomes its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
