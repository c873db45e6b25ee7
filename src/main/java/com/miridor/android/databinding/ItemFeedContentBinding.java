/*
 * Holds typed references to the views of the item_feed_content layout, so callers reach each child
 * without repeated lookups. The inflate overloads build the view tree from the layout resource and
 * pass its root to bind. bind can also be called directly on a tree inflated elsewhere. bind looks
 * up every required child in turn, binds the nested group-name layout through
 * ItemFeedGroupNameBinding, and builds the object only when all lookups succeed. All fields are
 * final and set once, so a binding never changes after construction.
 */
package com.miridor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelia.azeroth.widget.CollapsibleTextView;
import com.miridor.android.R;
import com.miridor.lib.view.LeftVideoAutoSizeCoverLayout;
import com.miridor.lib.view.RatingBar;
import com.miridor.ui.views.ImageNineGridView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The binding class for the item layout.
 */
public final class ItemFeedContentBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. bind casts the given view to RelativeLayout, so
     * the layout's root must be of that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView ivActivityPoster;

    @NonNull
    public final LinearLayout layAmount;

    @NonNull
    public final LinearLayout layRank;

    @NonNull
    public final RelativeLayout layoutActivity;

    @NonNull
    public final FrameLayout layoutMedia;

    @NonNull
    public final ImageNineGridView layoutPhoto;

    @NonNull
    public final LinearLayout llActivityCompat;

    /**
     * A binding rather than a view: bind builds it from the view found under ll_feed_group_name.
     * Its own children are reached through it, as in llFeedGroupName.tvFeedGroupName.
     */
    @NonNull
    public final ItemFeedGroupNameBinding llFeedGroupName;

    @NonNull
    public final RatingBar rbRank;

    @NonNull
    public final LeftVideoAutoSizeCoverLayout rlVideoPlayer;

    @NonNull
    public final TextView tvAction;

    @NonNull
    public final TextView tvActivityDesc;

    @NonNull
    public final TextView tvActivityName;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final CollapsibleTextView tvContent;

    @NonNull
    public final TextView tvCount;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private ItemFeedContentBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundedImageView ivActivityPoster, @NonNull LinearLayout layAmount,
            @NonNull LinearLayout layRank, @NonNull RelativeLayout layoutActivity,
            @NonNull FrameLayout layoutMedia, @NonNull ImageNineGridView layoutPhoto,
            @NonNull LinearLayout llActivityCompat, @NonNull ItemFeedGroupNameBinding llFeedGroupName,
            @NonNull RatingBar rbRank, @NonNull LeftVideoAutoSizeCoverLayout rlVideoPlayer,
            @NonNull TextView tvAction, @NonNull TextView tvActivityDesc,
            @NonNull TextView tvActivityName, @NonNull TextView tvAmount,
            @NonNull CollapsibleTextView tvContent, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.ivActivityPoster = ivActivityPoster;
        this.layAmount = layAmount;
        this.layRank = layRank;
        this.layoutActivity = layoutActivity;
        this.layoutMedia = layoutMedia;
        this.layoutPhoto = layoutPhoto;
        this.llActivityCompat = llActivityCompat;
        this.llFeedGroupName = llFeedGroupName;
        this.rbRank = rbRank;
        this.rlVideoPlayer = rlVideoPlayer;
        this.tvAction = tvAction;
        this.tvActivityDesc = tvActivityDesc;
        this.tvActivityName = tvActivityName;
        this.tvAmount = tvAmount;
        this.tvContent = tvContent;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is left detached and no parent-derived LayoutParams are
     * created for it.
     */
    @NonNull
    public static ItemFeedContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The tree is always inflated detached and added afterwards when requested, so bind sees the
     * same root either way.
     */
    @NonNull
    public static ItemFeedContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attachToRoot false lets the inflater build LayoutParams matching
        // the parent's type, while still returning the layout's own root.
        View root = inflater.inflate(R.layout.item_feed_content, parent, false);
        if (attachToParent) {
            // Adding the view here keeps root as the returned view. With attachToRoot true the
            // inflater would return the container, and bind would receive that instead.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and stop at the first miss. When several views are absent, the
     * exception names only the first one in this order.
     */
    @NonNull
    public static ItemFeedContentBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up, so after a break it is the id that failed.
        int id;
        // Each failed lookup breaks past the return and lands on the throw below; the block is
        // only left that way.
        missingId: {
            id = R.id.iv_activity_poster;
            RoundedImageView ivActivityPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityPoster == null) {
                break missingId;
            }

            id = R.id.lay_amount;
            LinearLayout layAmount = ViewBindings.findChildViewById(rootView, id);
            if (layAmount == null) {
                break missingId;
            }

            id = R.id.lay_rank;
            LinearLayout layRank = ViewBindings.findChildViewById(rootView, id);
            if (layRank == null) {
                break missingId;
            }

            id = R.id.layout_activity;
            RelativeLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
            if (layoutActivity == null) {
                break missingId;
            }

            id = R.id.layout_media;
            FrameLayout layoutMedia = ViewBindings.findChildViewById(rootView, id);
            if (layoutMedia == null) {
                break missingId;
            }

            id = R.id.layout_photo;
            ImageNineGridView layoutPhoto = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhoto == null) {
                break missingId;
            }

            id = R.id.ll_activity_compat;
            LinearLayout llActivityCompat = ViewBindings.findChildViewById(rootView, id);
            if (llActivityCompat == null) {
                break missingId;
            }

            id = R.id.ll_feed_group_name;
            // Looked up as a plain View because only its binding is stored.
            // ItemFeedGroupNameBinding.bind casts it to LinearLayout.
            View llFeedGroupName = ViewBindings.findChildViewById(rootView, id);
            if (llFeedGroupName == null) {
                break missingId;
            }
            // Runs the nested binding's own required-view check on this subtree. If that fails,
            // its own missing id is reported, such as tv_feed_group_name, and rb_rank onward are
            // never looked up.
            ItemFeedGroupNameBinding binding_llFeedGroupName = ItemFeedGroupNameBinding.bind(llFeedGroupName);

            id = R.id.rb_rank;
            RatingBar rbRank = ViewBindings.findChildViewById(rootView, id);
            if (rbRank == null) {
                break missingId;
            }

            id = R.id.rl_video_player;
            LeftVideoAutoSizeCoverLayout rlVideoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoPlayer == null) {
                break missingId;
            }

            id = R.id.tv_action;
            TextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tv_activity_desc;
            TextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityDesc == null) {
                break missingId;
            }

            id = R.id.tv_activity_name;
            TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityName == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_content;
            CollapsibleTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // Reached only when all sixteen children were found. The cast throws
            // ClassCastException if rootView is not a RelativeLayout.
            return new ItemFeedContentBinding((RelativeLayout) rootView, ivActivityPoster, layAmount,
                    layRank, layoutActivity, layoutMedia, layoutPhoto, llActivityCompat,
                    binding_llFeedGroupName, rbRank, rlVideoPlayer, tvAction, tvActivityDesc,
                    tvActivityName, tvAmount, tvContent, tvCount);
        }
        // Turns the numeric id into its full resource name. For example, if tv_amount is absent,
        // id still holds R.id.tv_amount, the name ends in id/tv_amount, and tv_content and
        // tv_count were never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, rather than returning null, surfaces a mismatch between layout and binding
        // at bind time instead of at the first field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
