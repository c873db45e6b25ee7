/*
 * Backs a list of order product groups taken from an order-confirmation bean, binding one row per
 * group with poster, shop and delivery notices, activity name, event specification, venue, an
 * optional no-ticket compensation label and a ticket section built by hand. The ticket section is
 * chosen per row: a line per ticket group, a single summary of the first ticket group, or a
 * summary of the first group-buy item. The on-site flag decides which compensation amount is
 * shown, and setIsOnSite redraws the list only when that flag changes. Any exception while binding
 * a row is printed, and the row is still returned.
 */
package com.miridor.business.orderconfirm;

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
    /**
     * Read once from the bean at construction and may be null, which getCount treats as an empty
     * list.
     */
    private List<OrderGroupProduct> products;
    /**
     * 是否抢票订单
     */
    private boolean mIsGrabTicket;
    /**
     * Kept so that every row bind can check the order-level compensation switch.
     */
    private OrderConfirmInfoBean mOrderConfirmInfoBean;
    /**
     * False by default and changed only through setIsOnSite. It picks the on-site compensation
     * amount over the regular one.
     */
    private boolean mIsOnSite;

    public OrderConfirmProductAdapter(Context context, OrderConfirmInfoBean orderConfirmInfoBean) {
        this.context = context;
        products = orderConfirmInfoBean.getOrderGroupProducts();
        this.mOrderConfirmInfoBean = orderConfirmInfoBean;
    }

    /**
     * All rows share this mode, because the flag is set only here.
     */
    public OrderConfirmProductAdapter(Context context, OrderConfirmInfoBean orderConfirmInfoBean, boolean isGrabTicket) {
        this(context, orderConfirmInfoBean);
        this.mIsGrabTicket = isGrabTicket;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never reached with a null list.
        return products == null ? 0 : products.size();
    }

    @Override
    public OrderGroupProduct getItem(int position) {
        // Yields null both for a null list and for an out-of-range position, because the index
        // exception is swallowed.
        OrderGroupProduct product = null;
        try {
            if (products != null)
                product = products.get(position);
        } catch (Exception e) {
        }
        return product;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the child views only for a new row. Recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false);
            holder = new ViewHolder();
            holder.ivPoster = convertView.findViewById(R.id.iv_poster);
            holder.tvShop = convertView.findViewById(R.id.tv_shop);
            holder.tvActivityName = convertView.findViewById(R.id.tv_activity_name);
            holder.tvEventTime = convertView.findViewById(R.id.tv_event_time);
            holder.tvVenue = convertView.findViewById(R.id.tv_venue);
            holder.tvDeliveryTime = convertView.findViewById(R.id.tv_delivery_time);
            holder.tvCompensateAmount = convertView.findViewById(R.id.tv_compensate_amount);
            holder.layoutTicketInfo = convertView.findViewById(R.id.layout_ticket_info);
            holder.layoutGoodsHeader = convertView.findViewById(R.id.layout_goods_header);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // In grab-ticket mode the goods header and the delivery notice are hidden. This block
            // only hides them and never shows them.
            if (mIsGrabTicket) {
                holder.layoutGoodsHeader.setVisibility(View.GONE);
                holder.tvDeliveryTime.setVisibility(View.GONE);
            }
            // A null activity, event or venue throws on the following lines. The outer catch then
            // stops binding for this row.
            OrderGroupProduct orderGroupProduct = products.get(position);
            holder.tvShop.setText(orderGroupProduct.getShopNotice());
            holder.tvDeliveryTime.setText(orderGroupProduct.getDeliverNotice());
            holder.tvActivityName.setText(orderGroupProduct.getActivity().getName());
            holder.tvEventTime.setText(orderGroupProduct.getActivityEvent().getSpecification());
            holder.tvVenue.setText(orderGroupProduct.getVenue().getName());

            // An empty or null poster hides the image view instead of loading it.
            if (TextUtils.isEmpty(orderGroupProduct.getActivity().getPoster())) {
                holder.ivPoster.setVisibility(View.GONE);
            } else {
                holder.ivPoster.setVisibility(View.VISIBLE);
                Glide.with(context).load(ImgUrlHelper.getPosterUrl(orderGroupProduct.getActivity().getPoster())).into(holder.ivPoster);
            }

            // The switch belongs to the whole order, so the label appears on every row or on none.
            if(mOrderConfirmInfoBean.isNoTicketCompensateSwitch()){
                holder.tvCompensateAmount.setVisibility(View.VISIBLE);
                // For example, with an on-site amount of 50 and a regular amount of 30, the
                // on-site flag gives "无票赔付50元" and the regular flag gives "无票赔付30元".
                int amount = mIsOnSite ? orderGroupProduct.getNoTicketOnsiteCompensateAmount() : orderGroupProduct.getNoTicketCompensateAmount();
                holder.tvCompensateAmount.setText("无票赔付" + amount + "元");
                // Tapping the label opens the rule page through NavigationHelper. It also records
                // a click event attributed to OrderConfirmActivity.
                holder.tvCompensateAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = NavigationHelper.getMSiteUrl("https://m.ticketshop.example/about/no-ticket-rule.html");
                        NavigationHelper.goTo(context, url);
                        PNViewEventRecorder.onClick("无票赔付", OrderConfirmActivity.class);
                    }
                });
            }else{
                holder.tvCompensateAmount.setVisibility(View.GONE);
            }


            // A recycled row still holds the ticket views it built before, so they are cleared
            // before rebuilding.
            holder.layoutTicketInfo.removeAllViews();
            // Ticket groups take precedence. Group-buy items are shown only when the product has
            // no ticket groups.
            if (orderGroupProduct.getTicketGroups().size() > 0) {
                // 3: one line per ticket group, 1: show the area name
                if (orderGroupProduct.getAreaTicketType() == 3) {
                    // Each group adds one row with its area name, its "票档:" specification and its
                    // sale price. A divider goes between rows, so 3 groups give 3 rows and 2
                    // dividers.
                    for (int i = 0; i < orderGroupProduct.getTicketGroups().size(); i++){
                        TicketGroup ticketGroup = orderGroupProduct.getTicketGroups().get(i);
                        View viewTicketInfo = LayoutInflater.from(context).inflate(R.layout.item_order_confirm_multi_ticket_info, holder.layoutTicketInfo, false);
                        ((TextView)viewTicketInfo.findViewById(R.id.tv_ticket_specification)).setText(ticketGroup.getAreaName());
                        ((TextView)viewTicketInfo.findViewById(R.id.tv_category)).setText("票档:" + ticketGroup.getSpecification());
                        ((TextView)viewTicketInfo.findViewById(R.id.tv_ticket_sale_price)).setText("￥" + Utils.valueOf(ticketGroup.getSalePrice()));
                        holder.layoutTicketInfo.addView(viewTicketInfo);
                        if(i < orderGroupProduct.getTicketGroups().size() - 1){
                            holder.layoutTicketInfo.addView(LayoutInflater.from(context).inflate(R.layout.view_divider_padding_14, holder.layoutTicketInfo, false));
                        }
                    }
                } else {
                    // Every area ticket type other than 3 shows only the first ticket group, with
                    // its count and specification.
                    TicketGroup ticketGroup = orderGroupProduct.getTicketGroups().get(0);
                    View viewTicketInfo = LayoutInflater.from(context).inflate(R.layout.item_order_confirm_ticket_info, holder.layoutTicketInfo, false);
                    ((TextView) viewTicketInfo.findViewById(R.id.tv_ticket_num)).setText("x" + ticketGroup.getCount());
                    ((TextView) viewTicketInfo.findViewById(R.id.tv_category)).setText(ticketGroup.getSpecification());
                    TextView tvAreaName = viewTicketInfo.findViewById(R.id.tv_area_name);
                    // Only type 1 shows the area name. Other types hide it.
                    if (orderGroupProduct.getAreaTicketType() == 1) {
                        tvAreaName.setText(ticketGroup.getAreaName());
                        tvAreaName.setVisibility(View.VISIBLE);
                    } else {
                        tvAreaName.setVisibility(View.GONE);
                    }
                    TextView tvSeatInfo = viewTicketInfo.findViewById(R.id.tv_seat_info);
                    // Seat arrangement is shown only when more than one ticket is bought and the
                    // product has seats. For 1 ticket, or for unseated products, it stays hidden.
                    if (ticketGroup.getCount() > 1 && orderGroupProduct.isHasSeat()) {
                        if (ticketGroup.isContinuousSeat()) {
                            // Three or more contiguous seats get an info icon and an explanatory
                            // dialog. Exactly two get plain "连座" with no listener.
                            if (ticketGroup.getCount() >= 3) {
                                SpannableString wordtoSpan = new SpannableString("连座   ");
                                // The image span covers only the last character, so the icon
                                // replaces the final trailing space after the text.
                                wordtoSpan.setSpan(new CustomImageSpan(context, R.drawable.icon_shuoming_gray, 2), wordtoSpan.length() - 1, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvSeatInfo.setText(wordtoSpan);
                                tvSeatInfo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog alertDialog = new AlertDialog(context);
                                        alertDialog.setMessage("连座说明", "3张以上尽量连座。", "我知道了");
                                        alertDialog.show();
                                    }
                                });
                            } else {
                                tvSeatInfo.setText("连座");
                            }
                        } else {
                            tvSeatInfo.setText("不连座");
                        }
                        tvSeatInfo.setVisibility(View.VISIBLE);
                    } else {
                        tvSeatInfo.setVisibility(View.GONE);
                    }
                    holder.layoutTicketInfo.addView(viewTicketInfo);
                }
            } else if (orderGroupProduct.getPinTuanCampaignItems().size() > 0) {
                // Only the first group-buy item is shown. getIntValue yields 0 when "count" is
                // absent, which displays "x0".
                JSONObject jsonObject = orderGroupProduct.getPinTuanCampaignItems().get(0);
                int count = jsonObject.getIntValue("count");
                View viewTicketInfo = LayoutInflater.from(context).inflate(R.layout.item_order_confirm_ticket_info, holder.layoutTicketInfo, false);
                ((TextView) viewTicketInfo.findViewById(R.id.tv_ticket_num)).setText("x" + count);
                ((TextView) viewTicketInfo.findViewById(R.id.tv_category)).setText(jsonObject.getString("specification"));
                TextView tvAreaName = viewTicketInfo.findViewById(R.id.tv_area_name);
                tvAreaName.setVisibility(View.GONE);
                TextView tvSeatInfo = viewTicketInfo.findViewById(R.id.tv_seat_info);
                tvSeatInfo.setVisibility(View.GONE);
                holder.layoutTicketInfo.addView(viewTicketInfo);
            }
        } catch (Exception e) {
            // On failure the row is returned with whatever had been bound before the exception.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the looked-up child views so that recycled rows skip findViewById.
     */
    private class ViewHolder {
        RoundedImageView ivPoster;
        TextView tvShop;
        TextView tvActivityName;
        TextView tvEventTime;
        TextView tvVenue;
        TextView tvDeliveryTime;
        TextView tvCompensateAmount;
        LinearLayout layoutTicketInfo;
        LinearLayout layoutGoodsHeader;
    }

    /**
     * Redraws only when the value actually changes, so setting the same flag again costs nothing.
     */
    public void setIsOnSite(boolean onSite) {
        boolean oldValue = mIsOnSite;
        mIsOnSite = onSite;
        if (oldValue != onSite) {
            notifyDataSetChanged();
        }
    }
}
