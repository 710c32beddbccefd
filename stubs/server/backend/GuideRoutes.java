// Backend stand-in for the tests and the start command (not the real server): guidance checks.
// The templates ("guidances", their JSON files in the seed's "documents"), and the guidance
// records ("guides"), kept in the shape the app reads back (FeastGuideInfo) plus the raw ids the
// statistics count: feast_guidance_id, feast_record_id (0 for a typed-in feast),
// feast_assistant_id, village_id, feast_chef_id, log_time.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GuideRoutes {
    static final String API = FeastRoutes.API;

    static void register(BackendServer s) {
        // the templates, their file addresses made absolute (the app fetches them as they are)
        s.route(API + "/FeastGuidance/list", r -> {
            if (FeastRoutes.assistant(r) == null) return fail("助理不存在");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : Store.list("guidances")) {
                JSONObject o = Store.copy(g);
                o.put("url", ResourceRoutes.absolute(g.getString("url")));
                out.add(o);
            }
            return ok(out);
        });
        s.route(API + "/FeastGuidanceResult/save", r -> {
            JSONObject me = FeastRoutes.assistant(r);
            if (me == null) return fail("助理不存在");
            JSONObject posted = JSON.parseObject(r.param("feast_guidance_result_json"));
            JSONObject result = posted.getJSONObject("result");
            String error = Store.find("guidances", posted.getLongValue("feast_guidance_id")) == null ? "指导模板不存在"
                    : Store.find("areas", result.getLongValue("village_id")) == null ? "区域不存在"
                    : Store.find("chefs", result.getLongValue("feast_chef_id")) == null ? "厨师不存在"
                    : posted.getLongValue("feast_record_id") != 0 && Store.find("records", posted.getLongValue("feast_record_id")) == null
                    ? "备案不存在" : null;
            if (error != null) return fail(error);
            JSONObject chef = Store.find("chefs", result.getLongValue("feast_chef_id"));
            JSONObject guide = new JSONObject(true);
            guide.put("feast_guidance_id", posted.getLongValue("feast_guidance_id"));
            guide.put("feast_record_id", posted.getLongValue("feast_record_id"));
            guide.put("feast_assistant_id", me.getLongValue("id"));
            guide.put("village_id", result.getLongValue("village_id"));
            guide.put("feast_chef_id", chef.getLongValue("id"));
            guide.put("log_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            guide.put("manager_name", "");
            guide.put("manager_phone", "");
            guide.put("feast_assistant_name", me.getString("name"));
            guide.put("feast_assistant_phone", me.getString("phone"));
            guide.put("village_name", FeastRoutes.areaName(result.getLongValue("village_id")));
            for (String key : new String[]{"hoster", "hoster_phone", "address", "result", "content", "start_time", "end_time"}) {
                guide.put(key, result.getString(key));
            }
            guide.put("feast_chef_name", chef.getString("name"));
            guide.put("feast_chef_phone", chef.getString("phone"));
            // the extras item comes back with its answers under "result", as their JSON text
            JSONArray details = new JSONArray();
            for (Object d : result.getJSONArray("details")) {
                JSONObject o = Store.copy((JSONObject) d);
                if (o.getBooleanValue("is_extra")) o.put("result", JSON.toJSONString(o.remove("extra")));
                details.add(o);
            }
            guide.put("feast_guidance_result_detail_beans", details);
            JSONArray attachments = new JSONArray();
            for (Object url : posted.getJSONArray("attachments")) {
                JSONObject o = new JSONObject(true);
                o.put("file_url", url);
                attachments.add(o);
            }
            guide.put("feast_guidance_result_attachment_beans", attachments);
            guide.put("agreements", r.param("agreements"));
            guide.put("cookbooks", r.param("cookbooks"));
            return done("提交成功", Store.add("guides", guide).getLongValue("id"));
        });
        s.route(API + "/FeastGuidanceResult/list", r -> {
            JSONObject me = FeastRoutes.assistant(r);
            if (me == null) return fail("助理不存在");
            long village = r.longParam("village_id", -1);
            String hoster = r.param("hoster");
            return ok(page(scope(me).and(o -> village < 0 || FeastRoutes.under(FeastRoutes.area(o), village))
                    .and(o -> o.getString("hoster").contains(hoster)), r));
        });
        // one assistant's records with log_time between start and end (yyyy-MM-dd HH:mm:ss)
        s.route(API + "/FeastGuidanceResult/list_by_assistant", r -> {
            long id = r.longParam("feast_assistant_id", -1);
            String start = r.param("start"), end = r.param("end");
            return ok(page(o -> o.getLongValue("feast_assistant_id") == id
                    && o.getString("log_time").compareTo(start) >= 0 && o.getString("log_time").compareTo(end) <= 0, r));
        });
        s.route(API + "/FeastGuidanceResult/delete", r -> {
            JSONObject me = FeastRoutes.assistant(r);
            if (me == null) return fail("助理不存在");
            JSONObject guide = Store.find("guides", r.longParam("id", -1));
            if (guide == null || !scope(me).test(guide)) return fail("指导记录不存在");
            Store.remove("guides", guide.getLongValue("id"));
            return done("删除成功", null);
        });
    }

    private static JSONObject done(String msg, Object data) {
        JSONObject o = ok(data);
        o.put("msg", msg);
        return o;
    }

    /** The records of feasts in the assistant's area. */
    private static Predicate<JSONObject> scope(JSONObject me) {
        return o -> FeastRoutes.under(FeastRoutes.area(o), FeastRoutes.area(me));
    }

    /** One page of the matching records, newest first. */
    private static List<JSONObject> page(Predicate<JSONObject> p, BackendServer.Request r) {
        List<JSONObject> all = Store.filter("guides", p);
        all.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("id")).reversed());
        return Store.page(all, r);
    }
}
