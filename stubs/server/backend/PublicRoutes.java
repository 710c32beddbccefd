// Backend stand-in for the tests and the start command (not the real server): news, districts,
// the camera sites (enterprises with their cameras), their camera counts, and camera play addresses.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

public class PublicRoutes {
    static final String API = "/Api2";

    static void register(BackendServer s) {
        // the city first (choosing it filters nothing, as every district lies below it), then its districts
        s.route(API + "/District/list", r -> ok(Store.filter("areas", a -> a.getIntValue("level") <= 2)));
        s.route(API + "/ArticlePublic/list", r -> ok(Store.page(news(r), r)));
        s.route(API + "/ArticlePublic/recommend_list", r -> ok(newest(Store.filter("news", n -> n.getBooleanValue("is_recommend")))));
        s.route(API + "/EnterpriseCamera/list", r -> ok(Store.page(sites(r), r)));
        s.route(API + "/EnterpriseCamera/district_statistics", r -> districts(false));
        s.route(API + "/EnterpriseCamera/district_school_statistics", r -> districts(true));
        s.route(API + "/EnterpriseCamera/camera_category_statistics", r -> categories(r, false));
        s.route(API + "/EnterpriseCamera/camera_category_school_statistics", r -> categories(r, true));
        s.route("/Api/Camera/getCameraUrl", PublicRoutes::cameraUrl);
    }

    /** News of a type ("type") and within a district ("district_id"), either left out for all; newest first. */
    private static List<JSONObject> news(BackendServer.Request r) {
        String type = r.param("type");
        long district = r.longParam("district_id", 0);
        return newest(Store.filter("news", n -> (type.isEmpty() || type.equals(n.getString("type")))
                && (district == 0 || FeastRoutes.under(n.getLongValue("district_id"), district))));
    }

    private static List<JSONObject> newest(List<JSONObject> list) {
        list.sort(Comparator.comparing((JSONObject n) -> n.getString("target_time")).reversed());
        return list;
    }

    /** Enterprises that have cameras, school or not, filtered by district, camera category and name. */
    private static List<JSONObject> sites(BackendServer.Request r) {
        boolean school = Boolean.parseBoolean(r.param("is_school"));
        long district = r.longParam("district_id", 0);
        String category = r.param("camera_category"), name = r.param("name");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : Store.filter("enterprises", e -> e.getBooleanValue("is_school") == school)) {
            List<JSONObject> cams = cameras(e);
            if (cams.isEmpty()) continue;
            if (district != 0 && !FeastRoutes.under(e.getLongValue("district_id"), district)) continue;
            if (!category.isEmpty() && cams.stream().noneMatch(c -> category.equals(c.getString("camera_category_id")))) continue;
            if (!name.isEmpty() && !e.getString("enterprise_name").contains(name) && !e.getString("short_name").contains(name)) continue;
            JSONObject o = Store.copy(e);
            o.put("has_camera", true);
            out.add(o);
        }
        return out;
    }

    private static List<JSONObject> cameras(JSONObject enterprise) {
        List<JSONObject> out = new ArrayList<>();
        if (enterprise.getJSONArray("enterprise_camera_beans") == null) return out;
        for (Object c : enterprise.getJSONArray("enterprise_camera_beans")) out.add((JSONObject) c);
        return out;
    }

    /** How many cameras of (non-)school enterprises pass the test (enterprise, camera). */
    private static int count(boolean school, BiPredicate<JSONObject, JSONObject> p) {
        int n = 0;
        for (JSONObject e : Store.filter("enterprises", e -> e.getBooleanValue("is_school") == school)) {
            for (JSONObject c : cameras(e)) if (p.test(e, c)) n++;
        }
        return n;
    }

    private static JSONObject row(Object id, String name, int statistic) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("name", name);
        o.put("statistic", statistic);
        return o;
    }

    /** "全部" (id "", no filter) then each district, with the cameras in it. */
    private static JSONObject districts(boolean school) {
        List<JSONObject> out = new ArrayList<>();
        out.add(row("", "全部", count(school, (e, c) -> true)));
        for (JSONObject a : Store.filter("areas", a -> a.getIntValue("level") == 2)) {
            long id = a.getLongValue("id");
            out.add(row(String.valueOf(id), a.getString("name"), count(school, (e, c) -> FeastRoutes.under(e.getLongValue("district_id"), id))));
        }
        return ok(out);
    }

    /** "全部" then each camera category, with the cameras of it in the district asked for ("district_id", or all). */
    private static JSONObject categories(BackendServer.Request r, boolean school) {
        long district = r.longParam("district_id", 0);
        Predicate<JSONObject> inDistrict = e -> district == 0 || FeastRoutes.under(e.getLongValue("district_id"), district);
        List<JSONObject> out = new ArrayList<>();
        out.add(row("", "全部", count(school, (e, c) -> inDistrict.test(e))));
        for (JSONObject k : Store.list("camera_categories")) {
            String id = k.getString("id");
            out.add(row(id, k.getString("name"), count(school, (e, c) -> inDistrict.test(e) && id.equals(c.getString("camera_category_id")))));
        }
        return ok(out);
    }

    /** The play address of a camera ("id"), made from its enterprise's device and the camera's stream. */
    private static JSONObject cameraUrl(BackendServer.Request r) {
        String id = r.param("id");
        for (JSONObject e : Store.list("enterprises")) {
            List<JSONObject> cams = cameras(e);
            for (int i = 0; i < cams.size(); i++) {
                JSONObject c = cams.get(i);
                if (!id.equals(c.getString("id"))) continue;
                int stream = c.getIntValue("stream_type");
                return ok(String.format("hik://203.0.113.%d:8000/live/%s/ch%02d?device=%s&channelNo=%d&streamType=%d",
                        e.getIntValue("id"), stream == 0 ? "main" : "sub", i + 1, c.getString("device_number"), i, stream));
            }
        }
        return fail("摄像头不存在");
    }
}
