/*
 * Shows a screen with two ways to sell tickets, built in code with no layout file, and opens a web
 * page for the one tapped. onCreateView stacks two white BasicItemView rows on a light grey
 * background and registers the fragment as their click listener. onClick tells the rows apart by
 * reference and starts an in-app web route that carries the page address as its url query
 * parameter, then calls finish().
 */
package com.miridor.business.transfer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miridor.android.R;
import com.miridor.lib.base.BaseFragment;
import com.miridor.lib.base.Utils;
import com.miridor.lib.helpers.DebugHelper;
import com.miridor.lib.network.HttpURL;
import com.miridor.util.widget.BasicItemView;

public class ChooseRoleFragment extends BaseFragment implements View.OnClickListener {

    private BasicItemView personageItemView;
    private BasicItemView merchantItemView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // The top padding of 20 dp is converted to pixels for the screen's density.
        linearLayout.setPadding(0, Utils.dip2px(getContext(), 20), 0, 0);

        personageItemView = new BasicItemView(getContext());
        personageItemView.mIvIcon.setVisibility(View.VISIBLE);
        personageItemView.mIvIcon.setImageResource(R.drawable.icon_role_personage);
        personageItemView.mText1.setText("个人转票");
        personageItemView.mText2.setVisibility(View.VISIBLE);
        personageItemView.mText2.setText("需上传清晰票券照片,平台担保交易无需认证身份");
        personageItemView.setBackgroundColor(Color.WHITE);

        if (personageItemView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) personageItemView.getLayoutParams()).bottomMargin = Utils.dip2px(getContext(), 1);
        }

        merchantItemView = new BasicItemView(getContext());
        merchantItemView.mIvIcon.setVisibility(View.VISIBLE);
        merchantItemView.mIvIcon.setImageResource(R.drawable.icon_role_merchant);
        merchantItemView.mText1.setText("机构挂票");
        merchantItemView.mText2.setVisibility(View.VISIBLE);
        merchantItemView.mText2.setText("需认证身份,支持批量卖票,商家认证");
        merchantItemView.setBackgroundColor(Color.WHITE);

        linearLayout.addView(personageItemView);
        linearLayout.addView(merchantItemView);

        personageItemView.setOnClickListener(this);
        merchantItemView.setOnClickListener(this);

        return linearLayout;
    }

    /**
     * Only the first row's page follows the beta API switch in DebugHelper; the second row opens
     * the same address in every build.
     */
    @Override
    public void onClick(View v) {
        if (v == personageItemView) {//个人转票
            HttpURL httpURL = new HttpURL("soltebex://web_transfer");
            if (DebugHelper.INSTANCE.isBetaApi()) {
                httpURL.addQueryParam("url", "https://m.beta.ticketapp.example/transfer/transfer.html");
            } else {
                httpURL.addQueryParam("url", "https://m.ticketapp.example/transfer/transfer.html");

            }
            startActivity(httpURL.toString());
            finish();
        } else if (v == merchantItemView) {//机构挂票
            HttpURL httpURL = new HttpURL("soltebex://web");
            httpURL.addQueryParam("url", "https://m.ticketapp.example/transfer/organization.html");
            startActivity(httpURL.toString());
            finish();
        }
    }
}
