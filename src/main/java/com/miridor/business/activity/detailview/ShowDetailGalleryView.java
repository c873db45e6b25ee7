/*
 * Shows a horizontal strip of up to five show photos and videos, plus a footer with the total
 * count when more exist. onFinishInflate runs findView, initView and setListener in that order,
 * because each step uses views or objects created by the one before. bindData stores the
 * ShowDetailBean that the item-click and "more" listeners later read. Tapping an item opens
 * GalleryDetailActivity with a shared-element transition whose name is kept in the
 * GalleryCurrentItem singleton, so the exit callback can map the returning view. The play button
 * previews a video, and both tvMore and the footer open the full gallery.
 */
package com.miridor.business.activity.detailview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.widget.GifImageView;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.business.activity.GalleryActivity;
import com.miridor.business.activity.GalleryCurrentItem;
import com.miridor.business.activity.GalleryDetailActivity;
import com.miridor.business.activity.ShowDetailActivity;
import com.miridor.lib.analytics.JsonGenerator;
import com.miridor.lib.analytics.PNSensorsDataAPI;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.ActivityGalleryBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.model.ShowDetailBean;
import com.miridor.lib.util.RandomUtil;
import com.miridor.main.GlideApp;
import com.miridor.video.VideoPlayerActivity;

import java.util.List;
import java.util.Map;

/**
 * 演出详情页演出图片
 */
public class ShowDetailGalleryView extends LinearLayout implements IViewInit {
    private TextView tvMore;
    private RecyclerView rvGallery;
    /**
     * Belongs to footerView rather than to this layout, so it is looked up in initView after the
     * footer is inflated.
     */
    private TextView tvCount;

    private ShowDetailBean mShowDetailBean;
    /**
     * Inflated once, then attached or removed by bindData depending on how many galleries there
     * are.
     */
    private View footerView;
    /**
     * Compared with ActivityGalleryBean.getType(); a video item shows its poster image and the
     * play button, and any other type shows its url image.
     */
    private final int TYPE_VIDEO = 1;
    private final int TYPE_IMAGE = 2;
    private HorizontalGalleryAdapter galleryAdapter;

    public ShowDetailGalleryView(Context context) {
        super(context);
    }

