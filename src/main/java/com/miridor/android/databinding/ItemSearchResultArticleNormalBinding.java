/*
 * Holds references to the poster image, name text and time text of the
 * item_search_result_article_normal layout, whose root must be a FrameLayout. Either inflate
 * overload builds the layout and hands its root to bind, which finds the three children by id in
 * order and passes them to the private constructor; bind also accepts a tree inflated elsewhere.
 * The first child not found stops binding with a NullPointerException naming its id.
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

public final class ItemSearchResultArticleNormalBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivArticlePoster;

    @NonNull
    public final TextView tvArticleName;

    @NonNull
    public final TextView tvArticleTime;

    /**
     * Private, so each instance holds three views bind has already found.
     */
    private ItemSearchResultArticleNormalBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivArticlePoster, @NonNull TextView tvArticleName,
            @NonNull TextView tvArticleTime) {
        this.rootView = rootView;
        this.ivArticlePoster = ivArticlePoster;
        this.tvArticleName = tvArticleName;
        this.tvArticleTime = tvArticleTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchResultArticleNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent-specific layout parameters and is left unattached for
        // the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultArticleNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so inflate returns the layout's own root, which bind
        // needs; the parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.item_search_result_article_normal, parent, false);
        // Passing true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchResultArticleNormalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each null lookup breaks to the throw after this block; the return inside runs only when
        // all three views exist.
        missingId: {
            // Assigning id before each lookup lets the error name exactly the view that was
            // missing.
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

            // Example: if poster and name exist but tv_article_time does not, id holds
            // R.id.tv_article_time at the break and the message names it.
            id = R.id.tv_article_time;
            TextView tvArticleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvArticleTime == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root; any other root type throws ClassCastException.
            return new ItemSearchResultArticleNormalBinding((FrameLayout) rootView, ivArticlePoster, tvArticleName,
                    tvArticleTime);
        }
        // Converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
