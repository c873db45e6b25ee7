/*
 * Handles a deep-link callback that carries a third-party authorization code. The activity reads
 * code and type from the launch URI and posts them, together with a fixed ct value of 11, to
 * LoginService.tpLogin. It shows a progress dialog and acts as its own Retrofit callback. For a
 * bound account it stores the pner response header and the returned user in AccountService;
 * otherwise it opens the phone-binding link with type and unionId. Every path ends in finish().
 */
package com.miridor.account;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.BaseActivity;
import com.miridor.lib.model.TPLoginBean;
import com.miridor.lib.network.HttpURL;
import com.miridor.lib.network.OkHttpUtil;
import com.miridor.lib.services.LoginService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthCallbackActivity extends BaseActivity implements Callback<TPLoginBean> {

    private String mCode;
    private ProgressDialog mDialog;
    /**
     * Kept as the raw query string so it can be forwarded unchanged to the binding link.
     */
    private String mType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            Uri uri = getIntent().getData();
            mCode = uri.getQueryParameter("code");
            mType = uri.getQueryParameter("type");
            JSONObject object = new JSONObject();
            object.put("code",mCode);
            // A non-numeric type, or a null one, makes Integer.valueOf throw, and so does a null
            // URI at getQueryParameter. The catch then shows a toast and finishes before any
            // request is sent.
            object.put("type",Integer.valueOf(mType));
            object.put("ct", Integer.valueOf(11));
            OkHttpUtil.createService(LoginService.class).tpLogin(object).enqueue(this);
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("正在验证");
            mDialog.show();
        }catch (Exception e){
            e.printStackTrace();
            showToast("参数错误");
            finish();
        }
    }


    @Override
    public void onResponse(Call<TPLoginBean> call, Response<TPLoginBean> response) {
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
        try{
            // A successful status with a null body throws a NullPointerException here; the catch
            // below handles it with the same toast and finish as missing data.
            if(response.isSuccessful() && response.body().getData() != null){
                TPLoginBean.DataBean dataBean = response.body().getData();
                if(dataBean.isBound()){
                    // pner is read from the response headers rather than the body, and it is
                    // stored before the user is updated.
                    AccountService.getInstance().setPner(response.headers().get("pner"));
                    AccountService.getInstance().update(dataBean.getUser());
                }else{
                    HttpURL url = new HttpURL("soltebex://bind_phone");
                    url.addQueryParam("type",mType);
                    url.addQueryParam("unionId",dataBean.getUnionId());
                    startActivity(url.toString());
                }
            }else{
                showToast("数据错误，请稍候重试！");
            }
            finish();
        }catch (Exception e){
            e.printStackTrace();
            showToast("数据错误，请稍候重试！");
            finish();
        }
    }

    @Override
    public void onFailure(Call<TPLoginBean> call, Throwable t) {
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
        showToast("网络不好，请稍候重试！");
        finish();
    }
}
