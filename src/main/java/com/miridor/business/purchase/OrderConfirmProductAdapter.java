/*
 * Backs an adapter-driven list on the order confirmation page, with one row per OrderGroupProduct
 * taken from the confirm-info bean. getView recycles rows through a ViewHolder and binds the shop
 * and delivery notices, the activity name and poster, and a merchant message. It also binds an
 * optional no-ticket compensation line and a ticket block that is rebuilt on each bind. The
 * compensation amount depends on mIsOnSite, which setIsOnSite changes before triggering a refresh;
 * the grab-ticket constructor hides the goods header and delivery time.
 */
package com.miridor.business.purchase;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.obdelia.azeroth.CustomImageSpan;
import com.obdelia.azeroth.ImgUrlHelper;
import com.miridor.analytics.PNViewEventRecorder;
import com.miridor.android.R;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.base.Utils;
import com.miridor.lib.model.OrderConfirmInfoBean;
import com.miridor.lib.model.OrderGroupProduct;
import com.miridor.lib.model.TicketGroup;
import com.miridor.lib.view.AlertDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderConfirmProductAdapter extends BaseAdapter {
    private Context context;
    private List<OrderGroupProduct> products;
    private OrderConfirmInfoBean mOrderConfirmInfoBean;
    /**
     * Chooses which compensation amount is shown; false until setIsOnSite is called.
     */
    private boolean mIsOnSite;
    /**
     * Set only by the three-argument constructor and never changed afterwards.
     */
    private boolean mIsGrabTicket;
    public OrderConfirmProductAdapter(Context context, OrderConfirmInfoBean orderConfirmInfoBean) {
        this.context = context;
        this.products = orderConfirmInfoBean.getOrderGroupProducts();
        this.mOrderConfirmInfoBean = orderConfirmInfoBean;
    }

    public OrderConfirmProductAdapter(Context context, OrderConfirmInfoBean orderConfirmInfoBean, boolean isGrabTicket) {
        this(context,orderConfirmInfoBean);
        mIsGrabTicket = isGrabTicket;
    }

    @Override
    public int getCount() {
        // A null product list counts as empty.
        return products != null ? products.size() : 0;
    }

    @Override
    public OrderGroupProduct getItem(int position) {
        try {
            // An out-of-range position or any other failure yields null instead of throwing.
            return products != null ? products.get(position) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Row views and the holder are created only for a fresh convertView; a recycled one reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false);
            holder = new ViewHolder();
            holder.ivPoster = convertView.findViewById(com.obdelia.chat.R.id.iv_poster);
            holder.tvShop = convertView.findViewById(R.id.tv_shop);
            holder.tvActivityName = convertView.findViewById(R.id.tv_activity_name);
            holder.tvEventTime = convertView.findViewById(R.id.tv_event_time);
            holder.tvDeliveryTime = convertView.findViewById(R.id.tv_delivery_time);
            holder.tvYoho = convertView.findViewById(R.id.tv_yoho);
            holder.tvCompensateAmount = convertView.findViewById(R.id.tv_compensate_amount);
            holder.layoutTicketInfo = convertView.findViewById(R.id.layout_ticket_info);
            holder.layoutGoodsHeader = convertView.findViewById(R.id.layout_goods_header);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while binding is printed and the row is
        // returned as bound so far. Fields not yet reached keep their previous values.
        try {
            if (mIsGrabTicket){
                holder.layoutGoodsHeader.setVisibility(View.GONE);
                holder.tvDeliveryTime.setVisibility(View.GONE);
            }
            OrderGroupProduct orderGroupProduct = products.get(position);
            holder.tvShop.setText(orderGroupProduct.getShopNotice());
            holder.tvDeliveryTime.setText(orderGroupProduct.getDeliverNotice());
            // A missing activity or event leaves the text empty.
            holder.tvActivityName.setText(orderGroupProduct.getActivity() != null ? orderGroupProduct.getActivity().getName() : null);
            holder.tvEventTime.setText(orderGroupProduct.getActivityEvent() != null ? orderGroupProduct.getActivityEvent().getSpecification() : null);
            // The poster is hidden when there is no activity or its poster path is empty.
            // Otherwise it is made visible again, which matters for recycled rows, and loaded with
            // Glide from the URL built by ImgUrlHelper.
            if(orderGroupProduct.getActivity() == null || TextUtils.isEmpty(orderGroupProduct.getActivity().getPoster())){
                holder.ivPoster.setVisibility(View.GONE);
            }
            else{
                holder.ivPoster.setVisibility(View.VISIBLE);
                Glide.with(context).load(ImgUrlHelper.getPosterUrl(orderGroupProduct.getActivity().getPoster())).into(holder.ivPoster);
            }

            if (!TextUtils.isEmpty(orderGroupProduct.getYoho())) {
                holder.tvYoho.setVisibility(View.VISIBLE);
                // Prefixed with a label meaning the merchant's message.
                holder.tvYoho.setText("商家吆喝："+ orderGroupProduct.getYoho());
            } else {
                holder.tvYoho.setVisibility(View.GONE);
            }

            // Shown on every row while the bean's no-ticket compensation switch is on. The on-site
            // amount is used when mIsOnSite is true; an amount of 50 gives "无票赔付50元", meaning
            // no-ticket compensation of 50 yuan.
            if (mOrderConfirmInfoBean.isNoTicketCompensateSwitch()) {
                holder.tvCompensateAmount.setVisibility(View.VISIBLE);
                int compensateAmount = mIsOnSite ?
                        orderGroupProduct.getNoTicketOnsiteCompensateAmount() : orderGroupProduct.getNoTicketCompensateAmount();
                holder.tvCompensateAmount.setText("无票赔付"+compensateAmount+"元");
                holder.tvCompensateAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping opens the compensation rules page through NavigationHelper and
                        // records a click event attributed to OrderConfirmActivity.
                        String url = NavigationHelper.getMSiteUrl("https://m.ticketing.example/about/no-ticket-rule.html");
                        NavigationHelper.goTo(context,url);

                        PNViewEventRecorder.onClick("无票赔付", OrderConfirmActivity.class);
                    }
                });
            } else {
                holder.tvCompensateAmount.setVisibility(View.GONE);
            }


            // Cleared first because a recycled row still holds the ticket views added by an
            // earlier bind.
            holder.layoutTicketInfo.removeAllViews();
            if(orderGroupProduct.getTicketGroups().size()>0) {
                // Area ticket type 3 gives every ticket group its own line with area, price
                // category and sale price, plus a divider between lines but not after the last.
                // For example, three groups give three lines and two dividers.
                if(orderGroupProduct.getAreaTicketType()==3){
                    for (int i = 0; i < orderGroupProduct.getTicketGroups().size(); i++) {
                        TicketGroup orderConfirmTicketGroup=orderGroupProduct.getTicketGroups().get(i);
                        View multiTicketInfo = LayoutInflater.from(context).inflate(R.layout.item_order_confirm_multi_ticket_info, holder.layoutTicketInfo,false);
                        ((TextView)multiTicketInfo.findViewById(R.id.tv_ticket_specification)).setText(orderConfirmTicketGroup.getAreaName());
                        ((TextView)multiTicketInfo.findViewById(R.id.tv_category)).setText("票档:" + orderConfirmTicketGroup.getSpecification());
                        ((TextView)multiTicketInfo.findViewById(R.id.tv_price)).setText("￥"+ Utils.valueOf(orderConfirmTicketGroup.getSalePrice()));
                        holder.layoutTicketInfo.addView(multiTicketInfo);
                        if (i < orderGroupProduct.getTicketGroups().size()-1) {   // 非最后一个项
                            View divider = LayoutInflater.from(context).inflate(R.layout.view_divider_padding_14,holder.layoutTicketInfo,false);
                            holder.layoutTicketInfo.addView(divider);
                        }
                    }
                }
                else{
                    // Other types show only the first group with its count and category; the area
                    // name is shown only for area ticket type 1.
                    TicketGroup ticketGroup = orderGroupProduct.getTicketGroups().get(0);
                    View ticketInfo=LayoutInflater.from(context).inflate(R.layout.item_order_confirm_ticket_info, holder.layoutTicketInfo,false);
                    ((TextView) ticketInfo.findViewById(R.id.tv_ticket_num)).setText("x"+ticketGroup.getCount());
                    ((TextView) ticketInfo.findViewById(R.id.tv_category)).setText(ticketGroup.getSpecification());

                    TextView tvAreaName=ticketInfo.findViewById(R.id.tv_area_name);
                    if(orderGroupProduct.getAreaTicketType()==1){
                        tvAreaName.setText(ticketGroup.getAreaName());
                        tvAreaName.setVisibility(View.VISIBLE);
                    }else{
                        tvAreaName.setVisibility(View.GONE);
                    }
                    TextView tvSeatInfo=ticketInfo.findViewById(R.id.tv_seat_info);
                    // Seat info is hidden for a single ticket or when the product has no seats;
                    // otherwise it states whether seats are together.
                    if(ticketGroup.getCount()<=1||!orderGroupProduct.isHasSeat()) {
                        tvSeatInfo.setVisibility(View.GONE);
                    }else{
                        if(ticketGroup.isContinuousSeat()) {
                            // From 3 tickets on, the text gets an info icon on its last character,
                            // a space. Tapping it opens a dialog saying seats are kept together
                            // where possible for 3 or more tickets.
                            if(ticketGroup.getCount() >= 3){
                                SpannableString spannableString = new SpannableString("连座   ");
                                spannableString.setSpan(new CustomImageSpan(context, R.drawable.icon_shuoming_gray, 2),spannableString.length()-1,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvSeatInfo.setText(spannableString);

                                tvSeatInfo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog alertDialog = new AlertDialog(context);
                                        alertDialog.setMessage("连座说明", "3张以上尽量连座。", "我知道了");
                                        alertDialog.show();
                                    }
                                });
                            }else{
                                tvSeatInfo.setText("连座");
                            }
                        }
                        else{
                            tvSeatInfo.setText("不连座");
                        }
                        tvSeatInfo.setVisibility(View.VISIBLE);
                    }

                    holder.layoutTicketInfo.addView(ticketInfo);
                }
            }
            else if (orderGroupProduct.getPinTuanCampaignItems().size()>0){
                JSONObject campaign = orderGroupProduct.getPinTuanCampaignItems().get(0);
                // A missing count reads as 0.
                int count = campaign.getIntValue("count");
                View ticketInfo=LayoutInflater.from(context).inflate(R.layout.item_order_confirm_ticket_info, holder.layoutTicketInfo,false);
                ((TextView) ticketInfo.findViewById(R.id.tv_ticket_num)).setText("x"+ count);
                ((TextView) ticketInfo.findViewById(R.id.tv_category)).setText(campaign.getString("specification"));
                TextView tvAreaName=ticketInfo.findViewById(R.id.tv_area_name);
                tvAreaName.setVisibility(View.GONE);
                TextView tvSeatInfo=ticketInfo.findViewById(R.id.tv_seat_info);
                tvSeatInfo.setVisibility(View.GONE);
                holder.layoutTicketInfo.addView(ticketInfo);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Refreshes the list only when the flag actually changes. For example, false then true rebinds
     * every row, while a second true does nothing.
     */
    public void setIsOnSite(boolean isOnSite) {
        boolean isChange = mIsOnSite != isOnSite;
        mIsOnSite = isOnSite;
        if(isChange){
            notifyDataSetChanged();
        }
    }

    /**
     * Caches each row's child views so findViewById runs once per inflated row.
     */
    private class ViewHolder {
        RoundedImageView ivPoster;
        TextView tvShop;
        TextView tvActivityName;
        TextView tvEventTime;
        TextView tvDeliveryTime;
        TextView tvYoho;
        TextView tvCompensateAmount;
        LinearLayout layoutTicketInfo;
        LinearLayout layoutGoodsHeader;
    }
}
