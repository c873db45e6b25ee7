// Stand-in for Alibaba Cloud RUM (real-user monitoring; its SDK is not served): the app's click and
// OkHttp hooks pass through unchanged, nothing is recorded or sent.
package com.alibabacloud.rum.android.sdk.track;

import android.view.View;

import okhttp3.OkHttpClient;

public final class TrackInstrument {
    private TrackInstrument() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static OkHttpClient trackOkHttpBuilder(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
