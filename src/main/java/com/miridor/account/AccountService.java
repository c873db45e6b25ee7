/*
 * Keeps the signed-in user's profile as URL-encoded JSON in the private "account" preferences and
 * holds a parsed UserProfile copy in memory. update and logout write the JSON first, then reparse
 * the cached profile, then notify listeners, so a listener that calls profile() or userId() sees
 * the new state. The device id and the "pner" value live in the same preferences.
 */
package com.miridor.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;
import com.miridor.main.PNApplication;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountService {

	private final ArrayList<AccountListener> listeners = new ArrayList<AccountListener>();
	private Context mContext;

	private SharedPreferences prefs;

	private UserProfile userProfile;

	/**
	 * Loads the stored profile during construction, so profile() is usable as soon as
	 * getInstance() first returns; PNApplication.instance() must already exist at that point.
	 */
	private AccountService() {
		mContext = PNApplication.instance().getApplicationContext();
		prefs = mContext.getSharedPreferences("account", Context.MODE_PRIVATE);
		setUserProfile(read());
	}

	public static AccountService getInstance() {
		return AccountServiceInner.INSTANCE;
	}

	public long userId() {
		// -1 marks "no user"; update relies on it to tell a fresh login apart from a profile edit.
		return profile() == null ? -1 : profile().getUser().getUserId();
	}

	public UserProfile profile() {
		return userProfile;
	}

	public JSONObject getUserJson() {
		// Parses preferences on each call rather than using the cached profile, so it returns null
		// when the stored JSON has no "user" object.
		return read().optJSONObject("user");
	}

	public static void login(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("soltebex://login"));
		// NEW_TASK lets this start from a non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public void logout() {
		write(new JSONObject());
		setUserProfile(new JSONObject());
		setPner("");
		dispatchAccountChanged();
	}

	public void update(JSONObject data) {
		// Example: with no profile origin is -1, and storing a user with id 42 makes userId() 42,
		// so listeners get onAccountChanged instead of onProfileChanged.
		long origin = userId();
		write(data);
		setUserProfile(data);
		if (origin == userId()) {
			dispatchProfileChanged();
		} else {
			dispatchAccountChanged();
		}
	}

	protected void dispatchAccountChanged() {
		for (AccountListener listener : listeners) {
			listener.onAccountChanged(this);
		}
	}

	protected void dispatchProfileChanged() {
		for (AccountListener listener : listeners) {
			listener.onProfileChanged(this);
		}
	}

	public void addListener(AccountListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void removeListener(AccountListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	public void setDeviceId(String dvid) {
		prefs.edit().putString("dvid", dvid).apply();
	}

	public String getDeviceId() {
		return prefs.getString("dvid", "");
	}

	public void setPner(String pner) {
		prefs.edit().putString("pner", pner).apply();
	}

	public String getPner() {
		return prefs.getString("pner", "");
	}

    public void cancelLogin() {
        for(AccountListener l : listeners){
            l.onLoginCanceled(AccountService.this);
        }
    }

	public JSONObject read() {
		String json = prefs.getString("profile", "");
		// An empty or unparseable value falls through to the catch below and yields an empty
		// JSONObject.
		json = URLDecoder.decode(json);
		JSONObject data;
		try {
			data = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			data = new JSONObject();
		}
		return data;
	}

	public void write(JSONObject data) {
		prefs.edit().putString("profile", URLEncoder.encode(data.toString())).apply();
	}

	public void update(UserProfile userProfile) {
		Gson gson = new Gson();
		String str = gson.toJson(userProfile);
		try {
			JSONObject json = new JSONObject(str);
			update(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setUserProfile(JSONObject data) {
		String pref = data.toString();
		Gson gson = new Gson();
		try {
			UserProfile userProfile = gson.fromJson(pref, UserProfile.class);
			// A profile without a user counts as logged out, so the cache becomes null.
			if(userProfile == null || userProfile.getUser() == null){
				userProfile = null;
			}
			this.userProfile = userProfile;
		}catch(Exception ex){
			ex.printStackTrace();
			this.userProfile = null;
		}
	}

	private static class AccountServiceInner{
		/**
		 * The holder class delays construction until getInstance() first runs, and JVM class
		 * initialization makes that happen once.
		 */
		static AccountService INSTANCE = new AccountService();
	}
}
