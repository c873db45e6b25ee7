/*
 * Shows a fixed withdrawal-success confirmation: the title bar gets a right-hand close button that
 * finishes the activity, and the transfer-success layout has its title and body text replaced with
 * withdrawal wording.
 */
package com.miridor.business.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miridor.android.R;
import com.miridor.lib.base.BaseActivity;

public class WalletWithDrawSuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTitlebar().setLLButton(null, null, true, null);
		getTitlebar().setRRButton("关闭", null, false, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(R.layout.activity_transfer_success);

		TextView tvTitle = (TextView) findViewById(R.id.tv_tip_title);
		TextView tvContent = (TextView) findViewById(R.id.tv_tip_content);
		tvTitle.setText("提现成功");
		tvContent.setText("我们将在2个工作日内向银行提出申请~");
	}
}
