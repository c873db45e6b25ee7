/*
 * Opens an SMS compose screen for the args recipients with the content pre-filled, only when
 * content is non-empty; it never calls back.
 */
package com.miridor.web.jsb.jshandler;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

public class SendSMSJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		final String phones = jsBean().argsJson.getString("recipients");
		String content = jsBean().argsJson.getString("content");
		if (!TextUtils.isEmpty(content)) {
			// With no recipients the URI is just smsto:, which leaves the recipient field blank.
			Uri smsToUri = Uri.parse("smsto:" + (TextUtils.isEmpty(phones) ? "" : phones));
			Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			intent.putExtra("sms_body", content);
			
			try {
				jsHost().startActivity(intent);
			} catch (Exception e) {
				// When starting the SMS activity throws, a short toast is shown instead.
				Toast.makeText(jsHost().getContext(), "您尚未安装短信客户端", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
