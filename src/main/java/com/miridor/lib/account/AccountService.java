/*
 * Keeps the signed-in user for the whole process and persists it in the private account
 * preferences. The singleton is built on first getInstance and loads the stored profile then.
 * update and logout write preferences first, then swap the in-memory profile, then notify
 * listeners, so listeners already see the new state. The same preferences file also holds a device
 * id and a pner string.
 */
package com.miridor.lib.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obdelia.azeroth.utils.Utils;
import com.miridor.lib.city.CityHelper;
import com.miridor.lib.push.PushManager;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AccountService {
    private final String PROFILE = "profile";
    private final String ACCOUNT = "account";
    private SharedPreferences prefs;
    private Context mContext;
    private UserProfile userProfile;
    private final ArrayList<AccountListener> listeners = new ArrayList<>();

    private static class AccountServiceInner {
        static AccountService INSTANCE = new AccountService();
    }
    public static AccountService getInstance() {
        return AccountServiceInner.INSTANCE;
    }

    private AccountService() {
        mContext = Utils.getContext();
        prefs = mContext.getSharedPreferences(ACCOUNT, Context.MODE_PRIVATE);
        setUserProfile(read());
    }

    public boolean isLogined() {
        return userProfile != null;
    }

    /**
     * Returns -1 when no one is signed in, and update compares against this as the logged-out id.
     */
    public int userId() {
        if (profile() == null) {
            return -1;
        }
        return profile().getUserId();
    }

    public UserProfile profile() {
        return userProfile;
    }

    public static void login(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the quick-login screen by deep link; a non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        intent.setData(Uri.parse("soltebex://quick_login"));
        if (!(ctx instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * Clears push alias and tags, the stored and cached profile and the pner value before
     * notifying listeners and posting on the default EventBus; a failure refreshing the city
     * cookie is only printed.
     */
    public void logout() {
        PushManager.removeAliasAndTags();
        write(null);
        setUserProfile(null);
        setPner("");
        dispatchAccountChanged();
        EventBus.getDefault().post(new AccountUpdateEvent());
        //update city cookie
        try {
            CityHelper.instance().putCurrentCityToCookie();
        } catch (Exception e) {
            e.printStackTrace();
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

    /**
     * Null is ignored; a listener added twice is notified twice, and each removeListener call
     * takes out one copy.
     */
    public void addListener(AccountListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(AccountListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    //store deviceId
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

    /**
     * Only notifies listeners and leaves stored state unchanged.
     */
    public void cancelLogin() {
        for (AccountListener listener : listeners) {
           listener.onLoginCanceled(this);
        }
    }
    //read userprofile string from sp, then deserialize it as UserProfile instance
    public UserProfile read() {
        // An empty stored value decodes to empty and yields null, meaning logged out, which is
        // also what write(null) leaves behind.
        String profile = URLDecoder.decode(prefs.getString(PROFILE, ""));
        if (TextUtils.isEmpty(profile)) {
            return null;
        }
        return JSON.parseObject(profile, UserProfile.class);
    }

    //write userprofile instance to sp as string
    public void write(UserProfile profile) {
        if (profile == null) {
            prefs.edit().putString(PROFILE, "").apply();
        } else {
            prefs.edit().putString(PROFILE, URLEncoder.encode(JSON.toJSONString(profile))).apply();
        }
    }

    /**
     * Compares user ids before and after the swap: the same id, such as 42 then 42, fires
     * onProfileChanged, while a change, such as -1 then 42 after sign-in, fires onAccountChanged.
     */
    public void update(UserProfile profile) {
        int userId = userId();
        write(profile);
        setUserProfile(profile);
        if (userId == userId()) {
            dispatchProfileChanged();
        } else {
            dispatchAccountChanged();
        }
    }

    private void setUserProfile(UserProfile profile) {
        this.userProfile = profile;
    }



}
