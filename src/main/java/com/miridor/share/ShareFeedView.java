/*
 * Fills a scrollable share card with a feed item, a tweet or a generic feed bean, plus a QR code.
 * onFinishInflate looks up every child view once, so a bindData overload can run only after the
 * layout has been inflated. Each overload sets the avatar, user name and date. It picks one
 * picture URL and loads it into both the poster and the background. It shows the rating block only
 * for a positive rank, hides empty text and passes the QR content to the QR view last.
 */
package com.miridor.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miridor.lib.enums.FeedType;
import com.miridor.lib.model.FeedBean;
import com.miridor.lib.model.FeedContentBean;
import com.miridor.lib.model.Tweet;
import com.miridor.lib.view.RatingBar;
import com.miridor.lib.view.SquareImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class ShareFeedView extends ScrollView {

    private CircleImageView ivAvatar;
    private SquareImageView ivPoster;
    private ImageView ivBackground;
    private FrameLayout layoutFeedContent;
    private ShareQCodeView viewQcode;
    private TextView tvContent;
    private TextView tvName;
    private TextView tvRank;
    private TextView tvTitle;
    private TextView tvUserName;
    private TextView tvDate;
    private RatingBar ratingBar;
    /**
     * Container shown and hidden together with tvTitle, depending on whether a positive rank
     * exists.
     */
    private View layoutRating;

    /**
     * Constructor for creating the view in code; it passes null attributes to the XML constructor
     * path.
     */
    public ShareFeedView(Context context) {
        super(context, null);
    }

    /**
     * Constructor used by layout inflation; child lookups wait for onFinishInflate.
     */
    public ShareFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children exist only after inflation completes, so every field is resolved here; until then
     * they are null and bindData would throw.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivAvatar = findViewById(R.id.iv_avatar);
        tvUserName = findViewById(R.id.tv_user_name);
        ivPoster = findViewById(com.obdelia.chat.R.id.iv_poster);
        layoutFeedContent = findViewById(com.miridor.android.R.id.layout_feed_content);
        ivBackground = findViewById(R.id.iv_background);
        tvTitle = findViewById(R.id.tv_title);
        ratingBar = findViewById(com.miridor.android.R.id.rating_bar);
        tvContent = findViewById(R.id.tv_content);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_date);
        tvRank = findViewById(com.miridor.android.R.id.tv_rank);
        viewQcode = findViewById(R.id.view_qcode);
        layoutRating = findViewById(com.miridor.android.R.id.layout_rating);
    }

    /**
     * Binds a feed item; getUser() is dereferenced without a check, so the item must carry a user.
     */
    public void bindData(FeedContentBean feedContent, String qrCodeContent){
        // The activity's short name appears only when an activity is attached; otherwise the label
        // is removed from layout with GONE.
        if(feedContent.getActivity() != null){
            tvName.setText(feedContent.getActivity().getShortname());
            tvName.setVisibility(VISIBLE);
        } else{
            tvName.setVisibility(GONE);
        }
        Glide.with(getContext())
                .load(feedContent.getUser().getAvatar())
                .apply(new RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
                .into(ivAvatar);
        tvUserName.setText(feedContent.getUser().getUserName());

        // Formats month then day from the %t conversions, e.g. March 5 gives "03月5日", since %tm
        // pads to two digits and %te does not.
        tvDate.setText(String.format(Locale.getDefault(), "%1$tm月%1$te日", feedContent.getAddTime()));

        String poster;

        // Picture priority is first video's poster, then first image's URL, then the activity
        // poster; e.g. no videos and two images gives the first image's URL.
        if(feedContent.getVideos() != null && feedContent.getVideos().size() > 0){
            poster = feedContent.getVideos().get(0).getPoster();
        } else if(feedContent.getImages() != null && feedContent.getImages().size() > 0){
            poster = feedContent.getImages().get(0).getUrl();
        } else {
            // With no media and no activity the URL falls back to "" rather than null.
            poster = feedContent.getActivity() != null ? feedContent.getActivity().getPoster() : "";
        }

        // The same URL feeds the poster and, below, the background image.
        Glide.with(getContext())
                .load(poster)
                .into(ivPoster);

        Glide.with(getContext())
                .load(poster)
                .into(ivBackground);

        // Rank drives both the stars and the numeric text; e.g. rank 4 sets four stars and text
        // "4", while 0 or less hides the title and rating block.
        if(feedContent.getRank() > 0){
            tvTitle.setVisibility(VISIBLE);
            layoutRating.setVisibility(VISIBLE);
            ratingBar.setStar(feedContent.getRank());
            tvRank.setText(String.valueOf(feedContent.getRank()));
        } else{
            tvTitle.setVisibility(GONE);
            layoutRating.setVisibility(GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so either hides the content view.
        if(!TextUtils.isEmpty(feedContent.getContent())){
            tvContent.setText(feedContent.getContent());
            tvContent.setVisibility(VISIBLE);
        } else{
            tvContent.setVisibility(GONE);
        }

        // The QR view is bound with the caller's content, unchanged.
        viewQcode.bindData(qrCodeContent);
    }

    /**
     * Tweets have no activity label and no rating, so those views are always hidden here.
     */
    public void bindData(Tweet tweet, String qrCodeContent){
        tvName.setVisibility(GONE);
        Glide.with(getContext())
                .load(tweet.getUser().getAvatar())
                .apply(new RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
                .into(ivAvatar);
        tvUserName.setText(tweet.getUser().getUserName());

        tvDate.setText(String.format(Locale.getDefault(), "%1$tm月%1$te日", tweet.getAddTime()));

        String poster;

        if(tweet.getVideos() != null && tweet.getVideos().size() > 0){
            // Video entries are keyed objects here; the poster is read by the "poster" key rather
            // than a getter.
            poster = tweet.getVideos().get(0).getString("poster");
        } else if(tweet.getImages() != null && tweet.getImages().size() > 0){
            // Images are plain URL strings for tweets, unlike the image objects used by feed
            // items.
            poster = tweet.getImages().get(0);
        } else {
            poster = "";
        }

        // A load error shows the no-picture drawable instead of an empty poster.
        Glide.with(getContext())
                .load(poster)
                .apply(new RequestOptions().error(com.miridor.android.R.mipmap.share_no_picture))
                .into(ivPoster);

        Glide.with(getContext())
                .load(poster)
                .into(ivBackground);

        tvTitle.setVisibility(GONE);
        layoutRating.setVisibility(GONE);

        if(!TextUtils.isEmpty(tweet.getContent())){
            tvContent.setText(tweet.getContent());
            tvContent.setVisibility(VISIBLE);
        } else{
            tvContent.setVisibility(GONE);
        }

        viewQcode.bindData(qrCodeContent);
    }

    /**
     * Dispatches on the bean's type value; any type other than TWEET or REVIEW leaves every view
     * as it was.
     */
    public void bindData(FeedBean feedBean, String qrCodeContent, String postUrl) {
        if(feedBean.getType() == FeedType.TWEET.getValue()){
            tvName.setVisibility(GONE);
            Glide.with(getContext())
                    .load(feedBean.getContent().getUser().getAvatar())
                    .apply(new RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
                    .into(ivAvatar);
            tvUserName.setText(feedBean.getContent().getUser().getUserName());

            tvDate.setText(String.format(Locale.getDefault(), "%1$tm月%1$te日", feedBean.getContent().getAddTime()));

            // A non-empty caller-supplied postUrl wins, and only an empty or null one is derived
            // from the content.
            if(TextUtils.isEmpty(postUrl)){
                if(feedBean.getContent().getVideos() != null && feedBean.getContent().getVideos().size() > 0){
                    postUrl = feedBean.getContent().getVideos().get(0).getPoster();
                } else if(feedBean.getContent().getImages() != null && feedBean.getContent().getImages().size() > 0){
                    postUrl = feedBean.getContent().getImages().get(0).getUrl();
                } else {
                    // The tweet branch has no activity fallback, so without media the URL is "".
                    postUrl = "";
                }
            }

            Glide.with(getContext())
                    .load(postUrl)
                    .apply(new RequestOptions().error(com.miridor.android.R.mipmap.share_no_picture))
                    .into(ivPoster);

            Glide.with(getContext())
                    .load(postUrl)
                    .into(ivBackground);

            tvTitle.setVisibility(GONE);
            layoutRating.setVisibility(GONE);

            if(!TextUtils.isEmpty(feedBean.getContent().getContent())){
                tvContent.setText(feedBean.getContent().getContent());
                tvContent.setVisibility(VISIBLE);
            } else{
                tvContent.setVisibility(GONE);
            }

            viewQcode.bindData(qrCodeContent);
        } else if(feedBean.getType() == FeedType.REVIEW.getValue()) {
            // Review branch mirrors the feed-item overload, reading everything through
            // getContent().
            if (feedBean.getContent().getActivity() != null) {
                tvName.setText(feedBean.getContent().getActivity().getShortname());
                tvName.setVisibility(VISIBLE);
            } else {
                tvName.setVisibility(GONE);
            }
            Glide.with(getContext())
                    .load(feedBean.getContent().getUser().getAvatar())
                    .apply(new RequestOptions().error(com.obdelia.chat.R.drawable.user_default))
                    .into(ivAvatar);
            tvUserName.setText(feedBean.getContent().getUser().getUserName());

            tvDate.setText(String.format(Locale.getDefault(), "%1$tm月%1$te日", feedBean.getContent().getAddTime()));

            // Same override rule as the tweet branch; the derived URL falls back to the activity
            // poster when no media exist.
            if(TextUtils.isEmpty(postUrl)){
                if (feedBean.getContent().getVideos() != null && feedBean.getContent().getVideos().size() > 0) {
                    postUrl = feedBean.getContent().getVideos().get(0).getPoster();
                } else if (feedBean.getContent().getImages() != null && feedBean.getContent().getImages().size() > 0) {
                    postUrl = feedBean.getContent().getImages().get(0).getUrl();
                } else {
                    postUrl = feedBean.getContent().getActivity() != null ? feedBean.getContent().getActivity().getPoster() : "";
                }
            }

            Glide.with(getContext())
                    .load(postUrl)
                    .into(ivPoster);

            Glide.with(getContext())
                    .load(postUrl)
                    .into(ivBackground);

            // e.g. a review with rank 3 shows the title, three stars and "3"; rank 0 hides both.
            if (feedBean.getContent().getRank() > 0) {
                tvTitle.setVisibility(VISIBLE);
                layoutRating.setVisibility(VISIBLE);
                ratingBar.setStar(feedBean.getContent().getRank());
                tvRank.setText(String.valueOf(feedBean.getContent().getRank()));
            } else {
                tvTitle.setVisibility(GONE);
                layoutRating.setVisibility(GONE);
            }

            if(!TextUtils.isEmpty(feedBean.getContent().getContent())){
                tvContent.setText(feedBean.getContent().getContent());
                tvContent.setVisibility(VISIBLE);
            } else{
                tvContent.setVisibility(GONE);
            }

            // QR binding happens in both handled branches but not for unknown types.
            viewQcode.bindData(qrCodeContent);
        }
    }
}
