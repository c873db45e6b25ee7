/*
 * Shows a single CellFragment as the whole content of the activity. On create it reuses a fragment
 * already registered under the tag "cellFragment", as after recreation, and asks the subclass for
 * a new one through getCellFragment only when none is found. The fragment is then put into a new
 * full-size FrameLayout with the id android.R.id.primary by a replace transaction. getBaseFragment
 * is final and returns null.
 */
package com.miridor.lib.cell;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.base.BaseFragment;

public abstract class CellActivity extends BaseActivity {
    protected abstract CellFragment getCellFragment();

    private CellFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCellFragment(savedInstanceState);
    }

    protected void initCellFragment(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();

        // 如果Fragment之前有被创建过
        mFragment = (CellFragment) fm.findFragmentByTag("cellFragment");

        if (mFragment == null) {
            // Only reached when no fragment is found, so recreation does not build a second
            // instance.
            mFragment = getCellFragment();
        }

        // 为布局创建一个根布局，作为addFragment的容器
        FrameLayout root = new FrameLayout(this);
        root.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The fixed id lets the replace below target this frame.
        root.setId(android.R.id.primary);
        super.setContentView(root);
        // 无论之前是否被创建过，我们都给他进行重新添加
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(android.R.id.primary, mFragment, "cellFragment");
        transaction.commit();
    }
    @Override
    public final BaseFragment getBaseFragment() {
        return null;
    }
}
