/*
 * Holds references to the views of the item_search_station_small layout: an avatar image, a
 * SuperTextView and three AppCompat texts, under a LinearLayout root. The inflate overloads build
 * that layout and hand its root to bind, which resolves the five children by id in a fixed order
 * and passes them to the private constructor; bind also works on a tree inflated elsewhere. The
 * first child not found stops binding with a NullPointerException naming its resource.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

public final class ItemSearchStationSmallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivAvatar;

    /**
     * Typed as the library's SuperTextView, so the layout must use that class for tv_go or the
     * typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final SuperTextView tvGo;

    @NonNull
    public final AppCompatTextView tvIpNum;

    @NonNull
    public final AppCompatTextView tvIpNumDesc;

    @NonNull
    public final AppCompatTextView tvName;

    /**
     * Private, so instances exist only after bind has found all five views.
     */
    private ItemSearchStationSmallBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivAvatar, @NonNull SuperTextView tvGo,
            @NonNull AppCompatTextView tvIpNum, @NonNull AppCompatTextView tvIpNumDesc,
            @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvGo = tvGo;
        this.tvIpNum = tvIpNum;
        this.tvIpNumDesc = tvIpNumDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchStationSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-specific layout parameters and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchStationSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so the inflated root, not the parent, reaches bind; the
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.item_search_station_small, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchStationSmallBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks to the throw below; the return inside is reached only when every
        // lookup succeeded.
        missingId: {
            // Setting id before each lookup lets the error report exactly which view was absent.
            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_go;
            SuperTextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            id = R.id.tv_ip_num;
            AppCompatTextView tvIpNum = ViewBindings.findChildViewById(rootView, id);
            if (tvIpNum == null) {
                break missingId;
            }

            // Example: with avatar, tv_go and tv_ip_num present but tv_ip_num_desc absent, id
            // holds R.id.tv_ip_num_desc at the break, the tv_name lookup is skipped, and the
            // message names tv_ip_num_desc.
            id = R.id.tv_ip_num_desc;
            AppCompatTextView tvIpNumDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvIpNumDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Requires a LinearLayout root; any other root type fails the cast.
            return new ItemSearchStationSmallBinding((LinearLayout) rootView, ivAvatar, tvGo, tvIpNum, tvIpNumDesc,
                    tvName);
        }
        // The numeric id becomes its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
