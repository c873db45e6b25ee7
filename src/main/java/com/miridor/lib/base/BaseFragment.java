/*
 * Base fragment that hands page-level services to its host: loading dialogs and status-bar colour
 * go through the enclosing BaseActivity. URL launching wraps strings in ACTION_VIEW intents and
 * then asks the host for its start animation. It also turns the mix of onResume, onPause and
 * setUserVisibleHint calls into single show() and hide() callbacks, tracked in mIsVisibleToUser,
 * for pages that are swapped in and out. Rx subscriptions and the loading dialog are released in
 * onDestroy.
 */
package com.miridor.lib.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.ActivityUtils;
import com.obdelia.azeroth.utils.ToastUtils;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.log.ITrackIgnore;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public abstract class BaseFragment extends Fragment implements IViewInit, OnStatusChildClickListener, ITrackIgnore {

    /**
     * 状态管理器
     */
    protected StatusLayoutManager mStatusLayoutManager;
    /**
     * Fully qualified name of the concrete subclass, usable as a log tag.
     */
    public final String TAG = this.getClass().getName();
    private String mPageName = null;
    /**
     * 父级Fragment
     */
    protected BaseFragment mParentFragment;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    //当前是否对用户可见
    private boolean mIsVisibleToUser = false;

    public void startActivity(String url) {
        startActivity(url, true);
    }

    public void startActivityForResult(String url, int reqeustCode) {
        startActivityForResult(url, reqeustCode, true);
    }

    public void startActivity(String url, boolean isAni) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent, isAni);
    }

    public void startActivityForResult(String url, int requestCode, boolean isAni) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        this.startActivityForResult(intent, requestCode, isAni);
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean isAni) {
        if (isAni) {
            startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    public void startActivity(Intent intent, boolean isAni) {
        if (isAni) {
            startActivity(intent);
        } else {
            super.startActivity(intent);
        }
    }

    /**
     * Calls the host's setStartAnim after each launch; the isAni overloads reach this path only
     * when isAni is true.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStartAnim();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStartAnim();
        }
    }

    public void showToast(String msg) {
        ToastUtils.showShortSafe(msg);
    }

    public void finish() {
        if (null != getActivity()) {
            getActivity().finish();
        }
    }

    public void finish(int reslutCode) {
        if (null != getActivity()) {
            getActivity().setResult(reslutCode);
            getActivity().finish();
        }
    }

    @Override
    public boolean isIgnoreTrack() {
        return false;
    }

    /**
     * Dropped while this fragment or its parent fragment is not the user-visible page, so a
     * background page cannot raise the dialog. The dialog lives in the host BaseActivity, so all
     * fragments of one activity share a single dialog.
     */
    public synchronized void showProgressDialog() {
        //后台直接过滤
        if (!getUserVisibleHint()) {
            return;
        }
        if (getParentFragment() != null && !getParentFragment().getUserVisibleHint()) {
            return;
        }
        Activity activity = ActivityUtils.findActivity(getContext());
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog();
        }
    }

    /**
     * The form the cell-era screens call: the activity's loading dialog shows no message and is
     * not cancelled by the user, so the listener is not called.
     */
    public void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog();
    }

    /**
     * Dismisses the host's shared dialog, including one shown by another fragment of the same
     * activity.
     */
    public synchronized void dismissProgressDialog() {
        Activity activity = ActivityUtils.findActivity(getContext());
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissProgressDialog();
        }
    }

    /**
     * Reads the host activity's launching URI and returns null when it has none, unlike
     * BaseActivity, which returns an empty string; getActivity is dereferenced directly, so the
     * fragment must be attached.
     */
    public String getValueFromScheme(String key) {
        Uri uri = this.getActivity().getIntent().getData();
        if (uri == null) {
            return null;
        }
        return uri.getQueryParameter(key);
    }

    public String getHostFromScheme() {
        Uri uri = this.getActivity().getIntent().getData();
        if (uri == null) {
            return null;
        }
        return uri.getHost();
    }

    @Override
    public void onDestroy() {
        // Ends this fragment's Rx subscriptions and dismisses the host's loading dialog, which may
        // also hide one another fragment showed.
        mCompositeDisposable.dispose();
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Subclasses put attach-time setup in onAttachToContext rather than overriding onAttach.
        onAttachToContext(context);
    }

    /**
     * API 23以下也由此回调onAttachToContext
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23) {
            onAttachToContext(activity);
        }
    }

    public String scheme() {
        return "";
    }

    @Override
    public void initView() {
    }

    @Override
    public void findView() {
    }

    @Override
    public void getData() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onEmptyChildClick(View view) {

    }

    @Override
    public void onErrorChildClick(View view) {

    }

    @Override
    public void onCustomerChildClick(View view) {

    }

    /**
     * 依附到Context时回调
     */
    protected void onAttachToContext(Context context) {

    }

    /**
     * 获取页面名称
     */
    public String getPageName() {
        return mPageName;
    }

    public void setPageName(String pageName) {
        this.mPageName = pageName;
    }

    /**
     * 保存父级Fragment
     */
    public void setParentFragment(BaseFragment fragment) {
        mParentFragment = fragment;
    }

    /**
     * 获取父级Fragment
     */
    public BaseFragment getBaseParentFragment() {
        return mParentFragment;
    }

    /**
     * 通过所在的BaseActivity设置StatusBarColor
     */
    public void setStatusbarColor(int color) {
        if (null != this.getActivity() && this.getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatusbarColor(color);
        }
    }


    /**
     * 获取当前可见Fragment
     */
    public BaseFragment getCurrentFragment() {
        return getCurrentFragment(true);
    }

    /**
     * Searches only this fragment's child fragment manager, with the same matching rules as
     * BaseActivity.getCurrentFragment.
     */
    public BaseFragment getCurrentFragment(boolean isUserVisible) {
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (null != list) {
            for (Fragment fragment : list) {
                if (null != fragment && fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    if (isUserVisible ? baseFragment.getUserVisibleHint() : baseFragment.isVisible()) {
                        return baseFragment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 初始化状态管理器
     * @param statusLayoutManager LayoutManager
     */
    protected void initStatusLayoutManager(StatusLayoutManager statusLayoutManager) {
        this.mStatusLayoutManager = statusLayoutManager;
    }

    /**
     * 恢复且对用户可见时回调show()
     */
    @Override
    public void onResume() {
        super.onResume();
        // show() fires on resume only when this is the user-visible page and is not already marked
        // visible, so a page resumed behind a false visibility hint stays silent.
        if (!mIsVisibleToUser && getUserVisibleHint()) {
            mIsVisibleToUser = true;
            show();
        }
    }

    /**
     * 暂停时若之前可见则回调hide()
     */
    @Override
    public void onPause() {
        super.onPause();
        // hide() fires on pause only when the page was marked visible and still holds the visible
        // hint; a page already hidden through setUserVisibleHint gets no second hide().
        if (mIsVisibleToUser && getUserVisibleHint()) {
            mIsVisibleToUser = false;
            hide();
        }
    }

    public void show() {

    }

    public void hide() {

    }

    /**
     * Fragment为不可见/可见 时调用
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume only the framework hint changes, and onResume picks it up later. After
        // resume a real change flips mIsVisibleToUser and calls show() or hide(), while repeating
        // the same value does nothing. For example, a resumed page swiped away gets false and one
        // hide(), and swiped back gets true and one show().
        if (isResumed() && mIsVisibleToUser != isVisibleToUser) {
            mIsVisibleToUser = isVisibleToUser;
            if (mIsVisibleToUser) {
                show();
            } else {
                hide();
            }
        }
    }

    public boolean isVisibleToUser() {
        return mIsVisibleToUser;
    }

    public boolean onBackPressed() {
        return false;
    }

    protected JSONObject getParams() {
        return null;
    }
}
