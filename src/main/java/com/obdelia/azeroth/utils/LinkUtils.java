/*
 * Adds URLSpans for pattern matches in a Spannable. Each match passes the optional matchFilter, is
 * skipped if its range already has a URLSpan, and is optionally rewritten by transformFilter. The
 * link text is then prefixed with scheme, and the return value tells whether any span was added.
 */
package com.obdelia.azeroth.utils;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 给文本中匹配的片段加链接（URLSpan），链接为 scheme 加上 transformFilter 转换后的文字。
 * 与已有链接重叠的片段跳过，所以先加的链接优先。
 */
@SuppressWarnings("deprecation")
public final class LinkUtils {

    private LinkUtils() {
    }

    public static boolean addLinks(Spannable text, Pattern pattern, String scheme,
                                   Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter) {
        boolean hasMatches = false;
        // A null scheme adds no prefix, so the transformed match is the whole link.
        String prefix = scheme == null ? "" : scheme;
        Matcher m = pattern.matcher(text);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            if (matchFilter != null && !matchFilter.acceptMatch(text, start, end)) {
                continue;
            }
            if (text.getSpans(start, end, URLSpan.class).length > 0) {
                continue;
            }
            String url = m.group(0);
            if (transformFilter != null) {
                url = transformFilter.transformUrl(m, url);
            }
            // EXCLUSIVE_EXCLUSIVE keeps the link from growing when text is typed at either end.
            text.setSpan(new URLSpan(prefix + url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasMatches = true;
        }
        return hasMatches;
    }
}
