/*
 * Hosts a single CellFragment that fills the whole screen. On creation it builds a full-size
 * FrameLayout with id android.R.id.primary and sets it as the content view. It then replaces
 * whatever sits in that frame with the fragment. After recreation it reuses the fragment the
 * FragmentManager already holds under the tag "cellFragment" and asks getCellFragment only when
 * none is found.
 */
package com.miridor.util.cell;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miridor.util.base.BaseActivity;
import com.miridor.util.base.BaseFragment;

public abstract class CellActivity extends BaseActivity {

    private CellFragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cell空布局，添加fragment
        initCellFragment(savedInstanceState);
    }

    protected void initCellFragment(Bundle savedInstanceState) {
        final FragmentManager fm = getSupportFragmentManager();
        mFragment = (CellFragment) fm.findFragmentByTag("cellFragment");

        if (mFragment == null) {
            mFragment = getCellFragment();
        }

        FrameLayout rootView = new FrameLayout(this);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setId(android.R.id.primary);

        // Calls the base setContentView, so the frame's id is in place before the transaction
        // looks it up.
        super.setContentView(rootView);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(android.R.id.primary, mFragment, "cellFragment");
        ft.commit();
    }

    /**
     * Final and null, so subclasses cannot expose a BaseFragment here.
     */
    @Override
    public final BaseFragment getBaseFragment() {
        return null;
    }

    protected abstract CellFragment getCellFragment();
}
