/*
 * The contract through which WebRequest returns each call's result or error text.
 */
package com.ralrerel.naagin.api;

import org.json.JSONException;

public interface WebResponseListener {
    void onResponse(Object response, WebCallType type) throws JSONException;

    void onError(String error);
}
