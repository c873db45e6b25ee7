/*
 * Holds one banner page: it inflates the banner layout into itself, keeps its rounded image view
 * and loads a poster into it with Glide.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdelia.azeroth.ImgUrlHelper;
import com.miridor.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BannerItemView extends FrameLayout {

    protected RoundedImageView ivBanner;

    public BannerItemView(Context context) {
        super(context);
        initView();
    }

    public BannerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_banner, this);

        ivBanner = (RoundedImageView) findViewById(R.id.iv_banner);
    }

    public void setImageUrl(String url) {
        // The URL goes through ImgUrlHelper.getOriginalUrl first, and a failed load shows a gray
        // color resource instead of an image.
        Glide.with(getContext()).load(ImgUrlHelper.getOriginalUrl(url))
                .apply(new RequestOptions().error(com.miridor.lib.R.color.gray2))
                .into(ivBanner);
    }
}
