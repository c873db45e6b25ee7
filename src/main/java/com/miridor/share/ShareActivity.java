/*
 * Shows a share dialog for WeChat session, WeChat timeline and Weibo. onCreate binds the views,
 * then getData reads the share bean (intent extra first, ShareUtils handler second) and the
 * ShareManager bitmap, builds one bean per channel and hides channels that are not listed. A
 * WeChat tap tells ShareManager's listener which channel was picked and registers a WXUtils
 * callback that relays success, error or cancel and then closes the dialog. It then loads the
 * image on an IO thread and calls a WXUtils share method on the main thread. finish clears the
 * listener and bitmap held by ShareManager.
 */
package com.miridor.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.sso.wx.WXUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;

/**
 * 分享弹框
 */

public class ShareActivity extends Activity {
    /**
     * Channel keys as they appear in the bean's channel list; the same strings are passed to the
     * ShareManager listener callbacks.
     */
    private final String CHANNEL_WX = "wechatSession";
    private final String CHANNEL_WXQ = "wechatTimeline";
    private final String CHANNEL_WB = "weibo";
    /**
     * Compared with getShareType in isRedPackage; a WeChat session tap with this type draws a card
     * locally instead of loading an image.
     */
    private final int TYPE_SHARE_RED_PACKAGE = 11; // 分享红包

    private View layShareBg;
    private ProgressBar progressBar;
    private View layoutWx;
    private ImageView ivWx;
    private View layoutWxq;
    private ImageView ivWxq;
    private View layoutWeibo;
    private ImageView ivWeibo;
    private View mBtnCancel;

    private ShareBean shareBean;
    /**
     * Bitmap held by ShareManager when getData ran; getBitmapObservable emits it when the chosen
     * bean has no image URL.
     */
    private Bitmap shareBitmap;
    /**
     * Per-channel beans: the base bean merged with that channel's override from the channel
     * config, or the base bean itself when there is no override.
     */
    private ShareBean wbShareBean;
    private ShareBean wxqShareBean;
    private ShareBean wxShareBean;
    private boolean prepWorkDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
        setContentView(R.layout.activity_share);

