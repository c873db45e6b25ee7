/*
 * Renders a feed as a timeline list on top of FeedAdapter: types 1 to 4 use the timeline row
 * layout and type 5 uses the article row. For each row, convert first lets the parent bind the
 * item. It then compares the item with the one just above it in mData, so a year header and a date
 * label appear only where the year or the day changes. The parent's bindFeedCommonData and
 * bindArticleData hooks are overridden to fill activity info, like and reply counts, a media grid
 * and collapsible text, or the article fields. Each step swallows exceptions, so a bad item leaves
 * its row partly bound instead of breaking the list.
 */
package com.miridor.user.buyer;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.TimeUtils;
import com.obdelia.azeroth.widget.CollapsibleTextView;
import com.miridor.android.R;
import com.miridor.business.activity.GalleryDetailActivity;
import com.miridor.feed.FeedHelper;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.Utils;
import com.miridor.lib.model.FeedBean;
import com.miridor.ui.views.ImageNineGridView;
import com.miridor.ui.adapter.FeedAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Calendar;
import java.util.List;

public class TimeLineAdapter extends FeedAdapter {

    /**
     * mContext is an inherited field that super(data) does not set, so it is assigned here; the
     * Glide loads and navigation calls below all depend on it being non-null.
     */
    public TimeLineAdapter(Context mContext, List<FeedBean> data) {
        super(data);
        this.mContext = mContext;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // View types are turned into layouts only through getLayoutId, so a new type needs a case
        // there or it silently falls back to the empty list item layout.
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }


    @Override
    protected void convert(BaseViewHolder helper, FeedBean item) {
        //排除Header
        super.convert(helper, item);
        try {

            // Layout positions include header views, so subtracting the header count gives this
            // item's data index, and the extra minus one points at the item above it; with one
            // header, layout position 3 is data row 2 and gives index 1.
            int index = helper.getLayoutPosition() - getHeaderLayoutCount() - 1;
            FeedBean prevFeedBean = null;
            // The bounds check leaves prevFeedBean null for the first data row (index -1), which
            // then always gets a date label and is checked for a year header without a
            // predecessor.
            if (index >= 0 && index < mData.size()) {
                prevFeedBean = mData.get(index);
            }

            //如果是同一年，不显示
            if (isShowYear(item, prevFeedBean)) {
                // In this view holder library setGone(id, true) makes the view visible and false
                // sets it to GONE, so this branch shows the year header.
                helper.setGone(R.id.layout_year, true);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(item.getContent().getAddTime());
                // The year is read from the item's add time using the device's default time zone.
                helper.setText(R.id.tv_year, cal.get(Calendar.YEAR) + "");
            } else {
                helper.setGone(R.id.layout_year, false);
            }


            //显示日期
            if (prevFeedBean != null && TimeUtils.isSameDay(item.getContent().getAddTime(), prevFeedBean.getContent().getAddTime())) {
                // The label is cleared on every bind, not left alone, because recycled rows may
                // still hold another item's date.
                helper.setText(R.id.tv_time_line, "");
            } else {
                helper.setText(R.id.tv_time_line, getTimeLineDate(item));
            }

        } catch (Exception e) {
            // Any exception, such as a null content on this or the previous item, is only logged,
            // leaving the year and date views as the parent bind or a recycled row left them.
            e.printStackTrace();
        }
    }

