/*
 * Holds references to the views of the item_search_station layout: an avatar, three texts, a
 * RecyclerView, and two LinearLayout containers, under a LinearLayout root. Either inflate
 * overload builds the layout and passes its root to bind, which looks up seven children by id in a
 * fixed order and gives them to the private constructor; bind also accepts a tree inflated
 * elsewhere. The binding only stores references and sets no view state, so the caller fills texts
 * and configures the list. The first child not found stops binding with a NullPointerException
 * naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miridor.android.R;

public final class ItemSearchStationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Despite its role as an empty placeholder suggested by the id, it is required like every
     * other child here, so bind fails if the layout omits it.
     */
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final LinearLayout layoutAll;

    /**
     * The binding sets no adapter or layout manager on this list; the caller must do both before
     * it can show items.
     */
    @NonNull
    public final RecyclerView rvActivityList;

    @NonNull
    public final AppCompatTextView tvIpNum;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvShowAll;

    /**
     * Private, so every instance comes from bind with all seven views present.
     */
    private ItemSearchStationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
            @NonNull AppCompatImageView ivAvatar, @NonNull LinearLayout layoutAll,
            @NonNull RecyclerView rvActivityList, @NonNull AppCompatTextView tvIpNum,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvShowAll) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivAvatar = ivAvatar;
        this.layoutAll = layoutAll;
        this.rvActivityList = rvActivityList;
        this.tvIpNum = tvIpNum;
        this.tvName = tvName;
        this.tvShowAll = tvShowAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchStationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent-specific layout parameters and stays unattached for
        // the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is always false here so inflate returns the layout's root, which bind needs;
        // the parent only shapes layout parameters.
        View root = inflater.inflate(R.layout.item_search_station, parent, false);
        // Passing true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchStationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each null lookup breaks to the throw after this block; the return inside runs only when
        // all seven views are found.
        missingId: {
            // id is assigned before each lookup so it still names the missing view after a break.
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layout_all;
            LinearLayout layoutAll = ViewBindings.findChildViewById(rootView, id);
            if (layoutAll == null) {
                break missingId;
            }

            // Example: if the first three views exist but rv_activity_list does not, id holds
            // R.id.rv_activity_list at the break, the last three lookups are skipped, and the
            // message names rv_activity_list.
            id = R.id.rv_activity_list;
            RecyclerView rvActivityList = ViewBindings.findChildViewById(rootView, id);
            if (rvActivityList == null) {
                break missingId;
            }

            id = R.id.tv_ip_num;
            AppCompatTextView tvIpNum = ViewBindings.findChildViewById(rootView, id);
            if (tvIpNum == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_show_all;
            AppCompatTextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAll == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; another type throws ClassCastException.
            return new ItemSearchStationBinding((LinearLayout) rootView, emptyView, ivAvatar, layoutAll, rvActivityList,
                    tvIpNum, tvName, tvShowAll);
        }
        // Converts the numeric id into its resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
