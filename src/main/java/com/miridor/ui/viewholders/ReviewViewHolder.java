/*
 * Binds one review feed item into a recycled list row. It fills the user name, level tag, avatar,
 * relative time, shared footer, media grid, text, star rating and action label, then registers
 * child view ids with the adapter base class. A media tap builds a FeedBean typed as a review and
 * opens either the video detail screen or the gallery. All binding sits in one try block, so an
 * exception such as a missing user stops it midway, and the later views keep whatever this
 * recycled row showed before.
 */
package com.miridor.ui.viewholders;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.azeroth.widget.CollapsibleTextView;
import com.miridor.business.activity.GalleryDetailActivity;
import com.miridor.feed.FeedHelper;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.view.RatingBar;
import com.miridor.map.R;
import com.miridor.ui.views.ImageNineGridView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReviewViewHolder extends BaseViewHolder {

    public ReviewViewHolder(View itemView) {
        super(itemView);
    }

    public void setData(
            FeedContentBean bean) {
        try {
            // In this base holder, setGone(id, false) sets the view to GONE and true sets it to
            // VISIBLE, so the agenda label is always hidden for reviews.
            setGone(R.id.tv_agenda, false);
            //名称
            setText(R.id.tv_name, bean.getUser().getUserName());
            //粉丝身份
            setText(R.id.tagTextView, bean.getUser().getLevelDesc());
            setBackgroundRes(R.id.tagTextView, bean.getUser().getLevelBackground());

            //头像
            Glide.with(itemView.getContext())
                    .load(ImgUrlHelper.getAvatarUrl(bean.getUser().getAvatar()))
                    .apply(new RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
                    .into((RoundedImageView) getView(R.id.iv_avatar));

            //时间
            setText(R.id.tv_time, TimeUtils.getFriendlyTimeSpanByNow(bean.getAddTime()));

            FeedHelper.bindFooterViews(this, bean);

            // Rows are recycled, so both branches must set the grid's visibility; a review with no
            // media hides the grid.
            if (bean.mediaCount() > 0) {
                ImageNineGridView nineGridView = (ImageNineGridView) getView(R.id.nineGrid);
                nineGridView.renderWithGif(bean.getImages(), bean.getVideos());
                nineGridView.setImageNineGridViewClickListener((view, position) -> {
                    FeedBean feedBean = new FeedBean();
                    feedBean.setType(FeedType.REVIEW.getValue());
                    feedBean.setContent(bean);
                    // When videos exist the grid renders video posters rather than images, so the
                    // clicked position is used as an index into the video list.
                    if (bean.hasVideo()) {
                        String url = bean.getVideos().get(position).getUrl();
                        NavigationHelper.startVideoDetail(
                                itemView.getContext(), url, 0L, feedBean);
                    } else {
                        GalleryDetailActivity.actionStart(itemView.getContext(), feedBean, position,
                                nineGridView, view);
                    }
                });
                setGone(R.id.nineGrid, true);
            } else {
                setGone(R.id.nineGrid, false);
            }

            // Empty or null content hides the text view; otherwise the formatted text goes into
            // the collapsible view before it is shown.
            if (TextUtils.isEmpty(bean.getContent())) {
                setGone(R.id.tv_content, false);
            } else {
                CollapsibleTextView collapsibleTextView = getView(R.id.tv_content);
                collapsibleTextView.setFullString(FeedHelper.formatFeedContent(bean.getContent(), collapsibleTextView));
                setGone(R.id.tv_content, true);
            }

            // A rank of zero or below hides the star bar. The rank block is always shown and the
            // amount block always hidden, whatever the rank.
            if (bean.getRank() > 0) {
                RatingBar ratingBar = getView(com.miridor.android.R.id.rb_rank);
                ratingBar.setStar(bean.getRank());
                setGone(com.miridor.android.R.id.rb_rank, true);
            } else {
                setGone(com.miridor.android.R.id.rb_rank, false);
            }
            setGone(com.miridor.android.R.id.lay_rank, true);
            setGone(com.miridor.android.R.id.lay_amount, false);

            // The label depends only on whether there is text: no text shows the score label, any
            // text shows the comment label.
            if (TextUtils.isEmpty(bean.getContent())) {
                setText(com.obdelia.chat.R.id.tv_action, "我打分：");
            } else {
                setText(com.obdelia.chat.R.id.tv_action, "我评论：");
            }

            // These ids are reported to the adapter's item-child click callback, which decides
            // what each tap does.
            addOnClickListener(R.id.iv_avatar);
            addOnClickListener(R.id.tv_name);
            addOnClickListener(R.id.nineGrid);
            addOnClickListener(R.id.tv_agenda);
            addOnClickListener(com.miridor.android.R.id.lay_like);
            addOnClickListener(com.miridor.android.R.id.tv_reply_count);
            addOnClickListener(R.id.tv_content);
            addOnClickListener(com.miridor.android.R.id.iv_more);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
