/*
 * Shows a discount either as a remote image or as a local image, with an older path that splits a
 * number across two text views.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.helpers.TypefaceHelper;
import com.miridor.main.GlideApp;

import java.util.Locale;

public class DiscountView extends FrameLayout {

    private TextView tvInteger;
    private TextView tvDecimal;
    private ImageView ivDiscountFromLocal;
    private ImageView ivDiscountFromRemote;

    public DiscountView(Context context) {
        super(context);
        initView();
    }


    public DiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_discount, this);
        tvInteger = findViewById(R.id.tv_integer);
        tvDecimal = findViewById(R.id.tv_decimal);
        ivDiscountFromLocal = findViewById(R.id.iv_discount_from_local);
        ivDiscountFromRemote = findViewById(R.id.iv_discount_from_remote);
        TypefaceHelper.INSTANCE.setTypefaceOswald(tvInteger);
        TypefaceHelper.INSTANCE.setTypefaceOswald(tvDecimal);
    }

    @Deprecated
    public void setDiscountValue(double discount) {
        // Locale.CHINA keeps a dot as the decimal separator. For example, 8.5 formats to "8.5",
        // which is split into "8" for the integer view and ".5" for the decimal view.
        String discountText = String.format(Locale.CHINA, "%.1f", discount);
        tvInteger.setText(discountText.substring(0, 1));
        tvDecimal.setText(discountText.substring(1));
    }

    public void setDiscountImage(String discountImage) {
        // TextUtils.isEmpty treats null and an empty string alike, so either one falls back to the
        // local image.
        if (!TextUtils.isEmpty(discountImage)) {
            ivDiscountFromLocal.setVisibility(GONE);
            ivDiscountFromRemote.setVisibility(VISIBLE);
            // Only the remote view is loaded here, and this code gives the local view no image.
            GlideApp.with(getContext()).load(discountImage).into(ivDiscountFromRemote);
        } else {
            ivDiscountFromLocal.setVisibility(VISIBLE);
            ivDiscountFromRemote.setVisibility(GONE);
        }
    }
}
