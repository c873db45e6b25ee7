/*
 * Holds direct references to the views of the item_search_recommend_activity layout, so callers
 * can fill them without repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind, which resolves fifteen child views by id in a fixed order and passes
 * them, with the root, to the private constructor. bind can also be called on a tree the caller
 * inflated itself. Every referenced child is required: the first one not found stops binding with
 * a NullPointerException naming its resource, and a root that is not a ConstraintLayout fails the
 * cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.miridor.android.R;

/**
 * Every field is final and set once by the constructor, so an instance stays tied to the one view
 * tree it was bound from; showing another item means refilling these views, not rebinding them.
 */
public final class ItemSearchRecommendActivityBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose override narrows the return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivEasyTransferTag;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final LinearLayout layoutOrderDiscount;

    @NonNull
    public final LinearLayout layoutPrice;

    /**
     * Declared as the library's SuperTextView rather than TextView, so its extra methods need no
     * cast; the layout must use that class for this id or the typed lookup in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final SuperTextView tvDiscount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOrderDiscountAmount;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceFlag;

    @NonNull
    public final TextView tvPriceStart;

    @NonNull
    public final TextView tvShowStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ImageView view7DayPriceGuarantee;

    @NonNull
    public final ImageView viewSalePriceGuarantee;

    /**
     * Private, so instances come only from bind, which passes non-null views for every argument.
     */
    private ItemSearchRecommendActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivEasyTransferTag, @NonNull ImageView ivPoster, @NonNull ImageView ivVideo,
            @NonNull LinearLayout layoutOrderDiscount, @NonNull LinearLayout layoutPrice,
            @NonNull SuperTextView tvDiscount, @NonNull TextView tvName, @NonNull TextView tvOrderDiscountAmount,
            @NonNull TextView tvPrice, @NonNull TextView tvPriceFlag, @NonNull TextView tvPriceStart,
            @NonNull TextView tvShowStatus, @NonNull TextView tvTime, @NonNull ImageView view7DayPriceGuarantee,
            @NonNull ImageView viewSalePriceGuarantee) {
        this.rootView = rootView;
        this.ivEasyTransferTag = ivEasyTransferTag;
        this.ivPoster = ivPoster;
        this.ivVideo = ivVideo;
        this.layoutOrderDiscount = layoutOrderDiscount;
        this.layoutPrice = layoutPrice;
        this.tvDiscount = tvDiscount;
        this.tvName = tvName;
        this.tvOrderDiscountAmount = tvOrderDiscountAmount;
        this.tvPrice = tvPrice;
        this.tvPriceFlag = tvPriceFlag;
        this.tvPriceStart = tvPriceStart;
        this.tvShowStatus = tvShowStatus;
        this.tvTime = tvTime;
        this.view7DayPriceGuarantee = view7DayPriceGuarantee;
        this.viewSalePriceGuarantee = viewSalePriceGuarantee;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, for the caller to attach or hand to a holder.
        return rootView;
    }

    /**
     * With no parent, no parent-specific layout parameters are created and the root is attached
     * nowhere; the caller must add it to a container.
     */
    @NonNull
    public static ItemSearchRecommendActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchRecommendActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout parameters; attachment is
        // always false here because LayoutInflater would otherwise return the parent, not the
        // layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.item_search_recommend_activity, parent, false);
        // A true flag requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchRecommendActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A failed lookup breaks out of this labeled block to the throw below, skipping the
        // constructor; success returns from inside the block, so the lines after it run only on
        // failure.
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id that was
            // not found.
            id = R.id.iv_easy_transfer_tag;
            // The result is cast to the declared type, so a view of another class under this id
            // fails with ClassCastException rather than returning null.
            ImageView ivEasyTransferTag = ViewBindings.findChildViewById(rootView, id);
            if (ivEasyTransferTag == null) {
                break missingId;
            }

            // Example: if the layout lacks iv_poster, the first lookup succeeds, id becomes
            // R.id.iv_poster, the lookup returns null, and the break skips the remaining thirteen
            // lookups, so the message names iv_poster.
            id = R.id.iv_poster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.layout_order_discount;
            LinearLayout layoutOrderDiscount = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderDiscount == null) {
                break missingId;
            }

            id = R.id.layout_price;
            LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrice == null) {
                break missingId;
            }

            id = R.id.tv_discount;
            SuperTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_order_discount_amount;
            TextView tvOrderDiscountAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDiscountAmount == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_flag;
            TextView tvPriceFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceFlag == null) {
                break missingId;
            }

            id = R.id.tv_price_start;
            TextView tvPriceStart = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceStart == null) {
                break missingId;
            }

            id = R.id.tv_show_status;
            TextView tvShowStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvShowStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_7_day_price_guarantee;
            ImageView view7DayPriceGuarantee = ViewBindings.findChildViewById(rootView, id);
            if (view7DayPriceGuarantee == null) {
                break missingId;
            }

            id = R.id.view_sale_price_guarantee;
            ImageView viewSalePriceGuarantee = ViewBindings.findChildViewById(rootView, id);
            if (viewSalePriceGuarantee == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast requires the root to be a
            // ConstraintLayout.
            return new ItemSearchRecommendActivityBinding((ConstraintLayout) rootView, ivEasyTransferTag, ivPoster,
                    ivVideo, layoutOrderDiscount, layoutPrice, tvDiscount, tvName, tvOrderDiscountAmount, tvPrice,
                    tvPriceFlag, tvPriceStart, tvShowStatus, tvTime, view7DayPriceGuarantee, viewSalePriceGuarantee);
        }
        // Turns the numeric id into its full resource name so the message identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
