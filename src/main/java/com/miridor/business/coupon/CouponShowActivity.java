package com.miridor.business.coupon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.view.WindowCompat;

import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.miridor.android.R;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.titlebar.BaseTitleBar;

public class CouponShowActivity extends BaseActivity implements IViewInit{
    private FrameLayout layoutContainer;
    private CouponShowFragment couponShowFragment;

    public static void actionStart(Context context) {
        // A categoryId of 0 leaves the fragment on its first tab, because it only jumps to a
        // category for ids above 0.
        actionStart(context, 0, false);
    }

    public static void actionStart(Context context, int categoryId) {
        actionStart(context, categoryId, false);
    }

    public static void actionStart(Context context, int categoryId, boolean autoOpenCalendar) {
        HttpURL httpURL = new HttpURL("soltebex://coupon_show");
        try {
            httpURL.addQueryParam("categoryId", String.valueOf(categoryId));
            httpURL.addQueryParam("autoOpenCalendar", String.valueOf(autoOpenCalendar));
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, httpURL.toUri()));
    }

    public static void actionStart(Context context,Coupon coupon){
        String scheme = "soltebex://coupon_show";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        // A null coupon starts nothing and is only logged. Failures while starting, such as no
        // matching activity, are caught and printed.
        if (coupon != null) {
            try {
                intent.putExtra("coupon",coupon);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e("coupon is null");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tinter.enableIfSupport(this);
        Tinter.setLightStatusBar(this);
        setContentView(R.layout.activity_home_category);
        findView();
        getData();
        initView();
        setListener();
        // Content lays out under the status bar, and the fragment offsets this by padding its top
        // with the status bar height.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // Returning null gives no default title bar, leaving the fragment's search bar, with its
        // back button enabled, at the top.
        return null;
    }

    @Override
    public void findView() {
        layoutContainer = findViewById(R.id.layout_container);
    }

    @Override
    public void initView() {
        // A fragment the manager restored after recreation is reused, so a second one is not added
        // to the container.
        couponShowFragment = (CouponShowFragment) getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (couponShowFragment == null) {
            couponShowFragment = CouponShowFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.layout_container, couponShowFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void setListener() {


    }

    @Override
    public void getData() {

    }
}