    /**
     * Builds the date label: a two-character label for today or yesterday at 22 dp, otherwise the
     * day number at 32 dp followed by the month number and a month suffix, all computed in the
     * default time zone.
     */
    private CharSequence getTimeLineDate(FeedBean feedBean) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(feedBean.getContent().getAddTime());
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // The same Calendar is reused: the item's fields must be read before it is moved to now,
        // and now's fields before it is moved back a day, so these steps cannot be reordered.
        cal.setTimeInMillis(System.currentTimeMillis());
        int nowDay = cal.get(Calendar.DAY_OF_MONTH);
        int nowYear = cal.get(Calendar.YEAR);
        int nowMonth = cal.get(Calendar.MONTH);
        // Going back a day through Calendar handles month and year boundaries: if today is 1
        // March, cal becomes the last day of February, and an item from that day takes the
        // yesterday branch.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        if (nowYear == year && nowMonth == month && nowDay == day) {
            SpannableString spannableString = new SpannableString("今天");
            // The span covers characters 0 to 2, the whole label, and the true flag makes 22 a dp
            // size.
            spannableString.setSpan(new AbsoluteSizeSpan(22, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;

        } else if (cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) == month && cal.get(Calendar.DAY_OF_MONTH) == day) {
            SpannableString spannableString = new SpannableString("昨天");
            spannableString.setSpan(new AbsoluteSizeSpan(22, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        } else {

            // Calendar.MONTH is zero-based, hence the plus one: an item on 5 March gives day 5 and
            // month 2, so the text is "5" then "3" and the suffix, with only the single day digit
            // enlarged.
            String dayStr = day + "";
            String date = (month + 1) + "月";
            SpannableString spannableString = new SpannableString(dayStr + date);
            spannableString.setSpan(new AbsoluteSizeSpan(32, true), 0, dayStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

    }

    /**
     * Decides whether a row shows its year header: it does only when both checks below fail, and
     * any exception hides the header.
     */
    private boolean isShowYear(FeedBean feedBean, FeedBean preFeedBean) {
        try {


            //如果是当年，返回false
            if (TimeUtils.isSameYear(feedBean.getContent().getAddTime())) {
                return false;
            }

            //如果和前一条是同一年，不显示
            if (preFeedBean != null && TimeUtils.isSameYear(feedBean.getContent().getAddTime(), preFeedBean.getContent().getAddTime())) {
                return false;
            }

            // Reached only for the first row of a different year in the list, either the first row
            // overall or one whose predecessor has another year.
            return true;
        } catch (Exception e) {
        }
        // Only reached after an exception, such as a null content, so the year header is hidden.
        return false;
    }

    @Override
    protected void bindFeedCommonData(BaseViewHolder helper, final FeedBean item) {

        // All binding is in one try block, so an exception at any step skips the rest for this
        // row, including the click listener registrations at the end.
        try {
            //活动信息
            if (item.getContent().getActivity() != null) {
                helper.setText(R.id.tv_activity_name, item.getContent().getActivity().getNameWithCityName());
                // Type 4 shows the event and the ticket tier on two lines, and needs both
                // activityEvent and ticketCategory. If either is null, the time range is shown
                // instead.
                if (item.getType() == 4 && item.getContent().getActivityEvent() != null && item.getContent().getTicketCategory() != null) {

                    helper.setText(R.id.tv_activity_desc, item.getContent().getActivityEvent().getSpecification() + "\n票档:" + item.getContent().getTicketCategory().getSpecification());
                } else {
                    helper.setText(R.id.tv_activity_desc, item.getContent().getActivity().getTimeRange());
                }


                // Glide ties the poster load to mContext and puts the result into the rounded
                // image view.
                Glide.with(mContext)
                        .load(ImgUrlHelper.getListUrl(item.getContent().getActivity().getPoster()))
                        .into((RoundedImageView) helper.getView(R.id.iv_activity_poster));

                helper.setGone(R.id.layout_activity, true);
            } else {
                helper.setGone(R.id.layout_activity, false);
            }


            helper.getView(R.id.btn_like).setSelected(item.getContent().isLiked());
            // A count above zero shows the number through Utils.valueOf; zero or less shows the
            // text label, so the count is never displayed as 0.
            helper.setText(R.id.tv_like_count, item.getContent().getLikes() > 0 ? Utils.valueOf(item.getContent().getLikes()) : "点赞");
            helper.setText(R.id.tv_reply_count, item.getContent().getReplyCount() > 0 ? Utils.valueOf(item.getContent().getReplyCount()) : "回复");

            //九宫格布局
            if (item.getContent().mediaCount() > 0) {

                ImageNineGridView nineGridView = helper.getView(R.id.layout_photo);
                // The grid is rendered from both the image and video lists, and the listener is
                // set again on every bind so it captures this row's item rather than a recycled
                // one.
                nineGridView.renderWithGif(item.getContent().getImages(), item.getContent().getVideos());
                nineGridView.setImageNineGridViewClickListener(new ImageNineGridView.ImageNineGridViewClickListener() {
                    @Override
                    public void onImageViewClick(View view, int position) {

                        //有视频
                        if (item.getContent().hasVideo()) {
                            // position is the tapped grid cell; for content with video it indexes
                            // the video list, otherwise it is passed to the gallery as the
                            // starting image together with the grid and the tapped view.
                            String url = item.getContent().getVideos().get(position).getUrl();
                            NavigationHelper.startVideoDetail(mContext, url, 0, item);
                        } else { //普通图片
                            GalleryDetailActivity.actionStart(mContext, item, position, nineGridView, view);
                        }


                    }
                });

                helper.setGone(R.id.layout_photo, true);

            } else {
                helper.setGone(R.id.layout_photo, false);
            }


            //内容
            if (TextUtils.isEmpty(item.getContent().getContent())) {
                // TextUtils.isEmpty covers both null and empty content, and either case hides the
                // text view.
                helper.setGone(com.miridor.map.R.id.tv_content, false);
            } else {
                CollapsibleTextView textView = helper.getView(com.miridor.map.R.id.tv_content);
                CharSequence feedContent = FeedHelper.formatFeedContent(item.getContent().getContent(), textView);
                // The formatted text is handed to the collapsible view as its full string, and the
                // view handles its own collapsing.
                textView.setFullString(feedContent);
                helper.setGone(com.miridor.map.R.id.tv_content, true);
            }


            // These register child views for the adapter's item-child click callback, which is
            // handled outside this class.
            helper.addOnClickListener(R.id.layout_photo);
            helper.addOnClickListener(R.id.layout_activity);
            helper.addOnClickListener(R.id.lay_like);
            helper.addOnClickListener(R.id.tv_reply_count);
            helper.addOnClickListener(com.miridor.map.R.id.tv_content);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void bindArticleData(BaseViewHolder helper, FeedBean item) {

        try {
            // Article rows use the same like and reply rules as feed rows; any exception skips the
            // remaining fields and the click registrations below.
            helper.getView(R.id.btn_like).setSelected(item.getContent().isLiked());
            helper.setText(R.id.tv_like_count, item.getContent().getLikes() > 0 ? Utils.valueOf(item.getContent().getLikes()) : "点赞");
            helper.setText(R.id.tv_reply_count, item.getContent().getReplyCount() > 0 ? Utils.valueOf(item.getContent().getReplyCount()) : "回复");

            helper.setText(R.id.tv_article_name, item.getContent().getTitle());
            helper.setText(R.id.tv_article_desc, item.getContent().getDesc());
            Glide.with(mContext).load(ImgUrlHelper.getListUrl(item.getContent().getHeadImg())).into((ImageView) helper.getView(R.id.iv_article));

            helper.addOnClickListener(R.id.lay_like);
            helper.addOnClickListener(R.id.tv_reply_count);
            // Unlike feed rows, article rows also register iv_more for child clicks.
            helper.addOnClickListener(R.id.iv_more);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId(int itemType) {
        // Types 1 to 4 all share the timeline row, which is why bindFeedCommonData handles type 4
        // separately.
        switch (itemType) {
            case 1:
                return R.layout.item_timeline;
            case 2:
                return R.layout.item_timeline;
            case 3:
                return R.layout.item_timeline;
            case 4:
                return R.layout.item_timeline;
            case 5:
                return R.layout.item_timeline_article;
        }
        // Any other type, including unknown future ones, gets the empty list item layout.
        return com.miridor.map.R.layout.empty_list_item;
    }
}
