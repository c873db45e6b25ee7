/*
 * Shows a translucent full-screen dialog announcing the total of a coupon package, with a close
 * button and a share button. Sharing builds a share payload from the package's title, message and
 * link plus a bundled red-packet image. The dialog then closes on share success, error or cancel,
 * but not when a target is merely selected.
 */
package com.miridor.business.pay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.model.CouponPackageBean;
import com.miridor.share.ShareBean;
import com.miridor.share.ShareListener;
import com.miridor.share.ShareManager;

public class MoneyDialog extends Dialog implements View.OnClickListener {

    /**
     * Inflated once in the constructor and protected, so subclasses can reach views in the dialog
     * layout.
     */
    protected final View contentView;
    private final CouponPackageBean couponPackage;
    protected final Activity mActivity;

    public MoneyDialog(Activity activity, CouponPackageBean couponPackage) {
        // The translucent, no-title theme lets the layout draw its own backdrop over the activity.
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        mActivity = activity;
        contentView = getLayoutInflater().inflate(
                R.layout.dialog_money, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(this);

        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // Looking up through the dialog works only after setContentView, so this call must stay
        // below it.
        findViewById(R.id.iv_click).setOnClickListener(this);
        this.couponPackage = couponPackage;
        TextView tvMsg = contentView.findViewById(R.id.tv_msg);
        // The total is inserted with %s; for example, a total of 10 gives "恭喜获得10元红包~".
        tvMsg.setText(String.format("恭喜获得%s元红包~", couponPackage.getTotal()));
    }

    @Override
    public void onClick(View v) {
        // Only the close and share views are wired to this listener. Any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_close: {
                cancel();
                break;
            }
            case R.id.iv_click: {
                shareMoney();
                break;
            }
        }
    }

    private void shareMoney() {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(couponPackage.getTitle());
        shareBean.setDesc(couponPackage.getMessage());
        shareBean.setLink(couponPackage.getUrl());
        //分享接口需要Bitmap的形式，所以需要将红包图片转换成bitmap形式
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.red_packet);
        // The share call needs a Bitmap, so the drawable must be a BitmapDrawable; any other
        // drawable type would fail this cast.
        BitmapDrawable bitmapDrawable= (BitmapDrawable) drawable;
        //获得bitmap
        Bitmap bitmap=bitmapDrawable.getBitmap();
        ShareManager.share(getContext(), shareBean, bitmap, new ShareListener() {
            // Selecting a share target keeps the dialog open. Success, error and cancel below all
            // close it.
            @Override
            public void onSelect(String target) {
            }

            @Override
            public void onSuccess(String target) {
                cancel();
            }

            @Override
            public void onError(String reason) {
                cancel();
            }

            @Override
            public void onCancel(String target) {
                cancel();
            }
        });
    }
}
