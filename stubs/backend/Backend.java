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
    static String root;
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
            Accounts.routes(routes);
            Accounts.profileRoutes(routes);
            Content.routes(routes);
            Lessons.routes(routes);
            Live.routes(routes);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] reply;
                try {
                    String path = exchange.getRequestURI().getPath().replaceFirst("^/(api/v1\\.0/+)?", "");
                    if ("GET".equals(exchange.getRequestMethod())) {
                        reply = Files.get(path);
                        exchange.getResponseHeaders().set("Content-Type", Files.type(path));
                    } else {
                        reply = handle(path, read(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
                        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    }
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
            root = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("teacher.api", root + "/api/v1.0/");
            reset();
        }
        return System.getProperty("teacher.api");
    }

    /** Seeds the store again, forgetting sessions and codes. */
    public static synchronized void reset() throws Exception {
        // Addresses in the seed start with {root}: this server.
        String seed = new String(java.nio.file.Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8);
        store = new JSONObject(seed.replace("{root}", root));
        tokens.clear();
        codes.clear();
        Files.uploads.clear();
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
        return find(store.getJSONArray(table), key, value);
    }

    static int nextId(String table) throws JSONException {
        return nextId(store.getJSONArray(table), "id");
    }

    static int nextId(JSONArray rows, String key) throws JSONException {
        int max = 0;
        for (int i = 0; i < rows.length(); i++) max = Math.max(max, rows.getJSONObject(i).optInt(key));
        return max + 1;
    }

    /** Whether the array holds this number. */
    static boolean has(JSONArray array, int value) {
        for (int i = 0; i < array.length(); i++) if (array.optInt(i) == value) return true;
        return false;
    }

    /** Adds the number to the array, or takes it out. */
    static void toggle(JSONArray array, int value, boolean in) {
        for (int i = array.length() - 1; i >= 0; i--) if (array.optInt(i) == value) array.remove(i);
        if (in) array.put(value);
    }

    /** A page of comments as the app reads them: newest first, ten a page from page 1. */
    static JSONObject commentPage(JSONArray comments, int page) throws Exception {
        JSONArray items = new JSONArray();
        int from = comments.length() - 1 - (Math.max(page, 1) - 1) * 10;
        for (int i = from; i >= 0 && i > from - 10; i--) {
            JSONObject c = comments.getJSONObject(i);
            JSONObject author = find("teachers", "id", c.optInt("teacher_id"));
            JSONArray replies = new JSONArray();
            JSONArray reply = c.getJSONArray("reply");
            for (int j = 0; j < reply.length(); j++) {
                replies.put(new JSONObject().put("content", reply.getJSONObject(j).optString("content"))
                        .put("name", find("teachers", "id", reply.getJSONObject(j).optInt("teacher_id")).optString("name")));
            }
            items.put(new JSONObject().put("comment_id", c.optInt("comment_id")).put("name", author.optString("name"))
                    .put("avatar", author.optString("avatar")).put("content", c.optString("content"))
                    .put("created_time", c.optLong("created_time")).put("reply", replies));
        }
        return new JSONObject().put("count", comments.length()).put("next", from - 10 >= 0).put("items", items);
    }

    /** How many comments the app counts: each comment and each of its replies. */
    static int commentCount(JSONArray comments) throws JSONException {
        int count = comments.length();
        for (int i = 0; i < comments.length(); i++) count += comments.getJSONObject(i).getJSONArray("reply").length();
        return count;
    }

    /** Adds a comment (or, with a comment id, a reply) and answers it as the app reads it. */
    static JSONObject comment(JSONArray comments, JSONObject body) throws Exception {
        JSONObject teacher = teacher(body);
        String content = body.optString("content").trim();
        if (content.isEmpty()) throw new Refusal("评论不能为空");
        if (body.has("comment_id")) {
            JSONObject comment = find(comments, "comment_id", body.optInt("comment_id"));
            if (comment == null) throw new Refusal("评论不存在");
            comment.getJSONArray("reply").put(new JSONObject().put("teacher_id", teacher.optInt("id")).put("content", content));
            return new JSONObject().put("name", teacher.optString("name")).put("content", content);
        }
        JSONObject comment = new JSONObject().put("comment_id", nextId(comments, "comment_id")).put("teacher_id", teacher.optInt("id"))
                .put("content", content).put("created_time", System.currentTimeMillis() / 1000).put("reply", new JSONArray());
        comments.put(comment);
        return new JSONObject().put("comment_id", comment.optInt("comment_id")).put("name", teacher.optString("name"))
                .put("content", content).put("avatar", teacher.optString("avatar")).put("created_time", comment.optLong("created_time"));
    }

    static JSONObject find(JSONArray rows, String key, Object value) throws JSONException {
        for (int i = 0; i < rows.length(); i++) {
            if (String.valueOf(rows.getJSONObject(i).opt(key)).equals(String.valueOf(value))) return rows.getJSONObject(i);
        }
        return null;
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
