/*
 * Slide-up selector for how many tickets to buy from one TicketGroup, reporting the pick as a
 * string through SelectorDialog's selectedListener. The constructor copies limits from the group,
 * then builds the views, the listeners and the allowed counts in that order. With a null group all
 * of that is skipped, mContent stays null, and show() does nothing. Picking a row highlights it,
 * notifies the listener and slides the content out, dismissing when the animation ends. Back,
 * close, the top filler and the system back key all take that same slide-out path.
 */
package com.miridor.business.purchase;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.azeroth.utils.DisplayUtils;
import com.miridor.android.R;
import com.miridor.lib.model.TicketGroup;
import com.miridor.lib.view.SelectorDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ChooseTicketCountDialog extends SelectorDialog<String> implements View.OnClickListener {

    private static final String TAG = ChooseTicketCountDialog.class.getSimpleName();

    private View contentView;
    private View mFillerTop;
    private LinearLayout mContent;
    private ImageView mBtnBack;
    private ImageView mBtnClose;
    private RecyclerView mRvTicketNum;
    private TicketNumAdapter mTicketNumAdapter;

    /**
     * Shared with the adapter as its data; initData clears and refills it in place, so
     * notifyDataSetChanged picks up the new rows.
     */
    private List<Integer> mTicketNumList = new ArrayList<>();
    /**
     * Starts at 0, so no row is highlighted before a pick unless 0 itself is listed.
     */
    private Integer mCurrentNum = 0;
    private TicketGroup mCurrentTicket;

    /**
     * These five values are copied once in the constructor, so later changes to the group are not
     * reflected.
     */
    private int sellLimit;
    private int numMax;
    private int numMin;
    private int saling;
    private boolean isDivide;

    public ChooseTicketCountDialog(Context context, TicketGroup mCurrentTicket) {
        // The translucent theme lets the screen behind show through the filler area.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        contentView = getLayoutInflater().inflate(R.layout.dialog_choose_ticket_count, null, false);
        this.mCurrentTicket = mCurrentTicket;
        if (this.mCurrentTicket == null){
            return;
        }
        sellLimit = mCurrentTicket.getAddition().getSellLimit();
        numMax = mCurrentTicket.getAddition().getNumMax();
        numMin = mCurrentTicket.getAddition().getNumMin();
        saling = mCurrentTicket.getSaling();
        isDivide = mCurrentTicket.getAddition().isIsDivide();
        findView();
        initView();
        setListener();
        initData();
        // setContentView runs last, after the list is built, and only when a group exists.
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
     * Builds the allowed counts. For a divisible group, every count from numMin up to a cap is
     * listed, except one that would leave exactly sellLimit tickets when sellLimit is positive.
     * Example: numMax 6, saling 4, numMin 1, sellLimit 1 gives a cap of 4 and skips 3, giving
     * [1,2,4]. A non-divisible group lists only the cap, and an empty list results if numMin
     * exceeds the cap.
     */
    private void initData() {
        mTicketNumList.clear();
        // minNum is the cap, the smaller of numMax and saling; when they are equal either value
        // gives the same result.
        int minNum = numMax;
        if (numMax >= saling){
            minNum = saling;
        }
        if (isDivide) {
            for (int i = numMin; i <= minNum; i++) {
                // The unbraced if guards only the add, so with sellLimit at 0 or below every count
                // in the range is kept.
                if (sellLimit <= 0 || sellLimit != minNum - i)
                mTicketNumList.add(i);
            }
        } else {
            mTicketNumList.add(minNum);
        }

        // Six or more rows fix the list height at 200dp so it scrolls; shorter lists keep the
        // layout's own height.
        if (mTicketNumList.size() >= 6){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2Px(getContext(),200));
            mRvTicketNum.setLayoutParams(params);
        }
        mTicketNumAdapter.notifyDataSetChanged();
    }

    private void setListener() {
        mBtnBack.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        mFillerTop.setOnClickListener(this);
        mRvTicketNum.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mCurrentNum is updated before the refresh, so convert highlights the new row.
                mCurrentNum = mTicketNumList.get(position);
                mTicketNumAdapter.notifyDataSetChanged();
                if (selectedListener != null) {
                    selectedListener.onDialogSelected(mCurrentNum.toString());
                }
                // popOut is posted, so the slide-out starts on a later pass after the refresh and
                // the listener callback return.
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
        if (mContent == null) {
            return;
        }
        super.show();
        popIn();
    }

    public void popIn() {
        TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(getContext(), com.miridor.lib.R.anim.pop_in);
        mContent.startAnimation(animation);
    }

    /**
     * dismiss runs only in onAnimationEnd, so the dialog stays up for the length of the slide-out.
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
         * Each row reads "N 张". The row equal to mCurrentNum gets the red text colour and the
         * other rows text_1, and setGone on iv_selector takes opposite flags for the two cases.
         */
        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            helper.setText(R.id.tv_selector, item.toString() + " 张");
            if (mCurrentNum.equals(item)) {
                helper.setTextColor(R.id.tv_selector, ChooseTicketCountDialog.this.getContext().getResources().getColor(com.miridor.lib.R.color.text_red));
                helper.setGone(R.id.iv_selector, true);
            } else {
                helper.setTextColor(R.id.tv_selector, ChooseTicketCountDialog.this.getContext().getResources().getColor(com.miridor.lib.R.color.text_1));
                helper.setGone(R.id.iv_selector, false);
            }
        }
    }

}
