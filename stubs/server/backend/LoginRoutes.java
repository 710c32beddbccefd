// Backend stand-in for the tests and the start command (not the real server): the feast
// assistants' login and password change (the passwords stay here), and the knowledge articles.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class LoginRoutes {
    static final String API = FeastRoutes.API;

    static void register(BackendServer s) {
        s.route(API + "/FeastAssistant/login", r -> {
            JSONObject me = byPhone(r.param("phone"));
            if (me == null) return fail("该手机号未登记为协管员");
            if (!r.param("password").equals(me.getString("password"))) return fail("密码错误");
            JSONObject o = new JSONObject(true);
            o.put("id", me.getLongValue("id"));
            o.put("name", me.getString("name"));
            o.put("phone", me.getString("phone"));
            o.put("village_id", FeastRoutes.area(me));
            JSONObject area = Store.find("areas", FeastRoutes.area(me));
            o.put("village_level", area == null ? 0 : area.getIntValue("level"));
            return ok(o);
        });
        s.route(API + "/FeastAssistant/change", r -> {
            JSONObject me = byPhone(r.param("phone"));
            if (me == null) return fail("该手机号未登记为协管员");
            if (!r.param("old_password").equals(me.getString("password"))) return fail("原密码错误");
            if (r.param("new_password").isEmpty()) return fail("新密码不能为空");
            me.put("password", r.param("new_password"));
            return ok(null);
        });
        s.route(API + "/Article/list", r -> ok(Store.list("nous")));
    }

    private static JSONObject byPhone(String phone) {
        List<JSONObject> found = Store.filter("assistants", a -> phone.equals(a.getString("phone")));
        return found.isEmpty() ? null : found.get(0);
    }
}
