/*
 * Receives a RichRequest's raw outcome: the response on success, or the Volley error.
 */
package com.miridor.util.network;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public interface RequestListener {
    public void onSuccess(RichRequest request, NetworkResponse response);
    public void onError(RichRequest request, VolleyError error);
}
