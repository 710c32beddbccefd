// Backend stand-in for the tests and the start command (not the real server): feast areas,
// chefs and assistants (the full lists and the lists in one assistant's scope).
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FeastRoutes {
    static final String API = "/Api2";

    static void register(BackendServer s) {
        s.route(API + "/Village/statistic", r -> ok(areas(Store.list("areas"))));
        s.route(API + "/FeastChef/all", r -> ok(chefs(Store.list("chefs"))));
        s.route(API + "/FeastAssistant/all", r -> ok(assistants(Store.list("assistants"))));
        s.route(API + "/Village/list_by_feast_assistant_id", r -> {
            JSONObject me = assistant(r);
            // the scope and the areas above it, so that the app's menus can reach it from a district
            return me == null ? fail("助理不存在") : ok(areas(Store.filter("areas",
                    a -> under(a.getLongValue("id"), area(me)) || under(area(me), a.getLongValue("id")))));
        });
        s.route(API + "/FeastChef/list_by_feast_assistant", r -> {
            JSONObject me = assistant(r);
            return me == null ? fail("助理不存在") : ok(chefs(Store.filter("chefs", c -> under(area(c), area(me)))));
        });
        s.route(API + "/FeastAssistant/list_by_feast_assistant_id", r -> {
            JSONObject me = assistant(r);
            return me == null ? fail("助理不存在") : ok(assistants(Store.filter("assistants",
                    a -> a != me && under(area(a), area(me)))));
        });
    }

    /** The assistant named by the request's feast_assistant_id, or null. */
    public static JSONObject assistant(BackendServer.Request r) {
        return Store.find("assistants", r.longParam("feast_assistant_id", -1));
    }

    /** The area a chef or assistant belongs to (its village_id, an area at any level). */
    public static long area(JSONObject o) {
        return o.getLongValue("village_id");
    }

    /** Whether an area is the root area or lies below it. */
    public static boolean under(long areaId, long rootId) {
        for (JSONObject a = Store.find("areas", areaId); a != null; a = Store.find("areas", a.getLongValue("parent_id"))) {
            if (a.getLongValue("id") == rootId) return true;
        }
        return false;
    }

    public static String areaName(long id) {
        JSONObject a = Store.find("areas", id);
        return a == null ? "" : a.getString("name");
    }

    /** Areas with chef_count and assistant_count counted from the records below each. */
    public static List<JSONObject> areas(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : list) {
            JSONObject o = Store.copy(a);
            long id = a.getLongValue("id");
            o.put("chef_count", Store.count("chefs", c -> under(area(c), id)));
            o.put("assistant_count", Store.count("assistants", c -> under(area(c), id)));
            out.add(o);
        }
        return out;
    }

    /** Chefs (or any records with a village_id) with the name of their area added. */
    public static List<JSONObject> chefs(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list) {
            JSONObject o = Store.copy(c);
            o.put("village_name", areaName(area(c)));
            out.add(o);
        }
        return out;
    }

    /** Assistants as the app sees them: with the area name, never the password. */
    public static List<JSONObject> assistants(List<JSONObject> list) {
        List<JSONObject> out = chefs(list);
        for (JSONObject o : out) o.remove("password");
        return out;
    }
}
