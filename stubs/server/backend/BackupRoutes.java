// Backend stand-in for the tests and the start command (not the real server): feast filings
// ("records"). An assistant's filing is kept at once (status_flag 1); a real-name filing
// (feast_assistant_id 0, filed by name and phone) waits for an assistant of its area to audit it:
// 0 pending, 1 approved, 2 rejected with a remark, after which its filer may correct it.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class BackupRoutes {
    static final String API = FeastRoutes.API;
    private static final String[] STATUS = {"待审核", "已通过", "未通过"};

    static void register(BackendServer s) {
        s.route(API + "/FeastRecord/save", r -> {
            JSONObject me = FeastRoutes.assistant(r);
            String error = me == null ? "助理不存在" : check(r);
            if (error != null) return fail(error);
            JSONObject record = new JSONObject(true);
            record.put("feast_assistant_id", me.getLongValue("id"));
            record.put("name", "");
            record.put("phone", "");
            return done("提交成功", Store.add("records", fields(r, record, 1)).getLongValue("id"));
        });
        s.route(API + "/FeastRecordTemporary/save", r -> {
            String error = check(r);
            if (error != null) return fail(error);
            JSONObject record = new JSONObject(true);
            record.put("feast_assistant_id", 0);
            record.put("name", r.param("name"));
            record.put("phone", r.param("phone"));
            return done("提交成功", Store.add("records", fields(r, record, 0)).getLongValue("id"));
        });
        // only the filer's own rejected filing can be corrected; it then waits for audit again
        s.route(API + "/FeastRecordTemporary/update", r -> {
            JSONObject record = Store.find("records", r.longParam("id", -1));
            String error = record == null || !mine(r).test(record) ? "备案不存在"
                    : record.getIntValue("status_flag") != 2 ? "该备案不能修改" : check(r);
            if (error != null) return fail(error);
            return done("提交成功", fields(r, record, 0).getLongValue("id"));
        });
        s.route(API + "/FeastRecordTemporary/list", r -> ok(page(mine(r), r)));
        s.route(API + "/FeastRecord/temporary_list", r -> {
            JSONObject me = FeastRoutes.assistant(r);
            return me == null ? fail("助理不存在") : ok(page(pending(me), r));
        });
        s.route(API + "/FeastRecord/audit", r -> {
            JSONObject me = FeastRoutes.assistant(r);
            if (me == null) return fail("助理不存在");
            JSONObject record = Store.find("records", r.longParam("id", -1));
            if (record == null || !pending(me).test(record)) return fail("备案不存在或已审核");
            int flag = r.intParam("status_flag", -1);
            if (flag != 1 && flag != 2) return fail("审核结果不正确");
            record.put("status_flag", flag);
            record.put("remark", flag == 2 ? r.param("remark") : "");
            return done("审核成功", null);
        });
        s.route(API + "/FeastRecord/list", r -> {
            JSONObject me = FeastRoutes.assistant(r);
            if (me == null) return fail("助理不存在");
            long village = r.longParam("village_id", -1);
            String hoster = r.param("hoster");
            return ok(page(kept(me).and(o -> village < 0 || FeastRoutes.under(FeastRoutes.area(o), village))
                    .and(o -> o.getString("hoster").contains(hoster)), r));
        });
        s.route(API + "/FeastRecord/delete", r -> {
            JSONObject me = FeastRoutes.assistant(r);
            if (me == null) return fail("助理不存在");
            JSONObject record = Store.find("records", r.longParam("id", -1));
            if (record == null || !kept(me).test(record)) return fail("备案不存在");
            Store.remove("records", record.getLongValue("id"));
            return done("删除成功", null);
        });
        // the kept filings of the scope that no guidance record ("guides") points at yet
        s.route(API + "/FeastRecord/list_not_guide", r -> {
            JSONObject me = FeastRoutes.assistant(r);
            return me == null ? fail("助理不存在") : ok(view(Store.filter("records", kept(me).and(o ->
                    Store.count("guides", g -> g.getLongValue("feast_record_id") == o.getLongValue("id")) == 0))));
        });
    }

    private static JSONObject done(String msg, Object data) {
        JSONObject o = ok(data);
        o.put("msg", msg);
        return o;
    }

    /** What a filing needs: its area and its chef exist. */
    private static String check(BackendServer.Request r) {
        if (Store.find("areas", r.longParam("village_id", -1)) == null) return "区域不存在";
        if (Store.find("chefs", r.longParam("feastchef_id", -1)) == null) return "厨师不存在";
        return null;
    }

    /** The filing's fields as the app sends them; the chef comes as feastchef_id and is kept as feast_chef_id. */
    private static JSONObject fields(BackendServer.Request r, JSONObject record, int status) {
        record.put("village_id", r.longParam("village_id", 0));
        record.put("feast_chef_id", r.longParam("feastchef_id", 0));
        for (String key : new String[]{"hoster", "hoster_phone", "host_address", "host_time", "source", "content", "extras"}) {
            record.put(key, r.param(key));
        }
        for (String key : new String[]{"host_days", "desk_count", "people_count"}) {
            record.put(key, r.intParam(key, 0));
        }
        record.put("log_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        record.put("status_flag", status);
        record.put("remark", "");
        return record;
    }

    /** The real-name filings of the name and phone asked for. */
    private static Predicate<JSONObject> mine(BackendServer.Request r) {
        return o -> o.getLongValue("feast_assistant_id") == 0 && o.getString("name").equals(r.param("name"))
                && o.getString("phone").equals(r.param("phone"));
    }

    /** Real-name filings of the assistant's area awaiting audit. */
    private static Predicate<JSONObject> pending(JSONObject me) {
        return o -> o.getLongValue("feast_assistant_id") == 0 && o.getIntValue("status_flag") == 0
                && FeastRoutes.under(FeastRoutes.area(o), FeastRoutes.area(me));
    }

    /** Kept filings (an assistant's, or approved real-name ones) of the assistant's area. */
    private static Predicate<JSONObject> kept(JSONObject me) {
        return o -> o.getIntValue("status_flag") == 1 && FeastRoutes.under(FeastRoutes.area(o), FeastRoutes.area(me));
    }

    /** One page of the matching filings, newest first. */
    private static List<JSONObject> page(Predicate<JSONObject> p, BackendServer.Request r) {
        List<JSONObject> all = Store.filter("records", p);
        all.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("id")).reversed());
        return view(Store.page(all, r));
    }

    /** Filings as the app reads them: with the names of their area, chef and assistant, and the status text. */
    static List<JSONObject> view(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject record : list) {
            JSONObject o = Store.copy(record);
            o.put("village_name", FeastRoutes.areaName(FeastRoutes.area(record)));
            JSONObject chef = Store.find("chefs", record.getLongValue("feast_chef_id"));
            o.put("feast_chef_name", chef == null ? "" : chef.getString("name"));
            o.put("feast_chef_phone", chef == null ? "" : chef.getString("phone"));
            JSONObject assistant = Store.find("assistants", record.getLongValue("feast_assistant_id"));
            o.put("feast_assistant_name", assistant == null ? "" : assistant.getString("name"));
            o.put("feast_assistant_phone", assistant == null ? "" : assistant.getString("phone"));
            o.put("status", STATUS[record.getIntValue("status_flag")]);
            out.add(o);
        }
        return out;
    }
}
