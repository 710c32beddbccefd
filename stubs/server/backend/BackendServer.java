// Backend stand-in for the tests and the start command (not the real server): one JDK HTTP
// server on 127.0.0.1 that answers both of the app's base addresses from the records in Store.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** A route answers a request with a JSON value (JSONObject, list, String of JSON), a Raw, or null for 404. */
    public interface Route {
        Object handle(Request r) throws Exception;
    }

    /** Bytes sent as they are, with their content type. */
    public record Raw(String type, byte[] body) {
    }

    /** One uploaded file of a multipart body. */
    public record Upload(String field, String filename, String type, byte[] bytes) {
    }

    /** What a route sees: path, method, the query/form/JSON/multipart fields, and uploaded files. */
    public static class Request {
        public final String path, method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<Upload> files = new ArrayList<>();
        public JSONObject json;

        Request(String path, String method) {
            this.path = path;
            this.method = method;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public long longParam(String name, long def) {
            try {
                return Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public int intParam(String name, int def) {
            return (int) longParam(name, def);
        }
    }

    private static BackendServer instance;
    private final HttpServer http;
    private final Map<String, Route> exact = new LinkedHashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        // One line per app area; each class registers its own paths.
        FeastRoutes.register(this);
        ResourceRoutes.register(this);
        PublicRoutes.register(this);
        ChefRoutes.register(this);
        BackupRoutes.register(this);
        ShopRoutes.register(this);
        GuideRoutes.register(this);
        StatisticsRoutes.register(this);
        LoginRoutes.register(this);
        StartRoutes.register(this);
    }

    public static synchronized BackendServer start() {
        return start(0);
    }

    public static synchronized BackendServer start(int port) {
        if (instance == null) {
            try {
                Store.reset();
                instance = new BackendServer(port);
                instance.http.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot start", e);
            }
        }
        System.setProperty("server_url", instance.baseUrl());
        System.setProperty("resource_server_url", instance.baseUrl());
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The base address of the running server, for making stored paths absolute. */
    public static synchronized String base() {
        return instance == null ? "" : instance.baseUrl();
    }

    /** Registers a route for one exact path. */
    public void route(String path, Route route) {
        exact.put(path, route);
    }

    /** Registers a route for every path under a prefix; the longest matching prefix wins. */
    public void prefix(String prefix, Route route) {
        prefixes.put(prefix, route);
    }

    public static JSONObject ok(Object data) {
        return answer(true, "", data);
    }

    public static JSONObject fail(String msg) {
        return answer(false, msg, null);
    }

    private static JSONObject answer(boolean success, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Request r = parse(ex);
            Route route = exact.get(r.path);
            if (route == null) {
                String best = null;
                for (String p : prefixes.keySet()) {
                    if (r.path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                }
                if (best != null) route = prefixes.get(best);
            }
            Object out = route == null ? null : route.handle(r);
            if (out == null) {
                send(ex, 404, "text/plain;charset=utf-8", ("not found: " + r.path).getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof Raw raw) {
                send(ex, 200, raw.type(), raw.body());
            } else {
                String text = out instanceof String ? (String) out : JSON.toJSONString(out, SerializerFeature.WriteMapNullValue);
                send(ex, 200, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request(ex.getRequestURI().getPath(), ex.getRequestMethod());
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.contains("json") && body.length > 0) {
            r.json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (String k : r.json.keySet()) r.params.put(k, r.json.getString(k));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Request r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = headerAttr(head, "name");
            String filename = headerAttr(head, "filename");
            if (filename != null) {
                String ct = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                }
                r.files.add(new Upload(name, filename, ct, content));
            } else if (name != null) {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        String key = "; " + attr + "=\"";
        int i = head.indexOf(key);
        if (i < 0) return null;
        int end = head.indexOf('"', i + key.length());
        return end < 0 ? null : head.substring(i + key.length(), end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Starts the stand-in alone: java backend.BackendServer [port]; prints the base address and blocks. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }
}
