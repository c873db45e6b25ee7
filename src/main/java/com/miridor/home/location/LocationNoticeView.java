/*
 * Banner asking for location permission on the home page. After inflation it looks up its two
 * buttons, builds a PermissionManager for fine location and registers itself as a lifecycle
 * observer of its context. updateView shows the banner only when the outside allows it, the
 * permission is not granted and the user has not closed it before. That check runs on every
 * resume, on a permission grant and on every setVisibility(boolean) call.
 */
package com.miridor.home.location;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.obdelia.azeroth.utils.SPUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.miridor.android.R;
import com.miridor.lib.helpers.PermissionManager;
import com.miridor.lib.interfaces.IViewInit;

import java.util.ArrayList;

/**
 * 首页定位权限提示，
 */
public class LocationNoticeView extends ConstraintLayout implements IViewInit, View.OnClickListener, LifecycleObserver {

    private View mTvOpen, mIvClose;

    /**
     * Preference key for the close flag; once it is stored as true, the banner stays hidden from
     * then on.
     */
    private static final String LOCATION_NOTICE_CLOSE = "locationNoticeClose";

    // 外部控制是否可以展示，不可展示时隐藏
    private boolean mCanShow = true;

    private PermissionManager mPermissionManager;

    public LocationNoticeView(Context context) {
        super(context);
    }

    public LocationNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findView must run first because setListener attaches clicks to those views. initView
        // creates the PermissionManager that updateView relies on.
        findView();
        initView();
        setListener();
    }

    @Override
    public void findView() {
        mTvOpen = findViewById(R.id.tv_open_setting);
        mIvClose = findViewById(R.id.iv_close);
    }

    @Override
    public void initView() {
        mPermissionManager = new PermissionManager(getContext())
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // A grant reruns updateView, which hides the banner.
                        updateView();
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {}
                })
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Casts the context to LifecycleOwner, so the view must be inflated in a lifecycle-owning
     * activity or a ClassCastException is thrown.
     */
    @Override
    public void setListener() {
        // 添加页面声明周期观察者
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        //关闭按钮
        mIvClose.setOnClickListener(this);
        mTvOpen.setOnClickListener(this);
    }

    /**
     * Unlike View.setVisibility(int), this boolean overload records whether showing is allowed and
     * then re-evaluates the other conditions.
     */
    public void setVisibility(boolean visibility) {
        mCanShow = visibility;
        updateView();
    }

    @Override
    public void updateView() {
        if (!mCanShow) {
            // Calls the int overload from View, not the boolean one, so no recursion occurs.
            setVisibility(GONE);
            return;
        }
        // 判断权限
        boolean isGranted = mPermissionManager.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        // 限制的状态
        boolean isLimitState = SPUtils.getInstance().getBoolean(LOCATION_NOTICE_CLOSE);

        // Hidden when the permission is already granted or the user dismissed the banner; shown
        // otherwise.
        if (isGranted || isLimitState) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

    }

    @Override
    public void getData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // 关闭并且记录
            SPUtils.getInstance().put(LOCATION_NOTICE_CLOSE, true);
            setVisibility(GONE);
        } else if (v.getId() == R.id.tv_open_setting) {
            // asks for location; a grant hides the notice through the listener set in initView
            mPermissionManager.check();
        }
    }

    /**
     * Rechecks on every resume, for example after the user grants location in the system settings
     * and comes back.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        updateView();
    }

}
