// Backend stand-in for the tests and the start command (not the real server): saving, updating
// and deleting chefs and assistants, kept in the records that the feast lists are made from.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSONObject;

public class ChefRoutes {
    static final String API = FeastRoutes.API;

    static void register(BackendServer s) {
        s.route(API + "/FeastChef/save", r -> {
            String error = check(r, true);
            if (error != null) return fail(error);
            JSONObject chef = new JSONObject(true);
            chef.put("is_invalid", false);
            return ok(Store.add("chefs", chefFields(r, chef)).getLongValue("id"));
        });
        s.route(API + "/FeastChef/update", r -> {
            String error = check(r, true);
            JSONObject chef = Store.find("chefs", r.longParam("id", -1));
            if (error == null && chef == null) error = "厨师不存在";
            if (error != null) return fail(error);
            chefFields(r, chef);
            return ok(chef.getLongValue("id"));
        });
        s.route(API + "/FeastChef/delete", r -> {
            if (FeastRoutes.assistant(r) == null) return fail("助理不存在");
            return Store.remove("chefs", r.longParam("id", -1)) ? ok(null) : fail("厨师不存在");
        });
        // save sends the id of the assistant who adds; update sends the id of the one edited
        s.route(API + "/FeastAssistant/save", r -> {
            String error = check(r, false);
            if (error == null && Store.find("assistants", r.longParam("id", -1)) == null) error = "助理不存在";
            if (error != null) return fail(error);
            JSONObject assistant = assistantFields(r, new JSONObject(true));
            return ok(Store.add("assistants", assistant).getLongValue("id"));
        });
        s.route(API + "/FeastAssistant/update", r -> {
            String error = check(r, false);
            JSONObject assistant = Store.find("assistants", r.longParam("id", -1));
            if (error == null && assistant == null) error = "助理不存在";
            if (error != null) return fail(error);
            assistantFields(r, assistant);
            return ok(assistant.getLongValue("id"));
        });
        s.route(API + "/FeastAssistant/delete", r -> {
            if (FeastRoutes.assistant(r) == null) return fail("助理不存在");
            return Store.remove("assistants", r.longParam("id", -1)) ? ok(null) : fail("助理不存在");
        });
    }

    /** The checks a save or update passes: the acting assistant (chefs only) and the area exist. */
    private static String check(BackendServer.Request r, boolean chef) {
        if (chef && FeastRoutes.assistant(r) == null) return "助理不存在";
        if (Store.find("areas", r.longParam("village_id", -1)) == null) return "区域不存在";
        return null;
    }

    private static JSONObject chefFields(BackendServer.Request r, JSONObject chef) {
        for (String key : new String[]{"name", "phone", "photo_url", "address", "health_certificate", "checkup_date", "license"}) {
            chef.put(key, r.param(key));
        }
        chef.put("village_id", r.longParam("village_id", 0));
        return chef;
    }

    private static JSONObject assistantFields(BackendServer.Request r, JSONObject assistant) {
        for (String key : new String[]{"name", "phone", "gender", "duty"}) {
            assistant.put(key, r.param(key));
        }
        assistant.put("village_id", r.longParam("village_id", 0));
        return assistant;
    }
}
