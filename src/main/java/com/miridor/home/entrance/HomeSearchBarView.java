/*
 * A bar view holding a city label, a search entry and a third action, each of which starts an
 * activity through an ACTION_VIEW intent with an app URI. After inflation it wires these clicks,
 * grows its own height by the status bar height and sets the fade range. The host then drives it
 * through three calls: updateY with the scroll offset, setCurrenPoster with the backdrop image,
 * and onCitySwitched with a new city id.
 */
package com.miridor.home.entrance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.lib.base.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.main.GlideApp;

public class HomeSearchBarView extends FrameLayout {

    private ImageView mIvBackgroud;
    private View mLayBackgroud;
    private View mLaySearch;
    private TextView mTvCity;

    private boolean isOver;
    /**
     * Scroll distance in pixels over which the background reaches full opacity: 150 dp converted
     * to pixels in initView.
     */
    private int mRange;

    public HomeSearchBarView(@NonNull Context context) {
        super(context);
    }

    public HomeSearchBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSearchBarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Skips lookups and click wiring in the layout editor preview.
        if (isInEditMode()) return;
        initView();
    }

    /**
     * Requires the inflated layout to contain every looked-up id, since results are used without
     * null checks. Runs once per inflation.
     */
    private void initView() {
        mIvBackgroud = (ImageView) findViewById(R.id.iv_bg);
        mLayBackgroud = findViewById(R.id.lay_bg);
        mLaySearch = findViewById(R.id.lay_search);
        mLaySearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PNViewEventRecorder.onClick("搜索", HomeFragment.class);
                getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://search_activity")));
            }
        });
        mTvCity = (TextView) findViewById(R.id.tv_city);
        // Shows the current city's name at start; onCitySwitched updates it later.
        mTvCity.setText(CityHelper.getCityName(CityHelper.instance().getCurrentCityId()));
        findViewById(R.id.tv_city).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://citylist")));
                PNViewEventRecorder.onClick("城市选择", HomeFragment.class);
            }
        });

        findViewById(R.id.iv_sell).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://transfer_select_role")));
            }
        });

        // On KITKAT and later, the height already present in the layout params is increased by the
        // status bar height. This assumes layout params with a fixed height are set at this point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getLayoutParams().height = getLayoutParams().height + Utils.getStatusBarHeight(getContext());
        }

        mRange = Utils.dip2px(getContext(), 150);
    }

    public void onCitySwitched(int cityId) {
        mTvCity.setText(CityHelper.getCityName(cityId));
    }

    /**
     * The bar's background fades in over the first mRange pixels of the list's scroll offset.
     */
    public void updateY(int y) {
        // Example: if mRange is 300 px, a y of 150 gives alpha 0.5, and any y of 300 or more gives
        // alpha 1.
        mLayBackgroud.setAlpha(Math.min(y, mRange) / (float) mRange);
    }

    /**
     * The banner's current poster is shown as the bar's backdrop.
     */
    public void setCurrenPoster(Bitmap poster) {
        mIvBackgroud.setImageBitmap(poster);
    }

    public void setCurrenPoster(String poster) {
        // Loads the image from the given string with Glide into the same backdrop view that the
        // Bitmap overload sets directly.
        GlideApp.with(getContext()).load(poster).into(mIvBackgroud);
    }

}
