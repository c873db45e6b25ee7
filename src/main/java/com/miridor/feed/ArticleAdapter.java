/*
 * Renders a list of article content blocks, choosing one of four layouts from each block's type:
 * text, image, activity card, or an empty placeholder. Text blocks take alignment and bold ranges
 * from a JSON attributes object. Image blocks load bitmaps asynchronously, count each finished
 * load and report the running total to an optional listener. Activity blocks show a poster, a
 * city-prefixed name and a time range. Image and activity views are registered as child click
 * targets, so the host reacts through the base adapter's child-click callback.
 */
package com.miridor.feed;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.obdelia.azeroth.ImgUrlHelper;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.android.R;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.model.ArticleBean;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleBean.ContentBean, BaseViewHolder> {

    /**
     * View type codes equal the raw ContentBean type values, so getItemType can return a type in
     * 1..3 unchanged.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;

    private final int DEFAULT = 0;
    private final int ACTIVITY = 3;

    // Number of article images whose bitmaps have finished loading
    public int imgLoadedCount = 0;
    /**
     * Optional; when null, image loads still raise the counter but no one is notified.
     */
    private GlideLoadListener glideLoadListener;

    public ArticleAdapter(List<ArticleBean.ContentBean> data) {
        super(data);
        MultiTypeDelegate<ArticleBean.ContentBean> delegate = new MultiTypeDelegate<ArticleBean.ContentBean>() {
            @Override
            protected int getItemType(ArticleBean.ContentBean entity) {
                // Types 1 to 3 keep their own value; anything else, such as 0, -1 or 5, maps to
                // DEFAULT and shows the empty list item layout.
                if (entity.getType() > 0 && entity.getType() <= ACTIVITY) {
                    return entity.getType();
                } else {
                    return DEFAULT;
                }
            }
        };
        delegate.registerItemType(DEFAULT, com.miridor.map.R.layout.empty_list_item);
        delegate.registerItemType(TEXT, R.layout.item_article_text);
        delegate.registerItemType(IMAGE, R.layout.item_article_image);
        delegate.registerItemType(ACTIVITY, R.layout.item_article_activity);
        setMultiTypeDelegate(delegate);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean.ContentBean item) {
        switch (helper.getItemViewType()) {
            case TEXT:
                setAttributeText((TextView) helper.getView(com.miridor.share.R.id.tv_text), item);
                break;
            case IMAGE:

                final ImageView imageView = helper.getView(R.id.iv_image);
                // Uses the application-wide context, so the request follows the application
                // lifecycle rather than an activity's.
                Glide.with(Utils.getContext())
                        .asBitmap()
                        .load(ImgUrlHelper.getListImageUrl(item.getImage()))
                        .into(new BitmapImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Raised on every finished load, so a row bound twice counts
                                // twice.
                                imgLoadedCount++;
                                if(glideLoadListener != null)
                                    glideLoadListener.onLoadedCount(imgLoadedCount);
                                // Set before super hands the bitmap to the view, so the image is
                                // anchored at the top-left.
                                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                                super.onResourceReady(resource, transition);
                            }
                        });
                // Makes the image a child click target for the base adapter's child-click
                // callback.
                helper.addOnClickListener(R.id.iv_image);
                break;
            case ACTIVITY:
                Glide.with(Utils.getContext()).load(item.getPoster()).into((ImageView) helper.getView(R.id.iv_activity_poster));

                // A city name "Paris" and a name "Expo" give "[Paris]Expo"; a null or empty city
                // name shows the name alone.
                String cityName = CityHelper.getCityName(item.getVenueCityId());

                if (!TextUtils.isEmpty(cityName))
                    helper.setText(R.id.tv_activity_name, String.format("[%s]%s", cityName, item.getName()));
                else
                    helper.setText(R.id.tv_activity_name, item.getName());

                helper.setText(R.id.tv_time_range, item.getTimeRange());
                helper.addOnClickListener(R.id.layout_activity);
                break;
        }
    }

    /**
     * Sets gravity from attributes.align and applies bold spans from attributes.inlineStyles,
     * falling back to plain text when either is absent.
     */
    private void setAttributeText(TextView tv, ArticleBean.ContentBean item) {
        if (item != null) {
            // With empty text only the text is cleared; the gravity is left as it is.
            if (!TextUtils.isEmpty(item.getText())) {

                if (item.getAttributes() != null) {
                    String align = item.getAttributes().getString("align");
                    if (!TextUtils.isEmpty(align)) {
                        // Only center, left and right are recognised; any other value leaves the
                        // view's current gravity untouched.
                        switch (align) {
                            case "center":
                                tv.setGravity(Gravity.CENTER);
                                break;
                            case "left":
                                tv.setGravity(Gravity.START);
                                break;
                            case "right":
                                tv.setGravity(Gravity.END);
                                break;
                        }
                    }

                    JSONArray styles = item.getAttributes().getJSONArray("inlineStyles");

                    if (styles != null && styles.size() > 0) {
                        SpannableString ss = new SpannableString(item.getText());
                        for (int i = 0; i < styles.size(); i++) {
                            JSONObject attr = styles.getJSONObject(i);
                            Integer offset = attr.getInteger("offset");
                            Integer length = attr.getInteger("length");
                            // Only entries with bold true produce a span; other style keys are
                            // ignored.
                            if (attr.getBooleanValue("bold")) {
                                // An offset of 2 with a length of 3 bolds characters 2 to 4 (end
                                // exclusive at 5). With no offset the span starts at 0. With no
                                // offset or no length it runs to the end of the text.
                                int sIndex = (offset != null ? offset : 0);
                                int eIndex = (offset != null && length != null) ? offset + length : item.getText().length();

                                // A range outside the text makes setSpan throw; the exception is
                                // logged and that entry skipped, while the other entries still
                                // apply.
                                try {
                                    ss.setSpan(new StyleSpan(Typeface.BOLD), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        tv.setText(ss);
                    } else {
                        tv.setText(item.getText());
                    }
                } else
                    tv.setText(item.getText());
            } else {
                tv.setText(item.getText());
            }
        }
    }

    public void setGlideLoadListener(GlideLoadListener glideLoadListener) {
        this.glideLoadListener = glideLoadListener;
    }

    /**
     * Package-private, so only classes in this package can implement it for setGlideLoadListener.
     */
    interface GlideLoadListener {
        void onLoadedCount(int count);
    }
}
