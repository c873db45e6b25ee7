package com.miridor.home.category;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.obdelia.azeroth.utils.LogUtils;
import com.obdelia.azeroth.utils.Tinter;
import com.miridor.android.R;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.Coupon;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.titlebar.BaseTitleBar;

public class CategoryHomeActivity extends BaseActivity implements IViewInit {

    private FrameLayout layout_container;
    private CategoryHomeFragment categoryHomeFragment;


    /**
     * Id 0 means no preselection, because the fragment only selects ids above 0.
     */
    public static void actionStart(Context context) {
        CategoryHomeActivity.actionStart(context, 0, false);
    }

    public static void actionStart(Context context, int categoryId) {
        CategoryHomeActivity.actionStart(context, categoryId, false);
    }

    public static void actionStart(Context context, int categoryId, boolean autoOpenCalendar) {
        HttpURL scheme = new HttpURL("soltebex://category_home");
        // If adding a parameter throws, the error is printed and the intent still goes out with
        // the parameters added so far.
        try {
            scheme.addQueryParam("categoryId", String.valueOf(categoryId));
            scheme.addQueryParam("autoOpenCalendar", String.valueOf(autoOpenCalendar));
        }catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, scheme.toUri());
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Coupon coupon) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://category_home"));
        // A null coupon is only logged. Failures while putting the extra or starting the activity
        // are printed and swallowed.
        if(coupon != null){
            try{
                intent.putExtra("coupon", coupon);
                context.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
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

    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        // No title bar is created here; in this host the fragment's search bar shows the back
        // button.
        return null;
    }

    @Override
    public void findView() {
        layout_container = (FrameLayout) findViewById(R.id.layout_container);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        categoryHomeFragment = (CategoryHomeFragment) getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // After recreation the restored fragment is reused, so a second one is not added to the
        // container.
        if (categoryHomeFragment == null) {
            categoryHomeFragment = CategoryHomeFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_container, categoryHomeFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void setListener() {

    }
}
