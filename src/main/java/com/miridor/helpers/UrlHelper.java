package com.miridor.helpers;

import android.text.TextUtils;

import com.miridor.lib.base.BaseApplication;
import com.miridor.lib.util.DebugUtil;

public class UrlHelper {

    public static String getTrueUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("soltebex://")) {
            if (url.startsWith("http")) {
                url = "soltebex://web?url=" + url;
            } else {
                url = "soltebex://" + url;
            }
        }
        return url;
    }

    /**
     * 移动版 url 转换：beta 环境下在第 9 位插入 "beta."
     *
     * @param url
     * @return
     */
    public static String getMSiteUrl(String url) {
        if (DebugUtil.isBetaApi(BaseApplication.instance())) {
            // The URL must have at least 9 characters, or insert throws.
            StringBuilder sb=new StringBuilder(url);
            url=sb.insert(9,"beta.").toString();
        }
        return url;
    }
}
