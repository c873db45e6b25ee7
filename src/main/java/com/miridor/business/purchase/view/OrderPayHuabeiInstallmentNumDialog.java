/*
 * Full-screen translucent dialog that lists installment plans for a price, showing each plan's
 * per-installment fee and amount, with one plan selected. The constructor inflates the layout,
 * wires views and clicks, then loads the price and plans. Tapping a row moves the selection index.
 * The pay button dismisses the dialog and reports the chosen plan's installment count to the
 * listener.
 */
package com.miridor.business.purchase.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miridor.android.R;
import com.miridor.lib.model.CommonInstallment;
import com.miridor.lib.view.SelectorDialog;

import java.math.BigDecimal;
import java.util.List;

/**
 * 实现 View.OnClickListener
 */
public class OrderPayHuabeiInstallmentNumDialog extends SelectorDialog<String> implements View.OnClickListener {
    /**
     * Field initializers run after the superclass constructor, so getContext is already usable
     * here.
     */
    private View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_orderpay_installment_num, null, false);
    private View fillerTop;
    private LinearLayout content;
    private ImageView btnBack;
    private ImageView btnClose;
    private RecyclerView rvTicketNum;
    private TextView tvPay;

    private HuabeiAdapter huabeiAdapter;

    private double price;
    /**
     * Starts at 0, so the first plan is selected until a row is tapped; it is a position into the
     * adapter data.
     */
    private int currentIndex;

    public OrderPayHuabeiInstallmentNumDialog(Context content, double price, List<CommonInstallment> items) {
        super(content, android.R.style.Theme_Translucent_NoTitleBar);

        this.setContentView(contentView);

        findView();
        initView();
        setListener();
        getData(price, items);
    }

    public void findView() {
        //dialog样式
        fillerTop = contentView.findViewById(R.id.filler_top);
        content = (LinearLayout) contentView.findViewById(R.id.content);

        btnBack = (ImageView) contentView.findViewById(R.id.btnBack);
        btnClose = (ImageView) contentView.findViewById(R.id.btnClose);
        rvTicketNum = (RecyclerView) contentView.findViewById(R.id.rv_ticket_num);
        // Looked up through the dialog rather than contentView, which works because contentView is
        // already set as the content.
        tvPay = (TextView)findViewById(R.id.tvPay);
    }

    public void initView() {
        rvTicketNum.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts without data; getData supplies the list.
        huabeiAdapter = new HuabeiAdapter(R.layout.item_huabei_installment, null);
        rvTicketNum.setAdapter(huabeiAdapter);
    }

    public void setListener() {
        fillerTop.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        rvTicketNum.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list is refreshed so the old check mark clears and the new one shows.
                currentIndex = position;
                huabeiAdapter.notifyDataSetChanged();
            }
        });
    }

    public void getData(double price, List<CommonInstallment> items) {
        this.price = price;
        huabeiAdapter.setNewData(items);
    }

    @Override
    public void onClick(View v) {
        // Taps on the back button and the top filler reach the default branch and do nothing.
        switch (v.getId()) {
            case R.id.btnClose:
                this.dismiss();
                break;
            case R.id.tvPay:
                // The dialog is dismissed before the listener is called; the lookup expects a plan
                // at currentIndex.
                this.dismiss();
                if(null != listener)
                    listener.onHuabeiPay(huabeiAdapter.getData().get(currentIndex).getInstallmentNum());
                break;
            default:
                break;
        }
    }

    /**
     * 适配器
     */
    private class HuabeiAdapter extends BaseQuickAdapter<CommonInstallment, BaseViewHolder> {

        HuabeiAdapter(int layoutResId, List<CommonInstallment> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonInstallment item) {
            helper.setImageResource(R.id.iv_check, currentIndex == helper.getLayoutPosition() ? R.drawable.check_green : R.drawable.oval_white_stroke_gray);
            double poundage = getPoundage(item.getInstallmentNum(), item.getInstallmentRate());
            helper.setText(R.id.tv_poundage, "手续费￥" + poundage + "/每期");
            helper.setText(R.id.tv_content, "￥" + getUnitPrice(item.getInstallmentNum(), poundage) + " x" + item.getInstallmentNum() + "期");
        }
    }





    /**
     * The total fee is price times rate, converted to cents and rounded half-even, then split over
     * num installments and cut down to whole cents. Example: price 100, rate 0.023 and num 3 give
     * 230 cents, 76.66 after dividing, 0.7666 after shifting back, and 0.76 per installment.
     */
    private double getPoundage(int num, double rate) {
        return BigDecimal.valueOf(BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(rate)).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_EVEN).longValue()).divide(new BigDecimal(String.valueOf(num)), 2, BigDecimal.ROUND_DOWN).movePointLeft(2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * The principal per installment is cut down to cents, and the fee is added; with price 100,
     * num 3 and fee 0.76 this is 33.33 + 0.76 = 34.09.
     */
    private double getUnitPrice(int num, double poundage) {
        return BigDecimal.valueOf(price).divide(new BigDecimal(String.valueOf(num)), 2, BigDecimal.ROUND_DOWN).add(BigDecimal.valueOf(poundage)).doubleValue();
    }

    private HuabeiListener listener;

    public void setListener(HuabeiListener listener) {
        this.listener = listener;
    }

    public interface HuabeiListener{
        public void onHuabeiPay(int num);
    }
}
