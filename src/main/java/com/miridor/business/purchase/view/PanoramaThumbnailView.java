/*
 * Floating panorama thumbnail that switches between a collapsed eye button and an expanded
 * thumbnail with a close button, and forwards thumbnail taps to a listener. setPanoramaUrl decides
 * whether the whole view shows at all and loads the thumbnail image with Glide.
 */
package com.miridor.business.purchase.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obdelia.azeroth.ImgUrlHelper;
import com.miridor.android.R;

public class PanoramaThumbnailView extends FrameLayout {

    private ImageView mIvPanorama;
    private LinearLayout mBtnPanorama;
    private ImageView mBtnClose;

    public PanoramaThumbnailView(Context context) {
        this(context, null);
    }

    public PanoramaThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_panorama_thumbnail, this);
        mBtnPanorama = root.findViewById(R.id.btn_eye);
        mIvPanorama = root.findViewById(R.id.iv_panorama);
        mBtnClose = root.findViewById(R.id.btnClose);
        // Close collapses to the eye button, and the eye button below does the reverse; each sets
        // all three children, so the result does not depend on the previous state.
        mBtnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnClose.setVisibility(GONE);
                mIvPanorama.setVisibility(GONE);
                mBtnPanorama.setVisibility(VISIBLE);
            }
        });
        mBtnPanorama.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnClose.setVisibility(VISIBLE);
                mIvPanorama.setVisibility(VISIBLE);
                mBtnPanorama.setVisibility(GONE);
            }
        });
        // Only the expanded thumbnail forwards taps; with no listener set, a tap does nothing.
        mIvPanorama.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mPanoramaListener){
                    mPanoramaListener.onPanoramaClick();
                }
            }
        });
    }

    public void setPanoramaUrl(String panoramaUrl){
        // Below KitKat, or with an empty or null URL, the view is hidden with INVISIBLE, so it
        // still takes up its layout space.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if (TextUtils.isEmpty(panoramaUrl)){
                setVisibility(INVISIBLE);
            }else{
                setVisibility(VISIBLE);
                // The URL is passed through ImgUrlHelper before loading, and Glide loads the
                // result asynchronously into the image view.
                Glide.with(getContext()).load(ImgUrlHelper.getPanoramaThumbnailUrl(panoramaUrl)).into(mIvPanorama);
            }
        }else{
            setVisibility(INVISIBLE);
        }

    }

    private PanoramaListener mPanoramaListener;

    /**
     * The listener is held until replaced; passing null stops thumbnail taps from being forwarded.
     */
    public void setmPanoramaListener(PanoramaListener mPanoramaListener) {
        this.mPanoramaListener = mPanoramaListener;
    }

    public interface PanoramaListener {
        public void onPanoramaClick();
    }
}
