/*
 * Runs WebRequest against an in-process HTTP server on a free loopback port. The server records
 * the method, body and x-access-token header of the last request and answers with the current
 * reply and status. Results reach the listener on the main thread, so answer() runs the main
 * looper until a result or an error arrives. The tests cover GET, form and JSON POST, the session
 * calls with a token, and the toasts that errorResponse shows for each status code.
 */
package com.ralrerel.naagin.api;

import static org.junit.Assert.*;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.ralrerel.naagin.AppRun;
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebRequestTest {
    private HttpServer server;
    private String url;
    /**
     * These are volatile because the server thread writes method, body and token for the test to
     * read, and the test writes reply and status for the server to read.
     */
    private volatile String method, body, token, reply = "";
    private volatile int status = 200;
    /**
     * The listener fills got and errors, and answer() drains got.
     */
    private final List<Object> got = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();
    private final WebResponseListener listener = new WebResponseListener() {
        public void onResponse(Object r, WebCallType t) { got.add(r); }
        public void onError(String e) { errors.add(e); }
    };
    private AppCompatActivity activity;
    private WebRequest web;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // One handler serves every path. It reads the whole request body before replying, so the
        // recorded body is complete.
        server.createContext("/", ex -> {
            method = ex.getRequestMethod();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            token = ex.getRequestHeaders().getFirst("x-access-token");
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        InetSocketAddress at = server.getAddress();
        // The path /x is arbitrary, because the context registered at / catches it.
        url = "http://" + at.getAddress().getHostAddress() + ":" + at.getPort() + "/x";
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        web = new WebRequest(activity);
    }

    @After
    public void tearDown() { server.stop(0); }

    /**
     * Returns and removes the oldest result, or null when only an error came. errors is never
     * drained, so its size counts every error of the test.
     */
    private Object answer() {
        AppRun.waitFor(() -> !got.isEmpty() || !errors.isEmpty());
        return got.isEmpty() ? null : got.remove(0);
    }

    @Test
    public void getAndFormPostHandBackString() {
        reply = "hello";
        web.GET_METHOD(url, listener, WebCallType.GET_VIDEOS, false);
        assertEquals("hello", answer());
        assertEquals("GET", method);
        web.POST_METHOD(url, null, Map.of("q", "a b"), listener, WebCallType.GET_VIDEOS, false);
        assertEquals("hello", answer());
        assertEquals("POST", method);
        // Form fields are URL-encoded, so the space in "a b" is sent as +.
        assertTrue(body.startsWith("q=a+b"));
    }

    @Test
    public void jsonPostSendsJsonAndHandsBackJsonObject() throws Exception {
        reply = "{\"r\":2}";
        web.POST_METHOD(url, new JSONObject("{\"k\":1}"), null, listener, WebCallType.GET_USERS, false);
        // Given a JSON body, the reply comes back parsed as a JSONObject, not as a String.
        assertEquals(2, ((JSONObject) answer()).getInt("r"));
        assertEquals(1, new JSONObject(body).getInt("k"));
    }

    @Test
    public void sessionPostSendsTokenInBothBranches() throws Exception {
        reply = "{}";
        web.POST_SESSION_METHOD(url, null, Map.of("q", "1"), listener, WebCallType.GET_USERS, false, "t1");
        assertEquals("{}", answer());
        assertEquals("t1", token);
        web.POST_SESSION_METHOD(url, new JSONObject(), null, listener, WebCallType.GET_USERS, false, "t2");
        assertTrue(answer() instanceof JSONObject);
        assertEquals("t2", token);
    }

    @Test
    public void sessionJsonArrayParamsBranchHandsBackJsonArray() {
        reply = "[1,2]";
        web.POST_SESSION_JSON_ARRAY_METHOD(url, null, Map.of("q", "1"), listener, WebCallType.GET_USERS, false, "t");
        // The reply [1,2] comes back as a JSONArray of length 2, even though form params were
        // sent.
        assertEquals(2, ((JSONArray) answer()).length());
        assertEquals("t", token);
        assertTrue(body.startsWith("q=1"));
    }

    @Test
    public void serverErrorReachesListenerAndToasts500() {
        status = 500;
        web.POST_METHOD(url, null, Map.of("q", "1"), listener, WebCallType.GET_VIDEOS, false);
        // A 500 reply reaches onError only, so got stays empty and answer() returns null.
        assertNull(answer());
        assertEquals(1, errors.size());
        assertEquals("systemError", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Calls errorResponse directly with a VolleyError whose network response carries code and
     * data, with no server involved.
     */
    private void error(int code, String data) {
        web.errorResponse(new VolleyError(new NetworkResponse(code, data.getBytes(StandardCharsets.UTF_8),
                Collections.emptyMap(), false)), activity);
    }

    @Test
    public void errorResponseToasts400And403() {
        error(400, "");
        assertEquals("badRequest", ShadowToast.getTextOfLatestToast());
        error(403, "");
        assertEquals("authTitle", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void error406ToastsEachNestedMessageOnly() {
        // The 406 body nests messages under data.error.email. Each of a and b is toasted with the
        // Error: prefix, which makes two toasts with b last.
        error(406, "{\"status\":0,\"message\":\"m\",\"data\":{\"error\":{\"email\":[\"a\",\"b\"]}}}");
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("Error:a"));
        assertEquals("Error:b", ShadowToast.getTextOfLatestToast());
        // shownToastCount covers the whole test, so a count still at 2 means this body, with no
        // error key under data, toasted nothing.
        error(406, "{\"status\":0,\"message\":\"m\",\"data\":{\"email\":[\"c\"]}}");
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
