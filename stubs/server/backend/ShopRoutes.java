// Backend stand-in for the tests and the start command (not the real server): the shop browser's
// enterprise list (scale, district, level and name filters, paged) and an enterprise's detail.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ShopRoutes {
    static final String API = PublicRoutes.API;

    static void register(BackendServer s) {
        s.route(API + "/Enterprise/list", r -> ok(Store.page(enterprises(r), r)));
        s.route(API + "/Enterprise/detail", r -> {
            JSONObject e = Store.find("enterprises", r.longParam("id", -1));
            return e == null ? fail("商家不存在") : ok(withCameraMark(e));
        });
    }

    /** Enterprises of a scale ("main_kind_remark"), in a district, of a level flag ("quantization_level"), by name. */
    private static List<JSONObject> enterprises(BackendServer.Request r) {
        String scale = r.param("main_kind_remark"), level = r.param("quantization_level"), name = r.param("name");
        long district = r.longParam("district_id", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : Store.list("enterprises")) {
            if (!scale.isEmpty() && !scale.equals(e.getString("main_kind_remark"))) continue;
            if (district != 0 && !FeastRoutes.under(e.getLongValue("district_id"), district)) continue;
            if (!level.isEmpty() && !level.equals(e.getString("quantization_level_flag"))) continue;
            if (!name.isEmpty() && !e.getString("enterprise_name").contains(name) && !e.getString("short_name").contains(name)) continue;
            out.add(withCameraMark(e));
        }
        return out;
    }

    private static JSONObject withCameraMark(JSONObject e) {
        JSONObject o = Store.copy(e);
        JSONArray cams = e.getJSONArray("enterprise_camera_beans");
        o.put("has_camera", cams != null && !cams.isEmpty());
        return o;
    }
}
