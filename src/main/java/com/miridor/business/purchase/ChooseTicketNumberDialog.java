/*
 * Same slide-up selector as ChooseTicketCountDialog, except the caller supplies the list of counts
 * and the current pick, and the choice is reported as an Integer. It also fades the top filler in
 * and out alongside the content slide. If the constructor gets a null list, view setup is skipped
 * and show() returns early. A tap on a row, or any of the back, close and filler paths, ends in
 * popOut, which dismisses the dialog when the slide finishes.
 */
package com.miridor.business.purchase;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.lib.view.SelectorDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class ChooseTicketNumberDialog extends SelectorDialog<Integer> implements View.OnClickListener {

    private static final String TAG = ChooseTicketNumberDialog.class.getSimpleName();

    private View contentView;
    private View mFillerTop;
    private LinearLayout mContent;
    private ImageView mBtnBack;
    private ImageView mBtnClose;
    private RecyclerView mRvTicketNum;
    private TicketNumAdapter mTicketNumAdapter;

    private List<Integer> mTicketNumList;
    /**
     * The caller's value decides which row starts highlighted; it is matched with equals against
     * the list entries.
     */
    private Integer mCurrentNum = 0;

    public ChooseTicketNumberDialog(Context context, List<Integer> mTicketNumList, Integer mCurrentNum) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        contentView = getLayoutInflater().inflate(R.layout.dialog_choose_ticket_count, null, false);
        this.mCurrentNum = mCurrentNum;
        // The caller's list is assigned directly as adapter data, so anything the caller adds to
        // it shows up after a notify.
        this.mTicketNumList = mTicketNumList;
        if (this.mTicketNumList == null){
            return;
        }
        findView();
        initView();
        setListener();
        initData();
        setContentView(contentView);
    }

    private void findView() {
        mFillerTop = contentView.findViewById(com.miridor.map.R.id.filler_top);
        mContent = (LinearLayout) contentView.findViewById(com.miridor.lib.R.id.content);
        mBtnBack = (ImageView) contentView.findViewById(R.id.btn_back);
        mBtnClose = (ImageView) contentView.findViewById(R.id.btn_close);
        mRvTicketNum = (RecyclerView) contentView.findViewById(R.id.rv_ticket_num);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvTicketNum.setLayoutManager(linearLayoutManager);
        mTicketNumAdapter = new TicketNumAdapter(R.layout.item_selector, mTicketNumList);
        mRvTicketNum.setAdapter(mTicketNumAdapter);
    }

    /**
     * The list arrives already filled, so this only refreshes the adapter.
     */
    private void initData() {
        mTicketNumAdapter.notifyDataSetChanged();
    }

    private void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        mFillerTop.setOnClickListener(this);
        mRvTicketNum.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mCurrentNum is updated before the refresh, so convert highlights the tapped row.
                mCurrentNum = mTicketNumList.get(position);
                mTicketNumAdapter.notifyDataSetChanged();
                if (selectedListener != null) {
                    selectedListener.onDialogSelected(mCurrentNum);
                }
                // popOut is posted, so the slide-out starts only after the refresh and the
                // listener callback have returned.
                mRvTicketNum.post(new Runnable() {
                    @Override
                    public void run() {
                        popOut();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back || id == R.id.btn_close || id == com.miridor.map.R.id.filler_top) {
            popOut();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void show() {
        // The guard matches the constructor's early return, where mContent and the other views
        // stay unset.
        if (mTicketNumList == null) {
            return;
        }
        super.show();
        popIn();
    }

    /**
     * The content slide and the filler fade start together.
     */
    public void popIn() {
        TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), com.miridor.lib.R.anim.pop_in);
        mContent.startAnimation(animation);

        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in);
        mFillerTop.startAnimation(alphaAnimation);
    }

    /**
     * Only the slide-out's end triggers dismiss; the filler fade-out runs alongside it without a
     * listener.
     */
    public void popOut() {
        TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), com.miridor.lib.R.anim.pop_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContent.startAnimation(animation);

        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_out);
        mFillerTop.startAnimation(alphaAnimation);
    }

    @Override
    public void onBackPressed() {
        popOut();
    }

    private class TicketNumAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
        TicketNumAdapter(int layoutResId, List<Integer> data) {
            super(layoutResId, data);
        }

        /**
         * Rows read "N 张". The row equal to mCurrentNum gets red text, and setGone on iv_selector
         * takes opposite flags for selected and unselected rows.
         */
        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setText(R.id.tv_selector, item.toString() + " 张");
            if (mCurrentNum.equals(item)) {
                helper.setTextColor(R.id.tv_selector, ChooseTicketNumberDialog.this.getContext().getResources().getColor(com.miridor.lib.R.color.text_red));
                helper.setGone(R.id.iv_selector, true);
            } else {
                helper.setTextColor(R.id.tv_selector, ChooseTicketNumberDialog.this.getContext().getResources().getColor(com.miridor.lib.R.color.text_1));
                helper.setGone(R.id.iv_selector, false);
            }
        }
    }

}
