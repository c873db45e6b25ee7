package com.miridor.user.buyer.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.network.HttpURL;
import com.miridor.web.PNWebFragment;

public class OrderRefundWebFragment extends PNWebFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        SpannableString mNoticeSpan = new SpannableString("说明");
        mNoticeSpan.setSpan(new ForegroundColorSpan(getResources().getColor(com.miridor.lib.R.color.text_btn))
                , 0, mNoticeSpan.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
        // The button is added after super.initTitleBar, so mLayTitle already exists when
        // setRRButton is called.
        mLayTitle.setRRButton("说明", null, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpURL url = new HttpURL("soltebex://web");
                // The target page is passed as a query parameter, so the generic web scheme
                // handler loads it rather than this fragment.
                url.addQueryParam("url", NavigationHelper.getMSiteUrl("https://m.ticketshop.example/about/refund.html"));
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())));
            }
        });
    }
}
