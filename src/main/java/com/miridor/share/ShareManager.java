package com.miridor.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.miridor.share.navigator.WebViewShareNavigator;

/**
 * Process-wide holder for the listener and the bitmap of the latest share started with a bitmap.
 * The bitmap is held here, not put in the intent, whose extras may not exceed the binder
 * transaction limit.
 */
public class ShareManager {

    private static ShareManager instance = new ShareManager();
    private ShareListener shareListener;
    private Bitmap shareBitmap;

    public ShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    public static ShareManager getInstance() {
        return instance;
    }

    private ShareManager() {

    }

    public static void share(Context context, ShareBean shareBean, ShareListener listener) {
        WebViewShareNavigator.Companion.share(context, shareBean);
    }

    public static void share(Context context, ShareBean shareBean, Bitmap bitmap, ShareListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("soltebex://share"));
        intent.putExtra("shareBean", shareBean);
        ShareManager.getInstance().setShareBitmap(bitmap);
        context.startActivity(intent);
        ShareManager.getInstance().setShareListener(listener);
    }
}
