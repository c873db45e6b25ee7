/*
 * Lets a seller publish, or later change, ticket sales for one event and ticket category named in
 * the launching Intent's data URI. onCreate requests the seller's current data, and onSuccess
 * tells the two requests apart by reference: the load goes to bindData, and the publish result
 * either ends the screen or reloads. bindData builds one AreaListItem per area and turns on
 * mEditMode when the server already has sale info. That flag then decides the button label, POST
 * or PUT, and the ticket field name. On a publish click, the input is checked, then publish()
 * sends only the fields that changed.
 */
package com.miridor.business.publish;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishTicketFragment extends BaseFragment implements RequestListener,View.OnClickListener,
        DialogInterface.OnCancelListener{

    private String mTicketCategoryId;
    private String mEventId;
    private EditText mEditPrice;
    private EditText mEditDisc;
    private LinearLayout mAreaContainer;
    /**
     * Keyed by the area id as a decimal string. The same key matches a ticket's areaId in bindData
     * and is turned back into a number in getTicketsInfo.
     */
    private HashMap<String,AreaListItem> mAreaListItems=new HashMap<String,AreaListItem>();
    private RichRequest mSalerRequest;
    private RichRequest mPublishRequest;
    private boolean mEditMode;
    private TextView mBtnPublish;
    private Button mBtnChangePrice;
    /**
     * -1 means no price came from the server, so any entered price counts as a change in
     * publish().
     */
    private double mOriginPrice=-1;
    /**
     * Empty until the server sends a description, so any typed description counts as a change.
     */
    private String mOriginDisc="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the URI is read. It is dismissed in onSuccess or onError of the first
        // request.
        showProgressDialog("Loading",null);
        Uri uri=((Activity)getContext()).getIntent().getData();
        if(uri!=null){
            mEventId=uri.getQueryParameter("eventId");
            mTicketCategoryId=uri.getQueryParameter("ticketCategoryId");
            mSalerRequest=new RichRequest("https://api.ticketapp.example/v1/salerTickets",this);
            mSalerRequest.addParam("ticketCategoryId",mTicketCategoryId);
            mSalerRequest.addParam("eventId",mEventId);
            HttpService.exec(mSalerRequest);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_publish_ticket, container, false);
        Uri uri=((Activity)getContext()).getIntent().getData();
        if(uri!=null){
            String name=uri.getQueryParameter("activityName");
            TextView tvName=(TextView)v.findViewById(R.id.tv_activity_name);
            tvName.setText(name);

            String date=uri.getQueryParameter("eventDate");
            String price=uri.getQueryParameter("ticketCategoryPrice");
            TextView tvDate=(TextView)v.findViewById(R.id.tv_date);
            tvDate.setText(date);
            TextView tvPrice=(TextView)v.findViewById(R.id.tv_price);
            tvPrice.setText("￥"+price);

            mEditPrice=(EditText)v.findViewById(R.id.edit_price);

            mEditDisc=(EditText)v.findViewById(R.id.edit_discription);

            mAreaContainer=(LinearLayout)v.findViewById(R.id.layout_area_list_container);

            mBtnPublish=(TextView)v.findViewById(R.id.btn_publish);
            mBtnPublish.setOnClickListener(this);

            mBtnChangePrice=(Button)v.findViewById(R.id.btn_change_price);
            mBtnChangePrice.setOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse result) {
        dismissProgressDialog();
        // Requests are matched by reference. refreshData replaces mSalerRequest, so only the
        // newest load reaches bindData.
        if(request==mSalerRequest){
            if(result!=null){
                JSONObject jsonObject=new JSONObject(Utils.parseJSONResponse(result));
                bindData(jsonObject);
            }else{
                showToast("结果为空");
            }
        }else if(request==mPublishRequest){
            if(result!=null){
                JSONObject jsonObject=new JSONObject(Utils.parseJSONResponse(result));
                boolean success=jsonObject.optBoolean("success");
                if(success){
                    showToast("提交成功");
                    if(getActivity()!=null){
                        Intent intent=new Intent("com.miridor.android.action.publish_tickets_success");
                        getActivity().sendBroadcast(intent);
                    }
                    // A new listing also opens the success page. An edit only closes the screen.
                    if(!mEditMode){
                        startActivity("soltebex://sale_publish_success");
                    }

                    finish();
                }else {
                    showToast("提交失败");
                    // Reloads so the form shows what the server holds after the failed submit.
                    refreshData();
                }
            }else{
                showToast("提交失败");
                refreshData();
            }
        }
    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        dismissProgressDialog();
        // Only errors with a server response show the server's message. Only a failed publish
        // triggers a reload.
        if(error.networkResponse!=null) {
            String errMsg = Utils.parseStringResponse(error.networkResponse);
            showToast(errMsg);
            if(request==mPublishRequest){
                refreshData();
            }
        }else{
            showToast("网络不好，请稍候重试！");
        }
    }



    private void bindData(JSONObject data){
        if(data!=null){
            JSONArray jsonArray=data.optJSONArray("areas");
            if(jsonArray!=null&&jsonArray.length()>0){
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject object=jsonArray.optJSONObject(i);
                    if(object!=null){
                        // On a reload, areas already on screen are kept as they are. bindAreaData
                        // runs only for a new id.
                        AreaListItem areaListItem=mAreaListItems.get(String.valueOf(object.optLong("id")));
                        if(areaListItem==null){
                            areaListItem=(AreaListItem)LayoutInflater.from(getContext()).inflate(R.layout.list_area_item, null);
                            mAreaListItems.put(String.valueOf(object.optLong("id")),areaListItem);
                            mAreaContainer.addView(areaListItem);
                            areaListItem.bindAreaData(object);
                            // Separators go between new items only. For example, three areas give
                            // item, line, item, line, item.
                            if(i<jsonArray.length()-1) {
                                View v = new View(getContext());
                                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 1)));
                                v.setBackgroundColor(getContext().getResources().getColor(com.miridor.share.R.color.light_gray));
                                mAreaContainer.addView(v);
                            }
                        }
                    }
                }
            }else{
                showToast("暂时没有区域信息，请联系客服吧~");
            }

            JSONObject salingInfo=data.optJSONObject("salingInfo");
            if(salingInfo==null){
                mEditMode=false;
            }else{
                mEditMode=true;
                // A sale price of 0 is not prefilled, and mOriginPrice stays -1.
                if(salingInfo.optDouble("salePrice")!=0){
                    mEditPrice.setText(String.valueOf(salingInfo.optDouble("salePrice")));
                    mOriginPrice=salingInfo.optDouble("salePrice");
                }
                // The literal text "null" is treated as no description.
                if(!TextUtils.isEmpty(salingInfo.optString("desc"))&&!"null".equals(salingInfo.optString("desc"))){
                    mEditDisc.setText(salingInfo.optString("desc"));
                    mOriginDisc=salingInfo.optString("desc");
                }
                JSONArray tickets=salingInfo.optJSONArray("tickets");
                if(tickets!=null&&tickets.length()>0){
                    for(int i=0;i<tickets.length();i++){
                        JSONObject object=tickets.optJSONObject(i);
                        // Only tickets with a positive areaId that matches a shown area update its
                        // sold counts. Any others are ignored.
                        if(object!=null&&object.optLong("areaId")>0){
                            AreaListItem areaListItem=mAreaListItems.get(String.valueOf(object.optLong("areaId")));
                            if(areaListItem!=null){
                                areaListItem.updateSoldInfo(object);
                            }
                        }
                    }
                }
            }
            updateViews();
        }
    }

    private void updateViews(){
        mBtnPublish.setText(mEditMode?"修改":"发布");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load or publish still running so no callback reaches a destroyed fragment.
        if(mSalerRequest!=null){
            mSalerRequest.cancel();
        }
        if(mPublishRequest!=null){
            mPublishRequest.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_publish){
            // Checks run in order: an empty price comes first, then the ticket counts.
            if(TextUtils.isEmpty(mEditPrice.getText().toString())){
                showToast("价格不能为空");
            }else if(!checkValidTickets()){
                showToast("请输入售票数量");
            }else{
                publish();
            }
        }
    }

    private void publish(){
        JSONObject postBody=new JSONObject();
        // Set by each field that goes into the body. With nothing set, no request is sent.
        boolean dirty=false;
        try {
            postBody.put("eventId",Long.valueOf(mEventId));
            postBody.put("ticketCategoryId",Long.valueOf(mTicketCategoryId));
            // The price is compared as a double. For example, an original of 120.0 and typed "120"
            // are equal, so salePrice is left out.
            if(mOriginPrice!=Double.valueOf(mEditPrice.getText().toString())){
                postBody.put("salePrice",Double.valueOf(mEditPrice.getText().toString()));
                dirty=true;
            }
            if(!mOriginDisc.equals(mEditDisc.getText().toString())){
                postBody.put("desc",mEditDisc.getText().toString());
                dirty=true;
            }
            JSONArray tickets=getTicketsInfo();
            // Only areas whose counts were changed appear here. An empty array adds nothing and
            // does not set dirty.
            if(tickets!=null&&tickets.length()>0){
                postBody.put("tickets",getTicketsInfo());
                dirty=true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            showToast("价格格式不正确");
            return;
        }
        if(dirty) {
            // An edit uses PUT and a first listing uses POST. Both go to the same URL.
            mPublishRequest=new RichRequest(mEditMode ? Request.Method.PUT : Request.Method.POST,"https://api.ticketapp.example/v1/salerTickets", this);
            mPublishRequest.setPostBody(postBody);
            HttpService.exec(mPublishRequest);
            // Passing this as the cancel listener means that dismissing the dialog cancels the
            // requests in onCancel.
            showProgressDialog("提交中",this);
        }else{
            showToast("请更改内容后再提交");
        }
    }

    private JSONArray getTicketsInfo(){
        JSONArray jsonArray=new JSONArray();
        // HashMap iteration order is unspecified, so the order of the tickets in the array is not
        // fixed.
        for(String id:mAreaListItems.keySet()){
            AreaListItem areaListItem=mAreaListItems.get(id);
            if(areaListItem.dirty()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("areaId", Long.valueOf(id));
                    if (mEditMode) {
                        // An edit sends the change in count as "delta", and a new listing sends
                        // the same value as "saling".
                        jsonObject.put("delta",areaListItem.getDeltaNums());
                    } else {
                        jsonObject.put("saling", areaListItem.getDeltaNums());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray;
    }

    public boolean checkValidTickets(){
        for(String id:mAreaListItems.keySet()){
            AreaListItem areaListItem=mAreaListItems.get(id);
            // Passes as soon as any area has a sale count above zero.
            if(areaListItem.getSaleNums()>0){
                return true;
            }
        }
        // With no counts entered, an edit still passes, so changing only the price or description
        // is allowed. A new listing does not pass.
        return mEditMode;
    }

    private void refreshData(){
        // Cancels the old load before replacing the reference, so its response can't be delivered
        // as well.
        if(mSalerRequest!=null){
            mSalerRequest.cancel();
        }
        mSalerRequest=new RichRequest("https://api.ticketapp.example/v1/salerTickets",this);
        mSalerRequest.addParam("ticketCategoryId",mTicketCategoryId);
        mSalerRequest.addParam("eventId",mEventId);
        HttpService.exec(mSalerRequest);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(mSalerRequest!=null){
            mSalerRequest.cancel();
        }
        if(mPublishRequest!=null){
            mPublishRequest.cancel();
        }
    }
}
