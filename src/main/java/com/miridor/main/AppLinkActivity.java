package com.miridor.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.net.UrlQuerySanitizer.ParameterValuePair;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdelia.azeroth.utils.SPUtils;
import com.miridor.helpers.NavigationHelper;
import com.miridor.lib.network.HttpURL;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppLinkActivity extends Activity {

    private Uri appLinkData;

    private JSONArray appLinkOptions;

    /**
     * Matches a {name} placeholder in a rule path and captures the name.
     */
    private final String REGEX_PARAMS = "\\{(\\w+)\\}";

    /**
     * As a replaceAll replacement, the escaped backslash yields the regex fragment \w+, so each
     * placeholder becomes a run of word characters.
     */
    private final String REGEX_REPLACE = "\\\\w+";

    private final String URI = "uri";

    private final String SCHEMA = "schema";

    private final String APPLINK = "AppLink";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception here, such as a missing preference, bad JSON or null Intent data, is
        // printed and swallowed, so finish still runs.
        try {
            appLinkOptions = JSONArray.parseArray(SPUtils.getInstance().getString(APPLINK));
            appLinkData = getIntent().getData();
            initUri(appLinkData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    private void initUri(Uri uri) {
        JSONObject appLink = matchOption();
        if (appLink != null) {
            // Only the schema's path becomes the target link; its query is turned into parameters
            // by matchQuery.
            String link = Uri.parse(appLink.getString(SCHEMA)).getPath();
            Map<String, String> map = matchQuery(appLink);
            goToLinkActivity(link, map);
        } else {
            // With no matching rule, the raw incoming URI is handed to NavigationHelper unchanged.
            NavigationHelper.goTo(this, uri.toString());
        }
    }

    private void goToLinkActivity(String link, Map<String, String> map) {
        if (TextUtils.isEmpty(link)) return;
        HttpURL httpURL = new HttpURL("soltebex://" + link);
        try {
            for (String key : map.keySet()) {
                httpURL.addQueryParam(key, map.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, httpURL.toUri());
        startActivity(intent);
    }

    /**
     * Returns the first rule, in array order, whose anchored uri path matches the whole incoming
     * path; rule path /show/{id} becomes ^/show/\w+$, which matches /show/42 but not /show/42/x.
     * Any exception ends the scan and returns null.
     */
    private JSONObject matchOption() {
        if (appLinkOptions == null) {
            return null;
        }
        try {
            for (int i = 0; i < appLinkOptions.size(); i++) {
                JSONObject appLink = appLinkOptions.getJSONObject(i);
                StringBuilder sb = new StringBuilder();
                sb.append("^").append(Uri.parse(appLink.getString(URI)).getPath().replaceAll(REGEX_PARAMS, REGEX_REPLACE)).append("$");
                Pattern pattern = Pattern.compile(sb.toString());
                Matcher matcher = pattern.matcher(appLinkData.getPath());
                if (matcher.find()) {
                    return appLink;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private Map<String, String> matchQuery(JSONObject appLink) {
        Map<String, String> result = new HashMap<>();
        try {
            Uri targetSchema = Uri.parse(appLink.getString(SCHEMA));
            Uri schema = Uri.parse(appLink.getString(URI));
            UrlQuerySanitizer targetQuery = new UrlQuerySanitizer(appLink.getString(SCHEMA));
            UrlQuerySanitizer sourceQuery = new UrlQuerySanitizer(appLink.getString(URI));
            Pattern pattern = Pattern.compile(REGEX_PARAMS);
            Matcher matcher = pattern.matcher(schema.getPath());
            //先从路径匹配
            if (matcher.find()) {
                // Segments are paired by index, so rule /show/{id} with schema ?showId={id} and
                // incoming /show/42 puts showId=42.
                String[] path = schema.getPath().split("/");
                String[] values = appLinkData.getPath().split("/");
                for (int i = 0; i < path.length; i++) {
                    String key = path[i];
                    if (Pattern.matches(REGEX_PARAMS, key)) {
                        for (ParameterValuePair vp : targetQuery.getParameterList()) {
                            try {
                                if (vp.mValue.equals(key)) {
                                    result.put(vp.mParameter, values[i]);
                                    break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            //再从参数匹配
            Map<String, String> queryPair = new HashMap<>();
            for (ParameterValuePair vp : sourceQuery.getParameterList()) {
                for (ParameterValuePair tvp : targetQuery.getParameterList()) {
                    try {
                        if (vp.mValue.equals(tvp.mValue)) {
                            queryPair.put(vp.mParameter, tvp.mParameter);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            for (String key : queryPair.keySet()) {
                try {
                    String value = appLinkData.getQueryParameter(key);
                    // Empty or absent incoming values are skipped, so a value already taken from
                    // the path for the same target name is kept.
                    if (!TextUtils.isEmpty(value)) {
                        result.put(queryPair.get(key), value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
