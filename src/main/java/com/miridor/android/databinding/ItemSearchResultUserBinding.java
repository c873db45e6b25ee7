/*
 * Holds references to the avatar view and user-name text of the item_search_result_user layout,
 * whose root must be a LinearLayout. The inflate overloads build the layout and pass its root to
 * bind, which finds both children by id and hands them to the private constructor; bind also
 * accepts a tree inflated elsewhere. A missing child stops binding with a NullPointerException
 * naming the first absent id.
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
import com.miridor.lib.view.UserAvatarView;

public final class ItemSearchResultUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as UserAvatarView, so the layout must use that class for iv_avatar or the typed lookup
     * in bind throws ClassCastException.
     */
    @NonNull
    public final UserAvatarView ivAvatar;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private, so instances come only from bind, with both views found.
     */
    private ItemSearchResultUserBinding(@NonNull LinearLayout rootView,
            @NonNull UserAvatarView ivAvatar, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchResultUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so that the inflated root, not the parent, is passed to
        // bind; the parent only provides layout parameters.
        View root = inflater.inflate(R.layout.item_search_result_user, parent, false);
        // Passing true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchResultUserBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks to the throw below; the return inside is reached only when both
        // views exist.
        missingId: {
            // id is set first so that after a break it names the view that was not found.
            id = R.id.iv_avatar;
            UserAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Requires a LinearLayout root; another root type fails the cast.
            return new ItemSearchResultUserBinding((LinearLayout) rootView, ivAvatar, tvUserName);
        }
        // The numeric id becomes its resource name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
