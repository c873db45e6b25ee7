/*
 * Keeps a single, app-wide copy of the user's address data, saved to SharedPreferences and
 * refreshed from the server. The constructor loads the saved copy. refresh fetches the address
 * list, and deleteAddress sends a delete whose success starts another refresh. Every change to the
 * data goes through the same steps: replace the in-memory object, write it back to preferences,
 * and call each registered AddressUpdateListener. The latest-address helpers fall back to the
 * first address and save that choice when no valid "latestId" is stored.
 */
package com.miridor.address;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.miridor.lib.account.AccountService;
import com.miridor.lib.base.Utils;
import com.miridor.lib.log.TLog;
import com.miridor.lib.network.HttpService;
import com.miridor.lib.network.RequestListener;
import com.miridor.lib.network.RichRequest;
import com.miridor.main.PNApplication;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressManager implements RequestListener {
    private final Context mContext;
    private final SharedPreferences prefs;
    /**
     * Holds an "addresses" array and an optional "latestId". The constructor sets it from read(),
     * which returns an empty object rather than null.
     */
    private JSONObject addressObject;
    /**
     * Listeners are called in the order they registered, after each update, refresh result or
     * latest-id change.
     */
    private ArrayList<AddressUpdateListener> listeners = new ArrayList<>();
    private static final String TAG = AddressManager.class.getSimpleName();
    public void update(JSONObject data) {
        addressObject = data;
        write(addressObject);
        for (AddressUpdateListener listener : listeners) {
            listener.onAddressUpdated(data);
        }
    }

    private AddressManager() {
        mContext = PNApplication.instance().getApplicationContext();
        prefs = mContext.getSharedPreferences("address", Context.MODE_PRIVATE);
        addressObject = read();
    }

    /**
     * Holder-class singleton: the instance is built on the first instance() call, and the JVM's
     * class initialization makes that happen only once.
     */
    private static class AddressManagerInner {
        static AddressManager sInstance = new AddressManager();
    }

    public static AddressManager instance() {
        return AddressManagerInner.sInstance;
    }

    public JSONObject read() {
        // The JSON is stored URL-encoded under the key "address". A missing key decodes to an
        // empty string, which, like malformed JSON, yields an empty object.
        String stringUrlDecode = URLDecoder.decode(prefs.getString("address", ""));
        JSONObject json;
        if (TextUtils.isEmpty(stringUrlDecode)) {
            json = new JSONObject();
        } else {
            try {
                json = new JSONObject(stringUrlDecode);
            } catch (JSONException e) {
                e.printStackTrace();
                json = new JSONObject();
            }
        }
        return json;
    }

    public void write(JSONObject json) {
        String stringUrlEncode = URLEncoder.encode(json.toString());
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("address", stringUrlEncode).apply();
    }

    private RichRequest mAddressRequest, mDeleteRequest;

    public void refresh() {
        // Nothing happens without a logged-in profile, and listeners are not told.
        if (AccountService.getInstance().profile() != null) {
            if (mAddressRequest != null) {
                // Any earlier request still running is cancelled. onSuccess matches responses by
                // identity, so only the newest request's answer is stored.
                mAddressRequest.cancel();
            }
            mAddressRequest = new RichRequest("https://api.tickets.example/v1/myaddress", this);
            HttpService.exec(mAddressRequest);
        }
    }

    @Override
    public void onSuccess(RichRequest request, NetworkResponse response) {
        if (request == mAddressRequest) {
            JSONObject data = new JSONObject(Utils.parseJSONResponse(response));
            addressObject = data;
            write(addressObject);
            for (AddressUpdateListener listener : listeners) {
                listener.onAddressUpdated(data);
            }
        } else if (request == mDeleteRequest) {
            // After a delete succeeds, the list is fetched again, and the refreshed data reaches
            // the listeners.
            refresh();
        }

    }

    @Override
    public void onError(RichRequest request, VolleyError error) {
        // Failures are only logged. The cached data stays as it was, and no listener is called.
        if (error.networkResponse != null) {
            TLog.e(TAG, "refresh error: " + Utils.parseStringResponse(error.networkResponse));
        } else {
            TLog.e(TAG, "refresh error:网络不通");
        }
    }

    public void addListener(AddressUpdateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AddressUpdateListener listener) {
        listeners.remove(listener);
    }

    public interface AddressUpdateListener {
        void onAddressUpdated(JSONObject result);
    }

    public static JSONObject getAddress() {
        return instance().addressObject;
    }

    public void setLatestAddressId(long id) {
        try {
            addressObject.put("latestId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        write(addressObject);
        for (AddressUpdateListener listener : listeners) {
            listener.onAddressUpdated(addressObject);
        }
    }

    public long getLatestAddressId() {
        // optLong returns 0 when "latestId" is absent. For example, with no latestId and addresses
        // [{id:7},{id:9}], the result is 7, and 7 is saved as latestId.
        long id = addressObject.optLong("latestId");
        if (id == 0) {
            JSONArray addresses = addressObject.optJSONArray("addresses");
            if (addresses == null || addresses.length() == 0) {
                return 0;
            }
            id = addresses.optJSONObject(0).optInt("id");
            setLatestAddressId(id);
        }
        return id;
    }

    public JSONObject getLatestAddressObject() {
        long id = getLatestAddressId();
        JSONArray addresses = addressObject.optJSONArray("addresses");
        if (addresses == null || addresses.length() == 0) {
            return null;
        }
        JSONObject js;
        for (int i = 0; i < addresses.length(); i++) {
            js = addresses.optJSONObject(i);
            if (js != null && js.optLong("id") == id) {
                return js;
            }
        }
        // No address matches the stored id, for instance after a delete. The first address is used
        // instead and saved as the new latest.
        js = addresses.optJSONObject(0);
        setLatestAddressId(js.optInt("id"));
        return js;
    }

    public void deleteAddress(long id) {
        if (mDeleteRequest != null) {
            mDeleteRequest.cancel();
        }
        // The id is added to the path of the DELETE request. Any earlier delete still running is
        // cancelled first.
        mDeleteRequest = new RichRequest(Request.Method.DELETE,
                "https://api.tickets.example/v1/myaddress/" + id, this);
        HttpService.exec(mDeleteRequest);
    }
}
