/*
 * Holds references to the two SuperTextView tags of the item_search_recommend_activity_tag layout,
 * whose root must be a LinearLayout. The inflate overloads build that layout and pass its root to
 * bind, which looks up both tags in order and gives them to the private constructor; bind also
 * accepts a tree inflated elsewhere. A missing tag stops binding with a NullPointerException
 * naming the first absent id.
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

public final class ItemSearchRecommendActivityTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SuperTextView tvTagSeatMap;

    @NonNull
    public final SuperTextView tvTagTicket;

    /**
     * Private, so every instance comes from bind with both tags already found.
     */
    private ItemSearchRecommendActivityTagBinding(@NonNull LinearLayout rootView,
            @NonNull SuperTextView tvTagSeatMap, @NonNull SuperTextView tvTagTicket) {
        this.rootView = rootView;
        this.tvTagSeatMap = tvTagSeatMap;
        this.tvTagTicket = tvTagTicket;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchRecommendActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchRecommendActivityTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching is done below so that the layout's
        // root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.item_search_recommend_activity_tag, parent, false);
        // Passing true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchRecommendActivityTagBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Any null lookup breaks to the throw after this block; the return inside it is reached
        // only if both tags exist.
        missingId: {
            // Set before the lookup so that a break leaves id naming the missing view.
            id = R.id.tv_tag_seat_map;
            SuperTextView tvTagSeatMap = ViewBindings.findChildViewById(rootView, id);
            if (tvTagSeatMap == null) {
                break missingId;
            }

            // If tv_tag_seat_map was found but this one is not, the message names tv_tag_ticket.
            id = R.id.tv_tag_ticket;
            SuperTextView tvTagTicket = ViewBindings.findChildViewById(rootView, id);
            if (tvTagTicket == null) {
                break missingId;
            }

            return new ItemSearchRecommendActivityTagBinding((LinearLayout) rootView, tvTagSeatMap, tvTagTicket);
        }
        // Converts the numeric id into its resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
