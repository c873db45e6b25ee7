/*
 * Gives an activity a swipe-to-close gesture through a drawer in its base layout. While the drawer
 * slides open, the content view is scrolled aside by the same fraction, and the activity finishes
 * once the drawer is fully open.
 */
package com.miridor.lib.base;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;

import com.miridor.lib.R;

public class SlideActivity extends BaseActivity {
    private static final String TAG = "SlideActivity";
    private DrawerLayout mDrawerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slide;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mDrawerLayout = findViewById(R.id.drawer);
        // A scrim color of 0 removes the dim overlay, so the page underneath stays visible while
        // sliding.
        mDrawerLayout.setScrimColor(0);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // A negative x scroll moves the content to the right, e.g. width 1080 at offset
                // 0.5 scrolls to -540.
                mContentView.scrollTo(-(int) (mContentView.getWidth() * slideOffset), 0);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A fully opened drawer means the swipe has completed, so the screen closes.
                finish();
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }
}
