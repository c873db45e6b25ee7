/*
 * Shows a modal alert built from the call's message, title and button arguments, and answers the
 * page with an empty callback once the button is tapped.
 */
package com.miridor.web.jsb.jshandler;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

public class AlertJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		String message = jsBean().argsJson.getString("message");
		String title = jsBean().argsJson.getString("title");
		String button = jsBean().argsJson.getString("button");
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(jsHost().getContext());
		if (!TextUtils.isEmpty(title)) {
			alertDialog.setTitle(title);
		}
		// A missing or empty button argument falls back to a fixed default label.
		alertDialog.setMessage(message).setPositiveButton(TextUtils.isEmpty(button) ? "确定" : button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				jsCallback();
			}
		});
		
		// Not cancelable, so the dialog can close only through the button, which sends the
		// callback.
		alertDialog.setCancelable(false);
		try {
			alertDialog.show();			
		}catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage());
		}
	}

}
