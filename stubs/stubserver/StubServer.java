/*
 * Stands in for the two HTTP servers the app calls but that cannot be reached here:
 * the web-series API (GET /projects/Birthday/public/api/v1/get-web-series) and the
 * ads-settings API (POST /projects/central-admin/public/api/v1/app-wise-ads).
 * Answers are computed from stubs/data/web-series.json and stubs/data/app-wise-ads.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class StubServer {

    public static final String WEB_SERIES_PATH = "/projects/Birthday/public/api/v1/get-web-series";
    public static final String ADS_PATH = "/projects/central-admin/public/api/v1/app-wise-ads";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonArray categories; // web-series.json: categories, each "video" a plain array
    private final JsonArray adEntries;  // app-wise-ads.json: entries, each with "package_name"

    private StubServer(HttpServer server, JsonArray categories, JsonArray adEntries) {
        this.server = server;
        this.categories = categories;
        this.adEntries = adEntries;
    }

    /** Starts the server on the loopback address; port 0 picks a free port. */
    public static StubServer start(int port, Path dataDir) {
        try {
            JsonArray categories = readArray(dataDir.resolve("web-series.json"));
            JsonArray adEntries = readArray(dataDir.resolve("app-wise-ads.json"));
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer stub = new StubServer(http, categories, adEntries);
            http.createContext("/", stub::handle);
            http.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        InetAddress addr = server.getAddress().getAddress();
        String host = addr instanceof Inet6Address ? "[" + addr.getHostAddress() + "]" : addr.getHostAddress();
        return "http://" + host + ":" + port();
    }

    public String webSeriesUrl() {
        return baseUrl() + WEB_SERIES_PATH;
    }

    public String adsUrl() {
        return baseUrl() + ADS_PATH;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer stub = start(port, Path.of("stubs", "data"));
        System.out.println("web-series: " + stub.webSeriesUrl());
        System.out.println("app-wise-ads: " + stub.adsUrl());
    }

    private static JsonArray readArray(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (WEB_SERIES_PATH.equals(path)) {
                if (!"GET".equals(method)) {
                    methodNotAllowed(ex, "GET");
                } else {
                    send(ex, 200, dataResponse(webSeries()));
                }
            } else if (ADS_PATH.equals(path)) {
                if (!"POST".equals(method)) {
                    methodNotAllowed(ex, "POST");
                } else {
                    appWiseAds(ex);
                }
            } else {
                send(ex, 404, error("not found"));
            }
        }
    }

    /** Every category in file order, its video array encoded into a string (the wire form). */
    private JsonArray webSeries() {
        JsonArray out = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject category = e.getAsJsonObject().deepCopy();
            JsonElement videos = category.get("video");
            category.addProperty("video", GSON.toJson(videos != null && videos.isJsonArray() ? videos : new JsonArray()));
            out.add(category);
        }
        return out;
    }

    private void appWiseAds(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String packageName;
        try {
            JsonElement request = JsonParser.parseString(body);
            JsonElement name = request.isJsonObject() ? request.getAsJsonObject().get("package_name") : null;
            if (name == null || !name.isJsonPrimitive() || !name.getAsJsonPrimitive().isString()) {
                send(ex, 400, error("body must be a JSON object with a string package_name"));
                return;
            }
            packageName = name.getAsString();
        } catch (JsonParseException e) {
            send(ex, 400, error("body is not valid JSON"));
            return;
        }
        JsonArray matches = new JsonArray();
        for (JsonElement e : adEntries) {
            JsonElement p = e.getAsJsonObject().get("package_name");
            if (p != null && p.isJsonPrimitive() && packageName.equals(p.getAsString())) {
                matches.add(e.deepCopy());
            }
        }
        send(ex, 200, dataResponse(matches));
    }

    private static JsonObject dataResponse(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static void methodNotAllowed(HttpExchange ex, String allowed) throws IOException {
        ex.getResponseHeaders().set("Allow", allowed);
        send(ex, 405, error("method not allowed"));
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
