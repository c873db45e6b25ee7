/*
 * Builds a share panel with wx, wxq, weibo and cancel buttons, and takes the content to share from
 * a ShareListener supplied by the host. When the share URL contains "activity", the wx button asks
 * the listener to draw a bitmap and shares a mini program in the callback. Otherwise it shares a
 * single picture, and the wxq button always does. Both of these buttons post a sticky ShareEvent
 * (1 or 2) and close the host Activity one second later. Cancel closes it at once, and weibo only
 * shows a toast.
 */
package com.miridor.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.share.event.ShareEvent;
import com.miridor.sso.wx.WXUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareView extends FrameLayout implements View.OnClickListener {
    private ImageView      ivWx;
    private ImageView      ivWxq;
    private ImageView      ivWeibo;
    private TextView       mBtnCancel;
    /**
     * May be null; the wx and wxq buttons then share nothing but still post their event and close
     * the host.
     */
    private ShareListener  shareListener;

    /**
     * Like the two-argument constructor, this one inflates the layout and attaches click
     * handlers.
     */
    public ShareView(Context context) {
        super(context, null);
        initView();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout is attached to this view, so the lookups that follow find its children.
        LayoutInflater.from(getContext()).inflate(com.miridor.android.R.layout.view_share, this, true);
        ivWx = (ImageView) findViewById(R.id.iv_wx);
        ivWxq = (ImageView) findViewById(R.id.iv_wxq);
        ivWeibo = (ImageView) findViewById(R.id.iv_weibo);
        mBtnCancel = findViewById(R.id.btn_cancel);
        ivWx.setOnClickListener(this);
        ivWxq.setOnClickListener(this);
        ivWeibo.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.iv_wx:
                if(shareListener!=null) {
                    // getShareUrl is read twice, so both reads must return the same non-empty
                    // value for the mini-program path to be taken.
                    if(!TextUtils.isEmpty(shareListener.getShareUrl())
                                    &&shareListener.getShareUrl().contains("activity")) {
                        // Sharing happens inside the callback, while the event post and the
                        // delayed close below run right away without waiting for the drawing.
                        shareListener.getShareShowBitmap(new ShareShowBitmapDrawListener() {
                            @Override
                            public void onDrawFinish(Bitmap bitmap) {
                                // A flag from DebugHelper is passed straight into shareMiniProgram
                                // along with the drawn bitmap.
                                boolean miniProgramPreviewApi = DebugHelper.INSTANCE.isMiniProgramPreviewApi();
                                WXUtils.shareMiniProgram(shareListener.getShareTitle(), "", shareListener.getShareUrl(), shareListener.getShareMiniProgramUrl(), bitmap, miniProgramPreviewApi, null);
                            }

                            @Override
                            public void onDrawFail() {
                                ToastUtils.showShortSafe("分享失败");
                            }
                        });
                    }else {
                        // The only difference from the wxq share is the final argument: false here
                        // and true there.
                        WXUtils.shareSinglePicture(getContext(), shareListener.getSharePicture(), false);
                    }
                }
                // Posted as sticky, so an EventBus subscriber that registers later still receives
                // it; code 1 marks wx and code 2 marks wxq.
                EventBus.getDefault().postSticky(new ShareEvent(1));
                finish();
                break;
            case R.id.iv_wxq:
                if(shareListener!=null)
                    WXUtils.shareSinglePicture(getContext(), shareListener.getSharePicture(),true);
                EventBus.getDefault().postSticky(new ShareEvent(2));
                finish();
                break;
            case R.id.iv_weibo:
                // Unlike the other buttons, weibo neither posts an event nor closes the host.
                ToastUtils.showShortSafe("功能维护中");
                break;
            case R.id.btn_cancel:
                // Cancel closes the host immediately and posts no event.
                Activity activity = ActivityUtils.findActivity(getContext());
                if (activity!=null) {
                    activity.finish();
                }
                break;
        }
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Closes the host Activity 1000 ms after the click; if no Activity is found from the context,
     * nothing happens.
     */
    private void finish(){
        postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityUtils.findActivity(getContext());
                if (activity!=null) {
                    activity.finish();
                }
            }
        },1000);


    }
    /**
     * Passed to ShareListener.getShareShowBitmap; exactly one of its methods is expected once
     * drawing ends.
     */
    public interface ShareShowBitmapDrawListener{
        void onDrawFinish(Bitmap bitmap);
        void onDrawFail();
    }
    /**
     * Supplies the title, URLs, picture and drawn bitmap that the wx and wxq buttons share.
     */
    public interface ShareListener {
        void getShareShowBitmap(ShareShowBitmapDrawListener shareShowBitmapDrawListener);
        String getShareUrl();
        String getShareTitle();
        String getShareMiniProgramUrl();
        Bitmap getSharePicture();
    }
}
