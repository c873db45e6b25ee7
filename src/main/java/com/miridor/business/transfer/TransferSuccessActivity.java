/*
 * Confirmation screen shown after a transfer, whose only action is the title bar close button that
 * returns to the transfer list.
 */
package com.miridor.business.transfer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.miridor.lib.R;
import com.miridor.lib.base.BaseActivity;

/**
 * 转让成功页面
 */

public class TransferSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitlebar().setLLButton(null, null, true, null);
        getTitlebar().setRRButton("关闭", null, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen first, then opens the transfer list through its app link
                // URI with ACTION_VIEW.
                finish();
                String url = "soltebex://transfer_list";
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
        getTitlebar().mButtonRR.setTextColor(getResources().getColor(R.color.text_btn));

        // The layout comes from the app's R, while the imported R, used above for the button
        // color, belongs to the library.
        setContentView(com.miridor.android.R.layout.activity_transfer_success);
    }
}
