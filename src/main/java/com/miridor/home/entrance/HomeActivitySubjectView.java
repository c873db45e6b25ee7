/*
 * Shows a horizontal strip of activity-subject floors, each card a poster with a title and a
 * description. After inflation it sets up the list and two click paths. A card opens the detail
 * screen for its first content's activity, and the more link opens a collection page for the whole
 * subject. bindData keeps the subject and builds a fresh adapter over its floors. The adapter sets
 * card margins by position and, once each poster bitmap loads, tints the title background from the
 * poster's colors.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.widget.snaphelper.LeftSnapHelper;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.model.ActivitySubjectBean;
import com.miridor.main.GlideApp;

import java.util.List;

public class HomeActivitySubjectView extends LinearLayout {

    private final String TAG = HomeActivitySubjectView.class.getSimpleName();

    private RecyclerView mRvOrganizer;
    private TextView mTvMore;

    private ActivitySubjectAdapter mAdapter;
    private ActivitySubjectBean mActivitySubjectBean;

    public HomeActivitySubjectView(Context context) {
        super(context);
    }

    public HomeActivitySubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActivitySubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation has finished, so the lookups happen here, and
        // bindData relies on mRvOrganizer already being set.
        mTvMore = findViewById(R.id.tv_more);
        mRvOrganizer = findViewById(R.id.rv_organizer);
        mRvOrganizer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvOrganizer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PNViewEventRecorder.onClick("新演速递", HomeFragment.class);
                try {

                    // The position indexes the adapter that bindData created last. An empty
                    // contents list or a non-numeric activity id throws, the error is only
                    // printed, and the tap does nothing.
                    ActivitySubjectBean.FloorsBean floorsBean = mAdapter.getData().get(position);
                    ActivitySubjectBean.FloorsBean.ContentsBean contentsBean = floorsBean.getContents().get(0);
                    Integer activityId = Integer.valueOf(contentsBean.getActivity().getId());
                    NavigationHelper.startShowDetail(getContext(), activityId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mTvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The collection address is built from the subject id that bindData stored, so
                // this link depends on bindData having run.
                String urlFullPath = "https://m.shop.example/campaign/collection/?id=" + mActivitySubjectBean.getId();
                NavigationHelper.goTo(getContext(), NavigationHelper.getMSiteUrl(urlFullPath));

                PNViewEventRecorder.onClick("新演速递-更多", HomeFragment.class);

            }
        });
    }

    private int currentPosition;

    public void bindData(ActivitySubjectBean activitySubjectBean) {

        mActivitySubjectBean = activitySubjectBean;
        // Each call builds a new adapter over the floors list and binds it to the recycler view in
        // place of the previous one.
        mAdapter = new ActivitySubjectAdapter(R.layout.item_home_activity_subject, activitySubjectBean.getFloors());
        mAdapter.bindToRecyclerView(mRvOrganizer);
    }

    private LeftSnapHelper mLeftSnapHelper;

    private class ActivitySubjectAdapter extends BaseQuickAdapter<ActivitySubjectBean.FloorsBean, BaseViewHolder> {


        public ActivitySubjectAdapter(int layoutResId, List<ActivitySubjectBean.FloorsBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, ActivitySubjectBean.FloorsBean item) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
            // Margins are set in both branches because holders are recycled. With three cards the
            // starts are 14, 10 and 10 dp and only the last card ends with 14 dp, while a single
            // card gets 14 dp on both sides.
            if (helper.getLayoutPosition() == 0) {
                params.setMarginStart(ConvertUtils.dp2px(14f));
            } else {
                params.setMarginStart(ConvertUtils.dp2px(10f));
            }
            if (helper.getLayoutPosition() == getData().size() - 1) {
                params.setMarginEnd(ConvertUtils.dp2px(14f));
            } else {
                params.setMarginEnd(0);
            }
            final ImageView ivPoster = helper.getView(com.obdelia.chat.R.id.iv_poster);
            final TextView tvName = helper.getView(com.miridor.map.R.id.tv_name);

            // Only the first content of a floor supplies the poster, just as it supplies the
            // activity id for a tap.
            ActivitySubjectBean.FloorsBean.ContentsBean contentsBean = item.getContents().get(0);
            // The poster is loaded as a software Bitmap because Palette must read its pixels,
            // which hardware bitmaps do not allow. Poster and title background are set together
            // when it arrives.
            GlideApp.with(HomeActivitySubjectView.this.getContext())
                    .asBitmap()
                    .load(ImgUrlHelper.getListImageUrl(contentsBean.getImg()))
                    .disallowHardwareConfig()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Gradient from gray to the poster's dark muted color behind the title
                            int color = Palette.from(resource).generate().getDarkMutedColor(0);
                            // getDarkMutedColor returns 0, fully transparent, when no such swatch
                            // is found, and the gradient then fades to transparent.
                            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                    new int[]{0xFF717171, color});
                            tvName.setBackground(drawable);
                            ivPoster.setImageBitmap(resource);
                        }
                    });

            // Title and description are set at once, and only the poster and the title background
            // wait for the image.
            tvName.setText(item.getTitle());
            helper.setText(com.miridor.share.R.id.tv_desc, item.getDesc());
        }
    }


    /**
     * Maps category ids 1 to 8 to their display labels, and any other id gives an empty string.
     */
    private String getCategoryName(int categoryId) {
        switch (categoryId) {
            case 1:
                return "演唱会";
            case 2:
                return "话剧歌剧";
            case 3:
                return "音乐会";
            case 4:
                return "儿童亲子";
            case 5:
                return "休闲展览";
            case 6:
                return "舞蹈芭蕾";
            case 7:
                return "戏曲综艺";
            case 8:
                return "体育赛事";
            default:
                return "";
        }
    }
}
