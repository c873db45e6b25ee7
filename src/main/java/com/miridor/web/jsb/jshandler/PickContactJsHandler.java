/*
 * Lets web JavaScript pick a device contact. exec opens the system contact picker, and
 * onActivityResult reads the chosen contact's name and every phone number from the contacts
 * provider, then answers through jsCallback. The two methods are linked by a private request code,
 * so the result is only handled after exec has launched the picker. Any failure yields status fail
 * with an errMsg. A successful result carries name and, if numbers exist, phoneNumber.
 */
package com.miridor.web.jsb.jshandler;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 读取通讯录
 */
public class PickContactJsHandler extends BaseJsHandler {

    /**
     * Tags the picker launch so onActivityResult can tell its result apart from other activity
     * results.
     */
    private static final int REQUST_CODE_PICK_CONTACTS = 100;

    @Override
    public void exec() {
        Intent i = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        jsHost().startActivityForResult(i, REQUST_CODE_PICK_CONTACTS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored, so the JS side gets no callback for
        // them.
        if (requestCode == REQUST_CODE_PICK_CONTACTS
                && resultCode == Activity.RESULT_OK) {
            JSONObject retJson = new JSONObject();
            Cursor contact = null;
            Cursor phone = null;
            try {
                if (data == null) {
                    retJson.put("status", "fail");
                    retJson.put("errMsg", "ERR_DATA_NULL");
                } else {
                    Uri uri = data.getData();
                    // The picker returns a contact URI. Querying it yields that contact's row,
                    // whose _ID links to its phone entries.
                    contact = jsHost().getContext().getContentResolver()
                            .query(uri, null, null, null, null);
                    if (contact != null) {
                        contact.moveToFirst();
                        String userId = contact.getString(contact
                                .getColumnIndex(ContactsContract.Contacts._ID));
                        String phoneNumber = "";
                        String phoneName = contact
                                .getString(contact
                                        .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        retJson.put("name", phoneName);

                        // 查找电话号码
                        phone = jsHost()
                                .getContext()
                                .getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                        new String[]{userId},
                                        null);

                        // Phone rows are matched on CONTACT_ID, and each DATA1 value is joined
                        // with commas, so 123 and 456 give "123,456". If there are no rows,
                        // phoneNumber is left out.
                        if (phone.moveToFirst()) {
                            StringBuffer phoneSelect = new StringBuffer();
                            do {
                                phoneSelect
                                        .append(phone.getString(phone
                                                .getColumnIndex(ContactsContract.Contacts.Data.DATA1)))
                                        .append(",");
                            } while (phone.moveToNext());
                            // Drops the trailing comma. At least one number was appended, because
                            // moveToFirst succeeded.
                            phoneSelect.deleteCharAt(phoneSelect.length() - 1);
                            phoneNumber = phoneSelect.toString();

                            retJson.put("phoneNumber", phoneNumber);
                        }
                    } else {
                        retJson.put("status", "fail");
                        retJson.put("errMsg", "ERR_DATA_NULL");
                    }
                }

            } catch (Exception e) {
                // Any exception, such as a failed query, becomes a fail result carrying the
                // exception text.
                e.printStackTrace();
                try {
                    retJson.put("status", "fail");
                    retJson.put("errMsg", e.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } finally {
                if (contact != null)
                    contact.close();
                if (phone != null)
                    phone.close();
                // Because this runs in finally, the callback fires once per matching result,
                // including after errors.
                jsCallback(retJson);
            }
        }
    }
}
