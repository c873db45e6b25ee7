package com.miridor.search;

import androidx.fragment.app.Fragment;

import com.miridor.lib.titlebar.BaseTitleBar;
import com.miridor.main.PNSlideActivity;

/**
 * An activity built on PNSlideActivity whose content is a new OldSearchResultFragment. It saves
 * its launch URI, has an empty finish animation and creates no default title bar.
 */
public class SearchResultActivity extends PNSlideActivity{
    @Override
    public Fragment getBaseFragment() {
        return OldSearchResultFragment.newInstance();
    }

    @Override
    protected boolean needSaveUri() {
        return true;
    }

    @Override
    public void setFinishAnim() {

    }

    @Override
    public BaseTitleBar createDefaultTitleBar() {
        return null;
    }
}
