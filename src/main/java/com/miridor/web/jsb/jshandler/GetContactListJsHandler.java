/*
 * Reads every phone entry from the device contacts on a background thread and returns them to the
 * page as a list of firstName, lastName and phone objects. If the query throws or returns no
 * cursor, the callback gets an empty object with neither the authorized nor the contactList key.
 */
package com.miridor.web.jsb.jshandler;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class GetContactListJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		// The query runs off the calling thread; jsCallback posts its script through the host.
		new Thread() {
				 
	        @Override
	        public void run() {
	            JSONObject content = new JSONObject();
	            ContentResolver cr = jsHost().getContext().getContentResolver();
	            Cursor phones = null;
	            try {
	                phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
	            } catch (Exception e) {
	            }

	            if (null != phones) {
	                JSONArray contactList = new JSONArray();
	                while (phones.moveToNext()) {
	                    // 得到手机号码  
	                    String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
	                    String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
	                    JSONObject item = new JSONObject();
	                    try {
	                        item.put("firstName", name);
	                        // The full display name goes into firstName, and lastName is always
	                        // empty.
	                        item.put("lastName", "");
	                        item.put("phone", number);
	                        contactList.add(item);
	                    } catch (JSONException e1) {
	                        e1.printStackTrace();
	                    }
	                }
	                phones.close();
	                try {
	                    // True only when at least one row was read, so a readable but empty
	                    // contact list reports false.
	                    content.put("authorized", contactList.size() != 0);
	                    content.put("contactList", contactList);
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                }
	               
	            }
	            jsCallback(content);
	        }
	    }.start();
	}

}
