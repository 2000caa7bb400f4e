// Stand-in for the game's API server, which is not part of this app: a small HTTP server on
// loopback that answers the two calls the app makes, in the API's envelope {code, msg, data}.
package com.quaviro.star.gl.host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaviro.star.gl.http.ServiceGenerator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * GET /wrongSimLink?packageName=P gives the link that the data file holds for P (none: no link).
 * POST /fireBase takes the login JSON, wants account and idToken, and gives the link of packName.
 * It listens on the port of ServiceGenerator.BASE_URL, the app's one setting for the API.
 */
public class ApiServer {

    public static final String DATA_FILE = "/wrong_sim_links.properties";

    private final HttpServer server;
    private final Properties links;
    /** The last request, for those who check what the app sent. */
    public volatile String lastMethod;
    public volatile String lastQuery;
    public volatile String lastHeaderO;
    public volatile JsonObject lastBody;
    /** When set, every call fails with this message, as the API does when it is in trouble. */
    public volatile String failWith;

    private ApiServer(Properties links) throws IOException {
        this.links = links;
        int port = URI.create(ServiceGenerator.BASE_URL).getPort();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Serves the links of the data file.
     */
    public static ApiServer start() throws IOException {
        Properties links = new Properties();
        try (InputStream in = ApiServer.class.getResourceAsStream(DATA_FILE)) {
            links.load(in);
        }
        return start(links);
    }

    public static ApiServer start(Properties links) throws IOException {
        return new ApiServer(links);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastMethod = exchange.getRequestMethod();
        lastQuery = exchange.getRequestURI().getRawQuery();
        lastHeaderO = exchange.getRequestHeaders().getFirst("o");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        if (failWith != null) {
            answer = envelope(500, failWith, null);
        } else if ("GET".equals(lastMethod) && "/wrongSimLink".equals(path)) {
            String packageName = queryValue(lastQuery, "packageName");
            answer = packageName == null
                    ? envelope(400, "packageName is required", null)
                    : envelope(200, "success", link(packageName));
        } else if ("POST".equals(lastMethod) && "/fireBase".equals(path)) {
            answer = fireBase(body);
        } else {
            answer = envelope(404, "no such call: " + lastMethod + " " + path, null);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject fireBase(String body) {
        try {
            lastBody = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            lastBody = null;
            return envelope(400, "the body is not a JSON object", null);
        }
        if (blank(lastBody, "account") || blank(lastBody, "idToken")) {
            return envelope(400, "account and idToken are required", null);
        }
        return envelope(200, "success", link(blank(lastBody, "packName") ? "" : lastBody.get("packName").getAsString()));
    }

    private JsonObject link(String packageName) {
        JsonObject data = new JsonObject();
        data.addProperty("link", links.getProperty(packageName));
        return data;
    }

    private static JsonObject envelope(int code, String msg, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    private static boolean blank(JsonObject object, String name) {
        return !object.has(name) || object.get(name).isJsonNull() || object.get(name).getAsString().trim().isEmpty();
    }

    private static String queryValue(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
