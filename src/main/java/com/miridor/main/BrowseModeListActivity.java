/*
 * Shows a two-column grid of hot tours fetched from the home service, along with three tab views.
 * Every tab and tile opens the same privacy consent dialog. onCreate finds the views, sets
 * listeners, configures the grid and then starts one request. The response replaces the adapter's
 * list on the main thread. Agreeing in the dialog records consent, opens the splash screen and
 * finishes this screen. Disagreeing records refusal and leaves this screen open.
 */
package com.miridor.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdelia.azeroth.utils.ConvertUtils;
import com.miridor.android.R;
import com.miridor.lib.helpers.PrivacyHelper;
import com.miridor.lib.interfaces.IViewInit;
import com.miridor.lib.model.HotTourBean;
import com.miridor.lib.model.Pagination;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.HomeService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

public class BrowseModeListActivity extends PNSlideActivity implements IViewInit, View.OnClickListener {

    /**
     * Starts with an empty list so the grid can be attached and drawn before the request returns;
     * updateView later swaps in the fetched page.
     */
    private final BrowseModeListAdapter mRecyclerViewAdapter = new BrowseModeListAdapter(new ArrayList<>());
    private final HomeService mHomeService = OkHttpUtil.createService(HomeService.class);

    private RecyclerView mRecyclerView;
    private View mTabCategory;
    private View mTabDiscovery;
    private View mTabMy;

    /*=========================================================
     |                       LIFECYCLE                       |
     =========================================================*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be found before listeners and layout touch them, and the
        // adapter must be attached before updateView so the loaded page has somewhere to show.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_mode);
        findView();
        setListener();
        initView();
        updateView();
    }

    /*=========================================================
     |                         VIEW                          |
     =========================================================*/

    @Override
    public void findView() {
        mRecyclerView = findViewById(R.id.rv_list);
        mTabCategory = findViewById(R.id.ll_tab_category);
        mTabDiscovery = findViewById(R.id.ll_tab_discovery);
        mTabMy = findViewById(R.id.ll_tab_my);
    }

    @Override
    public void initView() {
        // Two spans per row; PaddingItemDecoration relies on this count to treat even positions as
        // the left column and odd ones as the right.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Arguments are 16dp outer padding horizontally and vertically, then a 12dp gap between
        // columns and between rows.
        mRecyclerView.addItemDecoration(new PaddingItemDecoration(
                ConvertUtils.dp2px(16), ConvertUtils.dp2px(16),
                ConvertUtils.dp2px(12), ConvertUtils.dp2px(12))
        );
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        mTitleBar.mButtonLL.setVisibility(View.GONE);
        mTitleBar.showShadowLine(false);
        setBackgroundColor(ContextCompat.getColor(mContext, R.color.whitesmoke));

    }

    @Override
    public void setListener() {
        mTabCategory.setOnClickListener(this);
        mTabDiscovery.setOnClickListener(this);
        mTabMy.setOnClickListener(this);
        // The activity itself is the item listener, so tapping a tile runs the same onClick as the
        // tabs.
        mRecyclerViewAdapter.setOnItemClickListener(this);
    }

    @Override
    public void updateView() {
        showProgressDialog();
        // Always the first page of 20 items; this screen requests no further pages.
        mHomeService.fetchHotTours(1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pagination<HotTourBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the inherited mCompositeDisposable alongside the activity's
                        // other subscriptions.
                        mCompositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(Pagination<HotTourBean> hotTourBeanPagination) {
                        // The spinner is hidden here on success and in onError on failure;
                        // onComplete leaves it alone, so either outcome closes it.
                        dismissProgressDialog();
                        mRecyclerViewAdapter.updateData(hotTourBeanPagination.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the spinner goes away; the grid keeps what it showed
                        // before, which is empty on the first load.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*=========================================================
     |                       INTERFACE                       |
     =========================================================*/

    @Override
    public void onClick(View v) {
        // The clicked view is ignored: tabs and tiles all lead to the same dialog.
        showPrivacyDialog();
    }

    /*=========================================================
     |                        LOGIC                          |
     =========================================================*/

    private DialogPrivacy mDialogPrivacy;

    private void launchSplashActivity() {
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing means back from the splash screen does not return to this list.
        finish();
    }

    private void showPrivacyDialog() {
        // Created lazily on the first click and reused afterwards; the listener is set again on
        // every call, replacing the previous one.
        if (mDialogPrivacy == null) {
            mDialogPrivacy = new DialogPrivacy(getContext());
        }
        mDialogPrivacy.setListener(new DialogPrivacy.PrivacyListener() {
            @Override
            public void onDisagree() {
                // Refusal only records the choice; the user stays here and the next tap shows the
                // dialog again.
                PrivacyHelper.INSTANCE.disagreePrivacyAgreement();
            }

            @Override
            public void onAgree() {
                PrivacyHelper.INSTANCE.agreePrivacyAgreement();
                launchSplashActivity();
            }
        });
        mDialogPrivacy.show();
    }

    /*=========================================================
     |                        CLASS                          |
     =========================================================*/

    private static class PaddingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Padding values apply at the grid's outer edges; spacing values are the gaps between
         * neighbouring items.
         */
        private final int paddingHorizontal;
        private final int paddingVertical;
        private final int spacingHorizontal;
        private final int spacingVertical;

        public PaddingItemDecoration(int paddingHorizontal, int paddingVertical, int spacingHorizontal, int spacingVertical) {
            this.paddingHorizontal = paddingHorizontal;
            this.paddingVertical = paddingVertical;
            this.spacingHorizontal = spacingHorizontal;
            this.spacingVertical = spacingVertical;
        }

        /**
         * Offsets assume a 2-column grid filled left to right. Even positions are the left column.
         * Only positions 0 and 1 get top padding, and the items of the last row get bottom
         * padding. All other rows get the row gap below them.
         */
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            int count = Objects.requireNonNull(parent.getAdapter()).getItemCount();
            if (pos % 2 == 0) {
                outRect.left = paddingHorizontal;
                // Each side of the column gap takes half, so with 12dp spacing the left item gives
                // 6dp and the right item 6dp, adding up to the full gap.
                outRect.right = (int) (spacingHorizontal * 0.5);
            } else {
                outRect.left = (int) (spacingHorizontal * 0.5);
                outRect.right = paddingHorizontal;
            }
            // Positions 0 and 1 form the first row in a two-column grid.
            if (pos < 2) {
                outRect.top = paddingVertical;
            } else {
                outRect.top = 0;
            }
            // Integer division rounds the last index down to the first slot of its row: count 5
            // gives (5-1)/2*2 = 4, so only position 4 gets bottom padding; count 6 gives 5/2*2 =
            // 4, so positions 4 and 5 both do.
            if (pos >= (count - 1) / 2 * 2) {
                outRect.bottom = paddingVertical;
            } else {
                outRect.bottom = spacingVertical;
            }
        }
    }
}
