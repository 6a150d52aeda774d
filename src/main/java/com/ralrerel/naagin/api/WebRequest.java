/*
 * Wraps Volley to send GET and POST calls and hand each result to a WebResponseListener, along
 * with the caller's WebCallType. Each public method can show the instance's single ProgressDialog,
 * then builds a request, tags it with the context and queues it through MySingleton. Every success
 * and error callback dismisses that dialog and notifies the listener. The listener receives a
 * String from GET and form-encoded calls, a JSONObject from JSON-body calls and a JSONArray from
 * the form branch of the session array call. Every error callback also runs errorResponse, which
 * turns a few HTTP status codes into toasts.
 */
package com.ralrerel.naagin.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ralrerel.naagin.R;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebRequest {

    private Context mContext;
    /**
     * One dialog per instance is shared by every request made through it, so the first callback to
     * arrive hides it even while other requests are still pending.
     */
    private ProgressDialog processDialog;

    /**
     * The dialog is created here but only shown when a call asks for a progress bar; the same
     * context is also the request tag and the toast context.
     */
    public WebRequest(Context context) {
        mContext = context;
        processDialog = new ProgressDialog(mContext);
    }

    /**
     * Runs before the request is queued; the dialog is made non-cancelable so the user cannot
     * dismiss it with back or an outside touch before a callback does.
     */
    private void showProcess() {
        if (processDialog != null) {
            processDialog.show();
            processDialog.setCancelable(false);
            Window window = processDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }
            // The layout is set after show() because the dialog builds its own content when first
            // shown and would replace a layout set earlier; the transparent window background
            // leaves only this layout visible.
            processDialog.setContentView(R.layout.process_dialog);
        }
    }

    /**
     * Called from every callback whatever showProgressBar was; dismissing a dialog that is not
     * showing does nothing.
     */
    private void cancelProcess() {
        if (processDialog != null) {
            processDialog.dismiss();
        }
    }

    /**
     * Sends a GET with no extra headers and passes the raw body as a String. With a null context
     * nothing is sent, the listener is never called and only a debug log is written.
     */
    public void GET_METHOD(String api_url, WebResponseListener webResponseListener, WebCallType webCallType, boolean showProgressBar) {
        if (mContext != null) {
            if (showProgressBar) {
                showProcess();
            }
            StringRequest request = new StringRequest(Request.Method.GET, api_url, response -> {
                // The dialog is hidden before the listener runs, so an exception thrown by the
                // listener cannot leave the screen blocked.
                cancelProcess();
                try {
                    webResponseListener.onResponse(response, webCallType);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException thrown while the listener parses the String goes back to the
                    // same listener as its message.
                    webResponseListener.onError(e.getMessage());
                }
            }, error -> {
                // Here the dialog is hidden and the listener notified before the status-code
                // toasts; the POST methods do it the other way round.
                cancelProcess();
                webResponseListener.onError(error.getMessage());
                errorResponse(error, mContext);
            });
            // Tagging with the context lets the queue cancel every request of one screen together
            // with cancelAll(tag).
            request.setTag(mContext);

            MySingleton.getInstance(mContext).addToRequestQueue(request);

        } else {
            Log.d(WebRequest.class.getSimpleName(), "Something went wrong!");
        }
    }

    /**
     * The body depends on params: any non-null map, even an empty one, is sent form-encoded
     * through a StringRequest and jsonObject is ignored. With null params, jsonObject becomes a
     * JSON body and the reply must parse as a JSONObject. Neither branch adds headers.
     */
    public void POST_METHOD(String api_url, JSONObject jsonObject, Map<String, String> params, WebResponseListener webResponseListener, WebCallType webCallType, boolean showProgressBar) {
        if (mContext != null) {
            if (showProgressBar) {
                showProcess();
            }


            if (params != null) {


                StringRequest request = new StringRequest(Request.Method.POST, api_url, response -> {
                    {
                        cancelProcess();
                        // A JSONException thrown by the listener is reported to its onError.
                        try {
                            webResponseListener.onResponse(response, webCallType);
                        } catch (JSONException e) {
                            webResponseListener.onError(e.toString());
                        }


                    }
                }, error -> {
                    // Toasts for known status codes come first, then the dialog is hidden and the
                    // listener gets error.toString(), which is the class name followed by the
                    // message.
                    errorResponse(error, mContext);
                    cancelProcess();
                    webResponseListener.onError(error.toString());
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        return new HashMap<>();
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        // Volley form-encodes this map into the POST body using the request's
                        // params encoding.
                        return params;
                    }
                };

                request.setTag(mContext);

                MySingleton.getInstance(mContext).addToRequestQueue(request);
            } else {
                // With no params, jsonObject is posted as-is; a reply that is not a JSON object
                // reaches the error callback instead of onResponse.
                JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.POST,
                        api_url,
                        jsonObject,
                        response -> {
                            cancelProcess();
                            try {
                                webResponseListener.onResponse(response, webCallType);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                webResponseListener.onError(e.toString());
                            }

                        },
                        error -> {
                            errorResponse(error, mContext);
                            cancelProcess();
                            webResponseListener.onError(error.toString());
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        return new HashMap<>();
                    }
                };
                myReq.setTag(mContext);
                MySingleton.getInstance(mContext)
                        .addToRequestQueue(myReq);
                // Only this JSON branch raises the timeout to 60000 ms; the form branch keeps the
                // request's default policy. With Volley's default of one retry and a backoff
                // multiplier of 1, the retry waits 60000 + 60000 × 1 = 120000 ms.
                myReq.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            }

        } else {
            Log.d(WebRequest.class.getSimpleName(), "Something went wrong!");
        }
    }

    /**
     * Branches the same way as POST_METHOD, but every request carries session as an x-access-token
     * header, read each time Volley asks for headers.
     */
    public void POST_SESSION_METHOD(String api_url, JSONObject jsonObject, Map<String, String> params, WebResponseListener webResponseListener, WebCallType webCallType, boolean showProgressBar, String session) {
        if (mContext != null) {
            if (showProgressBar) {
                showProcess();
            }

            if (params != null) {


                StringRequest request = new StringRequest(Request.Method.POST, api_url, response -> {
                    {
                        cancelProcess();
                        try {
                            webResponseListener.onResponse(response, webCallType);
                        } catch (JSONException e) {
                            webResponseListener.onError(e.toString());
                        }


                    }
                }, error -> {
                    errorResponse(error, mContext);
                    cancelProcess();
                    webResponseListener.onError(error.toString());
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("x-access-token", session);
                        return headers;
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        return params;
                    }
                };

                request.setTag(mContext);

                MySingleton.getInstance(mContext).addToRequestQueue(request);
            } else {
                JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.POST,
                        api_url,
                        jsonObject,
                        response -> {
                            cancelProcess();
                            try {
                                webResponseListener.onResponse(response, webCallType);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                webResponseListener.onError(e.toString());
                            }

                        },
                        error -> {
                            errorResponse(error, mContext);
                            cancelProcess();
                            webResponseListener.onError(error.toString());
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("x-access-token", session);
                        return headers;
                    }
                };
                myReq.setTag(mContext);
                MySingleton.getInstance(mContext)
                        .addToRequestQueue(myReq);
                myReq.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            }

        } else {
            Log.d(WebRequest.class.getSimpleName(), "Something went wrong!");
        }
    }

    /**
     * With params, posts them form-encoded and expects a JSON array reply, which the listener
     * receives as a JSONArray. With null params it acts like the JSON branch of
     * POST_SESSION_METHOD, and the reply must be a JSONObject. Both branches send the
     * x-access-token header.
     */
    public void POST_SESSION_JSON_ARRAY_METHOD(String api_url, JSONObject jsonObject, Map<String, String> params, WebResponseListener webResponseListener, WebCallType webCallType, boolean showProgressBar, String session) {
        if (mContext != null) {
            if (showProgressBar) {
                showProcess();
            }

            if (params != null) {


                // The null JSON body is replaced by the getBody override below, while the reply is
                // still parsed as a JSONArray.
                JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, api_url, null, response -> {
                    {
                        cancelProcess();
                        try {
                            webResponseListener.onResponse(response, webCallType);
                        } catch (JSONException e) {
                            webResponseListener.onError(e.toString());
                        }


                    }
                }, error -> {
                    errorResponse(error, mContext);
                    cancelProcess();
                    webResponseListener.onError(error.toString());
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("x-access-token", session);
                        return headers;
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        return params;
                    }

                    // A JsonRequest posts only its own JSON body (none here) and never reads
                    // getParams(), so the params are form-encoded here as the other branches send them.
                    @Override
                    public byte[] getBody() {
                        // Example: for params q = "a b" and n = "1", the loop gives q=a%20b&n=1&
                        // in the map's iteration order. The trailing ampersand stays, and an empty
                        // map gives an empty body.
                        StringBuilder form = new StringBuilder();
                        for (Map.Entry<String, String> param : params.entrySet()) {
                            form.append(Uri.encode(param.getKey())).append('=')
                                    .append(Uri.encode(param.getValue())).append('&');
                        }
                        return form.toString().getBytes(StandardCharsets.UTF_8);
                    }

                    @Override
                    public String getBodyContentType() {
                        // getParamsEncoding() defaults to UTF-8, which matches the charset getBody
                        // uses, so the header reads application/x-www-form-urlencoded;
                        // charset=UTF-8 unless that encoding is overridden.
                        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
                    }
                };

                // As in the other methods, the context tag groups this request for cancellation;
                // no retry policy is set here, so it keeps the request's default timeout.
                request.setTag(mContext);

                MySingleton.getInstance(mContext).addToRequestQueue(request);
            } else {
                JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.POST,
                        api_url,
                        jsonObject,
                        response -> {
                            cancelProcess();
                            try {
                                webResponseListener.onResponse(response, webCallType);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                webResponseListener.onError(e.toString());
                            }

                        },
                        error -> {
                            errorResponse(error, mContext);
                            cancelProcess();
                            webResponseListener.onError(error.toString());
                        }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("x-access-token", session);
                        return headers;
                    }
                };
                myReq.setTag(mContext);
                MySingleton.getInstance(mContext)
                        .addToRequestQueue(myReq);
                myReq.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            }

        } else {
            Log.d(WebRequest.class.getSimpleName(), "Something went wrong!");
        }
    }


    /**
     * Acts only when the server replied; errors with no networkResponse, such as timeouts or a
     * missing connection, show nothing. 403, 400 and 500 each show a short toast with fixed text,
     * and any other code except 406 is ignored.
     */
    public void errorResponse(VolleyError error, Context mContext) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {

            if (response.statusCode == 403) {
                Toast.makeText(mContext, "authTitle", Toast.LENGTH_SHORT).show();
            } else if (response.statusCode == 400) {
                Toast.makeText(mContext, "badRequest", Toast.LENGTH_SHORT).show();
            } else if (response.statusCode == 500) {
                Toast.makeText(mContext, "systemError", Toast.LENGTH_SHORT).show();
            } else if (response.statusCode == 406) {

                // For 406 the body must look like
                // {"status":…,"message":…,"data":{"error":{"email":[…]}}}, and all five keys must
                // be present or parsing stops. getString returns nested objects as JSON text, so
                // data and error are parsed again whether they arrive as objects or as JSON
                // strings.
                try {
                    String responseBody = new String(response.data, "UTF-8");
                    JSONObject jsonObject = new JSONObject(responseBody);

                    String status = jsonObject.getString("status");
                    String message = jsonObject.getString("message");
                    String data = jsonObject.getString("data");

                    JSONObject temp = new JSONObject(data);
                    String dataError = temp.getString("error");

                    JSONObject tempErr = new JSONObject(dataError);
                    String email = tempErr.getString("email");

                    JSONArray erData = new JSONArray(email);

                    // Example: if data.error.email is ["taken","invalid"], the loop logs and
                    // toasts Error:taken and then Error:invalid.
                    for (int i = 0; i < erData.length(); i++) {
                        Log.e("apptrace", "Error: " + erData.get(i));
                        Toast.makeText(mContext, "Error:" + erData.get(i), Toast.LENGTH_SHORT).show();

                    }


                } catch (Exception e) {
                    // Malformed JSON or a missing key lands here; the exception is only printed,
                    // so no toast appears beyond any already shown by the loop.
                    e.printStackTrace();
                }
            }
        }
    }

}
