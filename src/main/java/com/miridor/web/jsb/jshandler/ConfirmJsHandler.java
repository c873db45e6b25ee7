/*
 * Shows a non-cancelable two-button dialog built from the call's message, title and button labels.
 * It reports the choice through one callback: {"ret":true} for the positive button and
 * {"ret":false} for the negative one.
 */
package com.miridor.web.jsb.jshandler;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class ConfirmJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		
		String message = jsBean().argsJson.getString("message");
		String title = jsBean().argsJson.getString("title");
		String okButton = jsBean().argsJson.getString("okButton");
		String cancelButton = jsBean().argsJson.getString("cancelButton");
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(jsHost().getContext());
		if (!TextUtils.isEmpty(title)) {
			alertDialog.setTitle(title);
		}
		// Empty or missing button labels fall back to a fixed default for each button.
		alertDialog.setMessage(message)
				.setPositiveButton(TextUtils.isEmpty(okButton) ? "确定" : okButton, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						JSONObject json = new JSONObject();
						try {
							json.put("ret", true);
						} catch (JSONException e) {
							e.printStackTrace();
						}	
						jsCallback(json);
					}
				}).setNegativeButton(TextUtils.isEmpty(cancelButton) ? "取消" : cancelButton, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						JSONObject json = new JSONObject();
						try {
							json.put("ret", false);
						} catch (JSONException e) {
							e.printStackTrace();
						}	
						jsCallback(json);
						
					}
				});
		// Back presses and outside taps cannot dismiss the dialog, so once it is shown, exactly
		// one of the two callbacks fires.
		alertDialog.setCancelable(false);
		try {
			// If show throws, only a log line is written, and the page never gets a callback.
			alertDialog.show();			
		}catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

}
