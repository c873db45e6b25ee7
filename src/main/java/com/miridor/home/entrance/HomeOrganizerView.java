/*
 * Shows a horizontal row of organizer cards, each with a head image over a dominant-color
 * backdrop, counts of events and shows, a name and category names. onFinishInflate builds the
 * adapter with no data and binds it to the row straight away, so bindData only swaps the list in
 * and can be called again and again. Item clicks build a shop page URL from the clicked item's
 * shopId. The more link builds a shop list URL from the current city id. Both pass through
 * getMSiteUrl and NavigationHelper.goTo, and both record a click label.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ColorUtils;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.helpers.PNHelper;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.model.OrganizerBean;
import com.miridor.main.GlideApp;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeOrganizerView extends LinearLayout {

    private final String TAG = HomeOrganizerView.class.getSimpleName();

    private TextView mTvMore;

    RecyclerView mRvOrganizer;

    /**
     * Created once in onFinishInflate and kept for the life of the view; only its data changes.
     */
    private OrganizerAdapter mOrganizerAdapter;

    public HomeOrganizerView(Context context) {
        super(context);
    }

    public HomeOrganizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeOrganizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mTvMore = findViewById(R.id.tv_more);
        mRvOrganizer = findViewById(R.id.rv_organizer);
        // Horizontal and not reversed, so position 0 is the card at the start edge.
        mRvOrganizer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mRvOrganizer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The shopId of the item at the clicked position is appended to the shop page
                    // URL; an exception, for example from a position outside the data list, is
                    // caught and printed.
                    NavigationHelper.goTo(getContext(),NavigationHelper.getMSiteUrl("https://m.ticketing.example/shop/home.html?shopId=" + mOrganizerAdapter.getData().get(position).getShopId()));
                }catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs after the try block, so the click is recorded even when navigation
                // failed.
                PNViewEventRecorder.onClick("官方直营", HomeFragment.class);
            }
        });

        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city id is read at click time, so the list follows whatever city is current
                // when the link is tapped.
                NavigationHelper.goTo(getContext(), NavigationHelper.getMSiteUrl("https://m.ticketing.example/shop/shop-list.html?cityId=" + CityHelper.instance().getCurrentCityId()));
                PNViewEventRecorder.onClick("官方直营-更多", HomeFragment.class);
            }
        });

        // It is built here, not in bindData, so the adapter exists before any data arrives; the
        // list is supplied later through setNewData.
        mOrganizerAdapter = new OrganizerAdapter(R.layout.item_home_organizer, null);

        mOrganizerAdapter.bindToRecyclerView(mRvOrganizer);

    }

    public void bindData(List<OrganizerBean> data) {
        // This replaces the whole list on the adapter that is already bound, so no new adapter or
        // layout manager is needed.
        mOrganizerAdapter.setNewData(data);
    }

    private class OrganizerAdapter extends BaseQuickAdapter<OrganizerBean, BaseViewHolder> {
        public OrganizerAdapter(int layoutResId, @Nullable List<OrganizerBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, OrganizerBean item) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
            // Both branches set the margin because a recycled view keeps params from its earlier
            // position; the first card starts at 14dp and every later card at 10dp.
            if (helper.getLayoutPosition() == 0) {
                layoutParams.setMarginStart(ConvertUtils.dp2px(14));
            }else {
                layoutParams.setMarginStart(ConvertUtils.dp2px(10));
            }

            // Only the last card gets a 14dp end margin; a single-item list makes that card both
            // first and last, so it gets 14dp on each side.
            if (helper.getLayoutPosition() == getData().size() - 1) {
                layoutParams.setMarginEnd(ConvertUtils.dp2px(14));
            }else {
                layoutParams.setMarginEnd(0);
            }

            // Margins are applied before this check, so even a null entry keeps the right spacing,
            // but its texts and images are left as they were.
            if(item ==null) {
                return;
            }

            // Hardware bitmaps cannot be read from the CPU, and the pixels are needed to compute
            // the dominant color. That color fills the cover view behind the poster.
            // The target is tied to the poster view, so binding the row again cancels the row's
            // earlier load and clears its poster; the cover is cleared here.
            RoundedImageView rivHolderBg = helper.getView(R.id.iv_cover);
            rivHolderBg.setImageDrawable(null);
            GlideApp.with(getContext())
                    .asBitmap()
                    .load(ImgUrlHelper.getListImageUrl(item.getHeadImg()))
                    .disallowHardwareConfig()
                    .into(new BitmapImageViewTarget((ImageView) helper.getView(R.id.iv_poster)) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Overriding onResourceReady skips the target's own handling, so the
                            // bitmap is set on the poster by hand further down.
                            Drawable colorDrawable = new ColorDrawable(ColorUtils.getPNDominantColorFromBitmap(resource));
                            RoundedImageView rivPoster = helper.getView(R.id.iv_poster);

                            RoundedImageView rivBg = helper.getView(R.id.iv_cover);
                            rivBg.setImageDrawable(colorDrawable);

                            rivPoster.setImageBitmap(resource);
                        }
                    });

            // For example, 12 events and 3 shows give "12场次  3演出", with two spaces between the
            // parts.
            helper.setText(R.id.tv_event_num, item.getActivityEventNum() + "场次" + "  " + item.getActivityNum() + "演出");
            helper.setText(R.id.tv_name, item.getName());

            StringBuilder categoryBuilder = new StringBuilder();
            // Each category id is mapped to a name and followed by a space, so ids for two
            // categories give "A B " with a trailing space.
            for (Integer categoryId : item.getCategoryIds()) {
                categoryBuilder.append(PNHelper.getCategoryName(categoryId)).append(" ");
            }
            helper.setText(R.id.tv_category, categoryBuilder.toString());

        }
    }
}
