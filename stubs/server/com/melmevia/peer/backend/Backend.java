package com.melmevia.peer.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own backend (api/Api.java HOST), which cannot be had here: a small HTTP
 * server on 127.0.0.1 that answers the ApiService calls ("xcx/model/action.html", form-encoded or
 * multipart POST, the sign query ignored) from an in-memory Store, with the envelope
 * {"code": number, "message": text, "data": ...}. It also serves uploaded files and the H5 pages
 * (H5HOST). One handler class per model (UserApi, GroupApi, ...) registers its actions with on().
 * Run alone (port 8080, or -Dexec.arguments=PORT; not exec.args, which the resource step reads):
 * mvn -B -q test-compile exec:java -Dexec.mainClass=com.melmevia.peer.backend.Backend -Dexec.classpathScope=test
 * Codes that send_sms issues are printed to stdout.
 */
public class Backend {

    /** One endpoint: returns the reply's data (a Map, List or null for {}) or throws Fail. */
    public interface Action {
        Object handle(Req r) throws Fail;
    }

    /** A refusal: code (non-zero) and message go into the envelope. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(1, message);
        }
    }

    /** Code for a request without a known user_token. */
    public static final int NOT_LOGGED_IN = 3;

    /** A request: its form fields, uploaded file parts and the reply message. */
    public static class Req {
        public final Backend backend;
        public final Store store;
        public final Map<String, String> form = new HashMap<>();
        public final List<byte[]> files = new ArrayList<>();
        String message = "操作成功";

        Req(Backend backend) {
            this.backend = backend;
            this.store = backend.store;
        }

        /** The field's value, "" when absent. */
        public String get(String name) {
            String v = form.get(name);
            return v == null ? "" : v.trim();
        }

        public int getInt(String name) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The field parsed as a number, NaN when empty or not a number. */
        public double getDouble(String name) {
            return number(get(name));
        }

        /** The field, or a Fail with the message when it is empty. */
        public String need(String name, String message) throws Fail {
            String v = get(name);
            if (v.isEmpty()) {
                throw new Fail(message);
            }
            return v;
        }

        public void message(String message) {
            this.message = message;
        }

        /** The user named by user_token; a Fail when there is none or the account is blocked. */
        public Store.User user() throws Fail {
            Store.User u = store.userByToken(get("user_token"));
            if (u == null) {
                throw new Fail(NOT_LOGGED_IN, "请先登录");
            }
            if (u.blocked) {
                throw new Fail(u.blockMessage);
            }
            return u;
        }

        /** The user named by user_token, or null. */
        public Store.User userOrNull() {
            return store.userByToken(get("user_token"));
        }

        /** The page of rows asked for by page_no / page_size, as a list reply. */
        public Map<String, Object> page(List<?> rows, String countText) {
            int size = getInt("page_size") > 0 ? getInt("page_size") : Math.max(1, rows.size());
            int no = Math.max(1, getInt("page_no"));
            int from = Math.min(rows.size(), (no - 1) * size);
            return obj("datalist", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))),
                    "page", pageInfo(rows.size(), size), "count_text", countText);
        }

        public Map<String, Object> pageInfo(int total, int size) {
            return obj("tp", Math.max(1, (total + size - 1) / size), "tr", total);
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final Map<String, Action> actions = new HashMap<>();
    private HttpServer server;

    public static Backend start(int port) throws IOException {
        Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newCachedThreadPool());
        MembersApi.register(b);
        SmsApi.register(b);
        VersionApi.register(b);
        UserApi.register(b);
        FilesApi.register(b);
        LocationApi.register(b);
        CategoryApi.register(b);
        GroupApi.register(b);
        PostApi.register(b);
        StarApi.register(b);
        OrderApi.register(b);
        b.server.start();
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    /** The user as do_login returns it (data), for tests that sign in without the login screen. */
    public String userJson(Store.User u) {
        synchronized (store) {
            return GSON.toJson(UserApi.user(new Req(this), u, u));
        }
    }

    /** Registers an endpoint by its path below xcx/, e.g. "user/get_data". */
    public void on(String path, Action action) {
        actions.put(path, action);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
            if (path.startsWith("xcx/") && path.endsWith(".html")) {
                Action action = actions.get(path.substring(4, path.length() - 5));
                if (action == null) {
                    send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", call(action, ex).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.startsWith("h5/")) {
                String html = H5.page(this, path, query(ex.getRequestURI().getRawQuery()));
                if (html != null) {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Store.StoredFile f;
            synchronized (store) {
                f = store.files.get(path);
            }
            if (f == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, f.type, f.bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String call(Action action, HttpExchange ex) throws IOException {
        Req r = new Req(this);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            FilesApi.parseMultipart(body, type, r);
        } else {
            r.form.putAll(query(new String(body, StandardCharsets.UTF_8)));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data;
            synchronized (store) {
                data = action.handle(r);
            }
            reply.put("code", 0);
            reply.put("message", r.message);
            reply.put("data", data == null ? new LinkedHashMap<>() : data);
        } catch (Fail f) {
            reply.put("code", f.code);
            reply.put("message", f.getMessage());
            reply.put("data", new LinkedHashMap<>());
        }
        return GSON.toJson(reply);
    }

    static Map<String, String> query(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is left out
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A map of alternating keys and values, in order. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static double number(String s) {
        try {
            return s == null || s.trim().isEmpty() ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km, NaN when a coordinate is unknown. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** "850m" / "12.3km", "" when unknown. */
    static String distanceText(double km) {
        if (Double.isNaN(km)) {
            return "";
        }
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
    }

    /** One decimal, "0" when there is nothing to average. */
    static String average(int sum, int count) {
        return count == 0 ? "0" : String.format(Locale.US, "%.1f", sum / (double) count);
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + b.url() + " (Api.HOST = " + b.url() + "xcx/)");
    }
}
