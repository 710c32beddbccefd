// Backend stand-in for the tests and the start command (not the real server): uploads, the
// files under /Uploads/ (stored uploads, seed documents, pages, placeholder images) and configs.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

public class ResourceRoutes {
    static final String UPLOADED = "/Uploads/Supervision/";
    private static final AtomicInteger counter = new AtomicInteger();
    private static Path dir;

    static void register(BackendServer s) {
        s.route("/Api/Upload/Supervision", ResourceRoutes::upload);
        s.route("/Uploads/Setup/configs.json", r -> ok(absoluteUrls(Store.other("configs"))));
        s.route("/Uploads/Setup/public_version.json", r -> ok(absoluteUrls(Store.other("version"))));
        s.prefix("/Uploads/", ResourceRoutes::file);
    }

    /** The base address plus a stored path ("/Uploads/x", "Uploads/x"); full addresses stay as they are. */
    public static String absolute(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return BackendServer.base() + (path.startsWith("/") ? "" : "/") + path;
    }

    /** A copy whose "..._url" values are absolute addresses of this server. */
    public static JSONObject absoluteUrls(JSONObject o) {
        JSONObject out = Store.copy(o);
        for (Map.Entry<String, Object> e : out.entrySet()) {
            if (e.getKey().endsWith("_url") && e.getValue() instanceof String) e.setValue(absolute((String) e.getValue()));
        }
        return out;
    }

    private static synchronized Path dir() throws IOException {
        if (dir == null) {
            dir = Files.createTempDirectory("backend-uploads");
            dir.toFile().deleteOnExit();
        }
        return dir;
    }

    private static Object upload(BackendServer.Request r) throws IOException {
        JSONArray paths = new JSONArray();
        for (BackendServer.Upload f : r.files) {
            if (!"files".equals(f.field())) continue;
            int dot = f.filename().lastIndexOf('.');
            String ext = dot < 0 ? "" : f.filename().substring(dot).toLowerCase();
            String name = System.currentTimeMillis() + "_" + counter.incrementAndGet() + ext;
            Path file = dir().resolve(name);
            Files.write(file, f.bytes());
            file.toFile().deleteOnExit();
            paths.add(UPLOADED + name);
        }
        if (paths.isEmpty()) return fail("请选择要上传的文件");
        JSONObject o = new JSONObject(true);
        o.put("success", true);
        o.put("msg", "");
        o.put("paths", paths);
        return o;
    }

    private static Object file(BackendServer.Request r) throws IOException {
        String path = r.path, name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith(UPLOADED) && !name.isEmpty()) {
            Path f = dir().resolve(name);
            if (Files.isRegularFile(f)) return new BackendServer.Raw(type(name), Files.readAllBytes(f));
        }
        Object doc = Store.other("documents").get(path);
        if (doc instanceof String) return new BackendServer.Raw(type(name), ((String) doc).getBytes(StandardCharsets.UTF_8));
        if (doc != null) return JSON.toJSONString(doc, SerializerFeature.WriteMapNullValue);
        if (name.endsWith(".html")) {
            try (InputStream in = ResourceRoutes.class.getClassLoader().getResourceAsStream("backend/" + name)) {
                if (in != null) return new BackendServer.Raw(type(name), in.readAllBytes());
            }
            JSONObject article = pageOf(path);
            if (article != null) return new BackendServer.Raw(type(name), page(article).getBytes(StandardCharsets.UTF_8));
        }
        if (type(name).startsWith("image/")) return new BackendServer.Raw("image/png", png(path));
        return null;
    }

    /** The news or knowledge article whose direct_url or file_url names this page. */
    private static JSONObject pageOf(String path) {
        for (String coll : new String[]{"news", "nous"}) {
            for (JSONObject o : Store.list(coll)) {
                for (String key : new String[]{"direct_url", "file_url"}) {
                    String p = o.getString(key);
                    if (p != null && path.equals(p.startsWith("/") ? p : "/" + p)) return o;
                }
            }
        }
        return null;
    }

    private static String page(JSONObject o) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(o.getString("title"))).append("</title></head><body><h3>")
                .append(escape(o.getString("title"))).append("</h3>");
        String time = o.getString("target_time");
        if (time != null) sb.append("<p>").append(escape(time)).append("</p>");
        for (String line : String.valueOf(o.getString("content")).split("\n")) sb.append("<p>").append(escape(line)).append("</p>");
        return sb.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A small image of one colour (picked from the path), for any image that was never stored. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, c.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "html": return "text/html;charset=utf-8";
            case "json": return "application/json;charset=utf-8";
            case "txt": return "text/plain;charset=utf-8";
            case "apk": return "application/vnd.android.package-archive";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }
}