    public ShowDetailGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
        initView();
        setListener();

    }

    @Override
    public void findView() {
        tvMore = findViewById(R.id.tv_more);
        rvGallery = findViewById(R.id.rv_gallery);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvGallery.setLayoutManager(manager);
        // Starts with no data; bindData fills it later.
        galleryAdapter = new HorizontalGalleryAdapter(R.layout.item_horizontal_gallery, null);
        rvGallery.setAdapter(galleryAdapter);
        // Passing rvGallery as parent with attachToRoot false gives the footer suitable layout
        // params without adding it, so the adapter can attach it as a footer.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_horizontal_gallery_footer, rvGallery, false);
        tvCount = footerView.findViewById(R.id.tv_count);
        rvGallery.setNestedScrollingEnabled(false);
    }

    @Override
    public void setListener() {
        tvMore.setOnClickListener(new MoreListener());
        // The footer and the "more" text share one behavior: both open the full gallery.
        footerView.setOnClickListener(new MoreListener());
        rvGallery.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the play button child starts a preview; i indexes the adapter data, which
                // holds at most the first five galleries.
                if (view.getId() == R.id.btn_play) {
                    VideoPlayerActivity.previewVideo(getContext(), galleryAdapter.getData().get(i).getUrl());
                }
            }


            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Navigation needs the activity id and the gallery list, so the click does nothing
                // until bindData has stored a bean that has both.
                if (mShowDetailBean != null && mShowDetailBean.getActivity() != null && mShowDetailBean.getGalleries() != null) {
                    // Wraps the full gallery list, not just the five shown, as page 1 with page
                    // size 10 and the total from getNumGalleries.
                    Pagination<ActivityGalleryBean> pagination = new Pagination<>();
                    pagination.setData(mShowDetailBean.getGalleries());
                    pagination.setPageIndex(1);
                    pagination.setPageSize(10);
                    pagination.setTotalNum(mShowDetailBean.getNumGalleries());
                    // view is the tapped item; its poster image becomes the shared element of the
                    // transition.
                    GifImageView gifImageView = view.findViewById(com.obdelia.chat.R.id.iv_poster);
                    Intent intent = GalleryDetailActivity.getActionStartIntent(getContext(), mShowDetailBean.getActivity().getId(), pagination, i);
                    // The random string is used as the transition name and is stored in
                    // GalleryCurrentItem so the exit callback below maps the same name.
                    String pair = RandomUtil.getRandomNumbers(5);
                    GalleryCurrentItem.INSTANCE.setTag(pair);
                    //配置共享元素 配置每个item中用哪个view的位置信息
                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation((Activity) getContext(), gifImageView, pair
                            );
                    ActivityCompat.startActivity(getContext(), intent, options.toBundle());
                    //退出销毁时调回原页面的共享元素
                    ActivityCompat.setExitSharedElementCallback(((Activity) getContext()), new SharedElementCallback() {
                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                            super.onMapSharedElements(names, sharedElements);
                            // The position is read from GalleryCurrentItem; if that item's holder
                            // is not currently laid out, the result is null and the default
                            // mapping is kept.
                            RecyclerView.ViewHolder selectedViewHolder = rvGallery
                                    .findViewHolderForAdapterPosition(GalleryCurrentItem.INSTANCE.getPos());
                            if (selectedViewHolder == null) {
                                return;
                            }
                            // Clearing and re-putting maps the stored transition name to the
                            // poster at that position, so the return animation lands on that item
                            // rather than the one first tapped.
                            sharedElements.clear();
                            sharedElements.put(GalleryCurrentItem.INSTANCE.getTag(), selectedViewHolder.itemView
                                    .findViewById(com.obdelia.chat.R.id.iv_poster));
                        }
                    });
                    PNViewEventRecorder.onClick("正在现场", ShowDetailActivity.class);
                    // 正在现场点击日志
                    try {
                        // The subject type is mapped through FeedType to its key, and the user tag
                        // is empty when the item has no user; any exception here is printed, and
                        // the detail screen has already been started.
                        String feedType =FeedType.fromValue(mShowDetailBean.getGalleries().get(i).getSubjectType()).getKey();
                        String tag = mShowDetailBean.getGalleries().get(i).getUser() != null
                                ? mShowDetailBean.getGalleries().get(i).getUser().getLevelLogDesc() : "";
                        PNSensorsDataAPI.Companion.track("TweetClubClick", new JsonGenerator()
                                .put("feeds_type",feedType)
                                .put("feeduser_tag",tag).get());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * A null bean is ignored, leaving the earlier data and visibility in place.
     */
    public void bindData(ShowDetailBean showDetailBean) {
        if (showDetailBean == null) {
            return;
        }
        // Stored even when the gallery list is empty, so the listeners always see the latest bean.
        mShowDetailBean = showDetailBean;

        if (mShowDetailBean.getGalleries() != null && mShowDetailBean.getGalleries().size() > 0) {


            // For example, eight galleries show items 0 to 4 plus the count footer, while three
            // galleries show all three and the footer is removed.
            if (mShowDetailBean.getGalleries().size() > 5) {
                galleryAdapter.setNewData(mShowDetailBean.getGalleries().subList(0, 5));
                galleryAdapter.setFooterView(footerView, 0, LinearLayout.HORIZONTAL);
            } else {
                galleryAdapter.setNewData(mShowDetailBean.getGalleries());
                galleryAdapter.removeFooterView(footerView);
            }

            // The label uses getNumGalleries rather than the list size, followed by the 张 suffix.
            tvCount.setText(mShowDetailBean.getNumGalleries() + "张");
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Left empty; data arrives only through bindData.
     */
    @Override
    public void getData() {

    }

    @Override
    public void updateView() {

    }

    private class HorizontalGalleryAdapter extends BaseQuickAdapter<ActivityGalleryBean, BaseViewHolder> {

        public HorizontalGalleryAdapter(int layoutResId, List<ActivityGalleryBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityGalleryBean item) {
            GifImageView ivPoster = helper.getView(com.obdelia.chat.R.id.iv_poster);
            ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams());
            // Holders are recycled, so the margin is reset on every bind: the first item gets a
            // 14dp start margin and every other item gets 0.
            if (helper.getLayoutPosition() == 0) {
                marginLayoutParams.setMarginStart(ConvertUtils.dp2px(14));
            } else {
                marginLayoutParams.setMarginStart(0);
            }
            // Videos load their poster image and other items load their url, each passed through
            // ImgUrlHelper.getListUrl, with the same placeholder used while loading and on error.
            GlideApp.with(ShowDetailGalleryView.this.getContext())
                    .load(ImgUrlHelper.getListUrl((item.getType() == TYPE_VIDEO ? item.getPoster() : item.getUrl())))
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.place_holder_image)
                            .error(R.drawable.place_holder_image))
                    .into(ivPoster);
            ivPoster.enableGif(false);
            // setGone shows the play button when the item is a video and hides it otherwise.
            helper.setGone(R.id.btn_play, item.getType() == TYPE_VIDEO);
        }
    }

    private class MoreListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the full gallery only when the activity is present and has a positive id.
            if (mShowDetailBean.getActivity() != null && mShowDetailBean.getActivity().getId() > 0) {
                GalleryActivity.actionStart(getContext(), mShowDetailBean.getActivity().getId());
                PNViewEventRecorder.onClick("正在现场-更多", ShowDetailActivity.class);
            }

        }
    }
}
