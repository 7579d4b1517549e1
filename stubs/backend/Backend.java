/*
 * Stand-in for the app's backend (https://mobapi.example/api/v1.0/): a small HTTP server on
 * loopback with an in-memory store seeded from stubs/backend/seed.json. Every endpoint takes a
 * POST with a JSON body and answers {"error_code", "msgs", "data"}; error_code 1000 is a refusal.
 * SMS codes are written to the log (standard output).
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
    interface Route {
        Object answer(JSONObject body, String id) throws Exception;
    }

    /** A refusal: answered as error_code 1000 with the message in msgs. */
    static class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    private static HttpServer server;
    private static final Map<String, Route> routes = new HashMap<>();
    public static JSONObject store;
    private static final Map<String, Integer> tokens = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    /**
     * Starts the server once and points the app at it (system property teacher.api); returns its
     * base URL.
     */
    public static synchronized String start() throws Exception {
        if (server == null) {
            reset();
            Accounts.routes(routes);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] reply;
                try {
                    // getPath() decodes %2F, so a path sent as one encoded segment is found too.
                    String path = exchange.getRequestURI().getPath().replaceFirst("^/api/v1\\.0/+", "");
                    reply = handle(path, read(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, reply.length);
                } catch (Exception e) {
                    reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(e instanceof NoSuchFieldException ? 404 : 500, reply.length);
                }
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            });
            server.start();
            System.setProperty("teacher.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1.0/");
        }
        return System.getProperty("teacher.api");
    }

    /** Seeds the store again, forgetting sessions and codes. */
    public static synchronized void reset() throws Exception {
        store = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        tokens.clear();
        codes.clear();
    }

    /** The last SMS code sent to this phone, as written to the log. */
    public static synchronized String codeSentTo(String cellphone) {
        return codes.get(cellphone);
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static synchronized String handle(String path, String text) throws Exception {
        // A number in the path (teacher/lesson/12/get) is handed to the route as its id.
        String id = null;
        Route route = routes.get(path);
        if (route == null) {
            String[] parts = path.split("/");
            for (int i = 0; i < parts.length && route == null; i++) {
                String[] pattern = parts.clone();
                pattern[i] = "{id}";
                route = routes.get(String.join("/", pattern));
                id = parts[i];
            }
        }
        if (route == null) throw new NoSuchFieldException(path);
        JSONObject reply = new JSONObject().put("error_code", 0).put("msgs", "");
        try {
            Object data = route.answer(text.isEmpty() ? new JSONObject() : new JSONObject(text), id);
            if (data != null) reply.put("data", data);
        } catch (Refusal e) {
            reply.put("error_code", 1000).put("msgs", e.getMessage()).put("msg", e.getMessage());
        }
        return reply.toString();
    }

    // ---- helpers the routes share ----

    static JSONObject find(String table, String key, Object value) throws JSONException {
        JSONArray rows = store.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (String.valueOf(rows.getJSONObject(i).opt(key)).equals(String.valueOf(value))) return rows.getJSONObject(i);
        }
        return null;
    }

    static int nextId(String table) throws JSONException {
        JSONArray rows = store.getJSONArray(table);
        int max = 0;
        for (int i = 0; i < rows.length(); i++) max = Math.max(max, rows.getJSONObject(i).optInt("id"));
        return max + 1;
    }

    /** The teacher signed in with the body's token. */
    static JSONObject teacher(JSONObject body) throws Exception {
        Integer id = tokens.get(body.optString("token"));
        if (id == null) throw new Refusal("请重新登录");
        return find("teachers", "id", id);
    }

    static String signIn(JSONObject teacher) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, teacher.optInt("id"));
        return token;
    }

    static String sendCode(String cellphone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(cellphone, code);
        System.out.println("[backend] SMS code for " + cellphone + ": " + code);
        return code;
    }

    /** Checks and uses up the code sent to this phone. */
    static void checkCode(String cellphone, Object code, boolean useUp) throws Refusal {
        if (code == null || !String.valueOf(code).equals(codes.get(cellphone))) throw new Refusal("验证码错误");
        if (useUp) codes.remove(cellphone);
    }
}
