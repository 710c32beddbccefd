// Backend stand-in for the tests and the start command (not the real server): the settings
// screen's feedback, kept in the records ("feedbacks").
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSONObject;

public class StartRoutes {
    static void register(BackendServer s) {
        s.route(PublicRoutes.API + "/Feedback/submit", r -> {
            if (r.param("content").isEmpty()) return fail("反馈内容不能为空");
            JSONObject feedback = new JSONObject(true);
            feedback.put("content", r.param("content"));
            feedback.put("create_time", Store.daysFromToday(0));
            return ok(Store.add("feedbacks", feedback).getLongValue("id"));
        });
    }
}
