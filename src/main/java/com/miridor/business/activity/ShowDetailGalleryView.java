/*
 * Shows a horizontal strip of preview images and videos for a show and routes taps to the gallery,
 * full-gallery and video screens. Inflation triggers lookup, adapter and footer setup, then
 * listener registration, in that order, because each step uses views the one before creates.
 * bindData stores the show bean in mShowDetailBean, and every click handler reads it at tap time,
 * so taps before binding do nothing. At most five items are shown; longer lists get a footer with
 * the total count that opens the same full gallery as the "more" text.
 */
package com.miridor.business.activity;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityGalleryBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.video.VideoPlayerActivity;

import java.util.List;

/**
 * 正在现场图片预览
 */

public class ShowDetailGalleryView extends LinearLayout implements IViewInit {
    private RecyclerView rvGallery;
    private TextView tvMore;
    private TextView tvCount;
    private View footerView;

    private HorizontalGalleryAdapter galleryAdapter;
    /**
     * Set only by bindData with a non-null bean; the click handlers read the latest bound value
     * rather than a copy.
     */
    private ShowDetailBean mShowDetailBean;

    private final int TYPE_VIDEO = 1;
    private final int TYPE_IMAGE = 2;

    public ShowDetailGalleryView(Context context) {
        super(context);
    }

    public ShowDetailGalleryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Order matters: initView dereferences rvGallery from findView, and setListener needs
        // footerView created in initView.
        findView();
        initView();
        setListener();
    }

    @Override
    public void findView() {
        tvMore = (TextView)findViewById(R.id.tv_more);
        rvGallery = (RecyclerView)findViewById(R.id.rv_gallery);
    }

    @Override
    public void initView() {
        rvGallery.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        galleryAdapter = new HorizontalGalleryAdapter(R.layout.item_horizontal_gallery, null);
        rvGallery.setAdapter(galleryAdapter);

        // Inflated against the list for its layout params but not attached; bindData adds or
        // removes it as the adapter footer.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_horizontal_gallery_footer, rvGallery, false);
        tvCount = (TextView)footerView.findViewById(R.id.tv_count);
    }

    @Override
    public void setListener() {
        // One listener type serves both entry points, so the header text and the footer open the
        // same full gallery.
        tvMore.setOnClickListener(new MoreListener());
        footerView.setOnClickListener(new MoreListener());

        rvGallery.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any missing piece of the bound data makes a tap a no-op instead of opening an
                // empty detail screen.
                if (mShowDetailBean == null || mShowDetailBean.getActivity() == null || mShowDetailBean.getGalleries() == null) {
                    return;
                }

                // The whole gallery list is passed, not just the five shown; the shown items are
                // its first entries in order, so the tapped position indexes the full list
                // directly.
                Pagination pagination = new Pagination();
                pagination.setData(mShowDetailBean.getGalleries());
                pagination.setPageIndex(1);
                pagination.setPageSize(10);
                // Total comes from the bean's count field, which may exceed the list size the
                // detail screen receives.
                pagination.setTotalNum(mShowDetailBean.getNumGalleries());
                GalleryDetailActivity.actionStart(getContext(), mShowDetailBean.getActivity().getId(), pagination, position);
                PNViewEventRecorder.onClick("正在现场", ActivityDetailActivity.class);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_play:
                        // Plays the item's url, while the thumbnail for a video comes from its
                        // poster.
                        VideoPlayerActivity.previewVideo(getContext(), galleryAdapter.getData().get(position).getUrl());
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    public void bindData(ShowDetailBean showDetailBean) {
        // A null bean keeps whatever was bound before, including visibility.
        if (showDetailBean == null) {
            return;
        }
        mShowDetailBean = showDetailBean;

        if (mShowDetailBean.getGalleries() == null || mShowDetailBean.getGalleries().size() == 0) {
            setVisibility(GONE);
        } else {
            // With 8 galleries, items 0 to 4 are shown and the footer is attached; with 5 or
            // fewer, all are shown and any footer from an earlier bind is removed.
            if (mShowDetailBean.getGalleries().size() > 5) {
                galleryAdapter.setNewData(mShowDetailBean.getGalleries().subList(0, 5));
                galleryAdapter.setFooterView(footerView, 0, 0);
            } else {
                galleryAdapter.setNewData(mShowDetailBean.getGalleries());
                galleryAdapter.removeFooterView(footerView);
            }
            // Set even when the footer is not attached, so it is already current if a later bind
            // adds the footer.
            tvCount.setText(mShowDetailBean.getNumGalleries() + "张");
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void updateView() {

    }

    private class HorizontalGalleryAdapter extends BaseQuickAdapter<ActivityGalleryBean, BaseViewHolder> {

        public HorizontalGalleryAdapter(@LayoutRes int layoutResId, @Nullable List<ActivityGalleryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityGalleryBean activityGalleryBean) {
            // Views are recycled, so the margin is reset to zero for every non-first row;
            // otherwise a reused first-row view would keep its 14dp indent.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams)helper.itemView.getLayoutParams();
            int position = helper.getLayoutPosition();
            if (position == 0) {
                marginLayoutParams.setMarginStart(ConvertUtils.dp2px(14));
            } else {
                marginLayoutParams.setMarginStart(0);
            }
            // Videos load their poster frame and other items load their url, both passed through
            // ImgUrlHelper.getListUrl; a failed load shows the same placeholder as loading.
            Glide
                    .with(getContext())
                    .load(ImgUrlHelper.getListUrl(activityGalleryBean.getType() == TYPE_VIDEO ? activityGalleryBean.getPoster() : activityGalleryBean.getUrl()))
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.place_holder_image)
                            .error(R.drawable.place_holder_image))
                    .into((ImageView)helper.getView(com.obdelia.chat.R.id.iv_poster));

            // The play button's visibility follows whether the item is a video.
            helper.setGone(R.id.btn_play, activityGalleryBean.getType() == TYPE_VIDEO);
        }
    }

    private class MoreListener implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (mShowDetailBean == null) {
                return;
            }
            // A missing activity or an id of zero or less makes the tap a no-op, so the gallery
            // screen only opens with a positive id.
            if (mShowDetailBean.getActivity() != null && mShowDetailBean.getActivity().getId() > 0) {
                GalleryActivity.actionStart(getContext(), mShowDetailBean.getActivity().getId());
                PNViewEventRecorder.onClick("正在现场-更多", ActivityDetailActivity.class);
            }
        }
    }
}