        // initView must come first, because getData and setListener both use the views it looks
        // up.
        initView();
        getData();
        setListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is neither stored nor read, so a reused dialog keeps the bean and
        // channels set up in onCreate.
        super.onNewIntent(intent);
    }

    private void initView(){
        layShareBg = findViewById(R.id.lay_share_bg);
        progressBar = findViewById(R.id.progress_bar);
        layoutWx = findViewById(R.id.layout_wx);
        ivWx = findViewById(R.id.iv_wx);
        layoutWxq = findViewById(R.id.layout_wxq);
        ivWxq = findViewById(R.id.iv_wxq);
        layoutWeibo = findViewById(R.id.layout_weibo);
        ivWeibo = findViewById(R.id.iv_weibo);
        mBtnCancel = findViewById(R.id.btn_cancel);

        // 默认隐藏进度条
        progressBar.setVisibility(View.INVISIBLE);
    }

    private void getData(){
        // ShareManager hands the bean over as the "shareBean" extra and keeps the bitmap itself;
        // ShareUtils.share hands the bean over through its handler.
        shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        if (shareBean == null && ShareUtils.getShareHandler() != null) {
            shareBean = ShareUtils.getShareHandler().getShareBean(null);
        }
        // Read once here; finish later clears ShareManager's copy, but this field keeps its
        // reference for the life of the dialog.
        shareBitmap = ShareManager.getInstance().getShareBitmap();

        // shareBean is dereferenced from here on, so one of the two sources above has to supply
        // it.
        ShareBean.ChannelConfigBean channelConfig = shareBean.getChannelConfig();
        // Without a channel config, all three channels share the same base bean object.
        if (channelConfig == null){
            wxShareBean = wxqShareBean = wbShareBean = shareBean;
        }else {
            if (channelConfig.getWechatSession() != null){
                // getMergeShareBean combines the base bean with the session override; timeline and
                // Weibo below follow the same pattern, each falling back to the base bean.
                wxShareBean = shareBean.getMergeShareBean(channelConfig.getWechatSession());
            }else {
                wxShareBean = shareBean;
            }

            if (channelConfig.getWechatTimeline() != null){
                wxqShareBean = shareBean.getMergeShareBean(channelConfig.getWechatTimeline());
            }else {
                wxqShareBean = shareBean;
            }

            if (channelConfig.getWeibo() != null){
                wbShareBean = shareBean.getMergeShareBean(channelConfig.getWeibo());
            }else {
                wbShareBean = shareBean;
            }
        }

        // A non-empty channel list hides all three entries and re-shows only the listed ones;
        // unknown names are skipped and repeats do no harm. For example ["weibo", "wechatSession"]
        // leaves WeChat session and Weibo visible and timeline hidden, while a null or empty list
        // keeps the layout's own visibility.
        if (shareBean.getChannels() != null && shareBean.getChannels().size() > 0){
            layoutWx.setVisibility(View.GONE);
            layoutWxq.setVisibility(View.GONE);
            layoutWeibo.setVisibility(View.GONE);
            for (String channel : shareBean.getChannels()) {
                switch (channel) {
                    case CHANNEL_WX:
                        layoutWx.setVisibility(View.VISIBLE);
                        break;
                    case CHANNEL_WXQ:
                        layoutWxq.setVisibility(View.VISIBLE);
                        break;
                    case CHANNEL_WB:
                        layoutWeibo.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    private void setListener(){
        // Tapping the background or the cancel button only closes the dialog; the overridden
        // finish then clears ShareManager's listener and bitmap.
        layShareBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo only shows a maintenance toast: no share is made, no listener is told and
                // the dialog stays open.
                ToastUtils.showShortSafe("功能维护中");
            }
        });

        layoutWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar stays visible until the image load ends or a red-packet card has been
                // shared.
                progressBar.setVisibility(View.VISIBLE);

                if (ShareManager.getInstance().getShareListener() != null){
                    ShareManager.getInstance().getShareListener().onSelect(CHANNEL_WX);
                }

                // Registered before the share call below; each outcome is relayed to the
                // ShareManager listener with the channel key and then closes the dialog.
                WXUtils.registerWxApiListener(new WXUtils.IWxApiListener() {
                    @Override
                    public void onSucess() {
                        if (ShareManager.getInstance().getShareListener() != null){
                            ShareManager.getInstance().getShareListener().onSuccess(CHANNEL_WX);
                        }
                        finish();
                    }

                    @Override
                    public void onError() {
                        if (ShareManager.getInstance().getShareListener() != null){
                            ShareManager.getInstance().getShareListener().onError(CHANNEL_WX);
                        }
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        if (ShareManager.getInstance().getShareListener() != null){
                            ShareManager.getInstance().getShareListener().onCancel(CHANNEL_WX);
                        }
                        finish();
                    }
                });

                // Red-packet shares skip the image load: the card is drawn and shared
                // synchronously on the main thread, so the bar can be hidden right after.
                if (isRedPackage(wxShareBean)){
                    shareMiniProgramRedPackage(wxShareBean);
                    progressBar.setVisibility(View.INVISIBLE);
                }else {
                    getBitmapObservable(getImgUrl(wxShareBean))
                            .subscribe(new Observer<Bitmap>() {
                                // Observer-local bitmap that shadows the activity field; it stays
                                // null when the source emits nothing, e.g. an empty URL with no
                                // ShareManager bitmap, and the share below then receives null.
                                Bitmap shareBitmap;

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Bitmap bitmap) {
                                    shareBitmap = bitmap;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On a load error the bar is hidden, no share is attempted,
                                    // the share listener is told and the dialog closes.
                                    progressBar.setVisibility(View.INVISIBLE);
                                    if (ShareManager.getInstance().getShareListener() != null){
                                        ShareManager.getInstance().getShareListener().onError(CHANNEL_WX);
                                    }
                                    finish();
                                }

                                @Override
                                public void onComplete() {
                                    // Hiding the bar does not close the dialog; the dialog closes
                                    // when the registered WXUtils callback fires or the user
                                    // dismisses it.
                                    progressBar.setVisibility(View.INVISIBLE);

                                    if (wxShareBean.getShareType() == 1) {//分享小程序
                                        // DebugHelper's preview flag is passed through as the
                                        // useNewInterface argument of shareMiniProgram.
                                        boolean useNewInterface = DebugHelper.INSTANCE.isMiniProgramPreviewApi();
                                        WXUtils.shareMiniProgram(wxShareBean.getTitle(),wxShareBean.getDesc(), wxShareBean.getLink(),wxShareBean.getMpLink(),shareBitmap, useNewInterface,null);
                                    } else {
                                        //微信好友,但是直接分享大图
                                        if (!TextUtils.isEmpty(wxShareBean.getBigImageUrl())){
                                            // A non-empty big image URL means getImgUrl loaded
                                            // that picture, so it is shared alone instead of as a
                                            // link card; this call passes false where the timeline
                                            // branch passes true.
                                            WXUtils.shareSinglePicture(ShareActivity.this, shareBitmap, false);
                                        }else {
                                            WXUtils.shareWithFriend(ShareActivity.this, wxShareBean.getTitle(), wxShareBean.getDesc(),
                                                    shareBitmap, wxShareBean.getLink(), "",true);
                                        }
                                    }
                                }
                            });
                }
            }
        });

        // The timeline tap repeats the session flow with CHANNEL_WXQ and wxqShareBean, but has no
        // red-packet or mini-program branch: it always shares a single picture or a link through
        // shareWithFriends.
        layoutWxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);

                if (ShareManager.getInstance().getShareListener() != null){
                    ShareManager.getInstance().getShareListener().onSelect(CHANNEL_WXQ);
                }

                WXUtils.registerWxApiListener(new WXUtils.IWxApiListener() {
                    @Override
                    public void onSucess() {
                        if (ShareManager.getInstance().getShareListener() != null){
                            ShareManager.getInstance().getShareListener().onSuccess(CHANNEL_WXQ);
                        }
                        finish();
                    }

                    @Override
                    public void onError() {
                        if (ShareManager.getInstance().getShareListener() != null){
                            ShareManager.getInstance().getShareListener().onError(CHANNEL_WXQ);
                        }
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        if (ShareManager.getInstance().getShareListener() != null){
                            ShareManager.getInstance().getShareListener().onCancel(CHANNEL_WXQ);
                        }
                        finish();
                    }
                });

                getBitmapObservable(getImgUrl(wxqShareBean))
                        .subscribe(new Observer<Bitmap>() {
                            Bitmap shareBitmap;
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                shareBitmap = bitmap;
                            }

                            @Override
                            public void onError(Throwable e) {
                                progressBar.setVisibility(View.INVISIBLE);
                                if (ShareManager.getInstance().getShareListener() != null){
                                    ShareManager.getInstance().getShareListener().onError(CHANNEL_WXQ);
                                }
                                finish();
                            }

                            @Override
                            public void onComplete() {
                                progressBar.setVisibility(View.INVISIBLE);

                                //微信朋友圈,但是直接分享大图
                                if (!TextUtils.isEmpty(wxqShareBean.getBigImageUrl())){
                                    WXUtils.shareSinglePicture(ShareActivity.this, shareBitmap, true);
                                }else {
                                    WXUtils.shareWithFriends(ShareActivity.this, wxqShareBean.getTitle(), wxqShareBean.getDesc(),
                                            shareBitmap, wxqShareBean.getLink(), "",true);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Share type 11 marks a red packet; a bean with share type 1, for example, returns false and
     * takes the mini-program path.
     */
    private boolean isRedPackage(ShareBean item) {
        return TYPE_SHARE_RED_PACKAGE == item.getShareType();
    }

    /**
     * 将红包卡片绘制成图片，以小程序形式分享给微信好友
     */
    private void shareMiniProgramRedPackage(ShareBean item) {
        // Inflated with no parent, so the card is detached and has no size until it is measured
        // and laid out by hand below; left unmeasured, it would give a zero width, which
        // createBitmap rejects.
        View view = LayoutInflater.from(this).inflate(R.layout.view_share_red_package, null);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        tvDesc.setText(item.getDesc());

        // 主动测量一次
        int width = ConvertUtils.dp2px(210);
        // Both specs use EXACTLY, so the card is measured to the converted 210 x 168 dp regardless
        // of what its layout asks for.
        int height = ConvertUtils.dp2px(168);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        // 主动布局一次
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // RGB_565 stores no alpha and uses 2 bytes per pixel, so a 630 x 504 px card takes
        // 630*504*2 = 635,040 bytes.
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.RGB_565);

        Canvas c = new Canvas(b);
        view.draw(c);
        boolean useNewInterface = DebugHelper.INSTANCE.isMiniProgramPreviewApi();
        // The description is null for the red-packet card, and the suffix is joined with an
        // ampersand, so "page?id=1" becomes "page?id=1&channel=redpackage_share".
        WXUtils.shareMiniProgram(item.getTitle(), null, item.getLink(),
                item.getMpLink() + "&channel=redpackage_share", b, useNewInterface,null);
    }

    /**
     * The URL is fetched on the IO scheduler at subscription, and results arrive on the Android
     * main thread, so observers can touch views; at most one bitmap is emitted before completion.
     */
    private Observable<Bitmap> getBitmapObservable(final String imgUrl){
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter){
                try {
                    if (!TextUtils.isEmpty(imgUrl)){
                        URL url = new URL(imgUrl);
                        InputStream in = url.openStream();
                        Bitmap bitmap;
                        // The finally block closes the stream even if decoding throws.
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        // decodeStream returns null for data it cannot decode; RxJava 2's create
                        // emitter turns a null onNext into onError, so that case reaches the
                        // observer's onError and the later onComplete is ignored.
                        emitter.onNext(bitmap);
                    }else if (shareBitmap != null){
                        emitter.onNext(shareBitmap);
                    }
                    emitter.onComplete();
                }catch (Exception e){
                    // Only the message is kept: the type and stack trace of the caught exception
                    // are not passed on.
                    emitter.onError(new Throwable(e.getMessage()));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Prefers the big image URL: with bigImageUrl "" and imgUrl "a.png" it returns "a.png"; with
     * both empty it returns the empty imgUrl, and getBitmapObservable falls back to the stored
     * bitmap.
     */
    private String getImgUrl(ShareBean shareBean){
        if (!TextUtils.isEmpty(shareBean.getBigImageUrl())){
            return shareBean.getBigImageUrl();
        }else {
            return shareBean.getImgUrl();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Every exit clears the shared listener and bitmap, so a later share never reaches a stale
        // callback or picture.
        ShareManager.getInstance().setShareListener(null);
        ShareManager.getInstance().setShareBitmap(null);
    }
}
