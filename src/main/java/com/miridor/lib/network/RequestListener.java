/*
 * Callback pair through which RichRequest reports either the raw response or the Volley error,
 * each together with the request that caused it.
 */
package com.miridor.lib.network;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public interface RequestListener {
    void onSuccess(RichRequest request, NetworkResponse response);

    void onError(RichRequest request, VolleyError error);
}
