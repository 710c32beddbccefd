// Backend stand-in for the tests and the start command (not the real server): feast statistics
// counted from the kept filings ("records", status_flag 1) and the guidance records ("guides") by
// when they were made (log_time), per area and per assistant; one assistant's filings in a time
// window; and the chefs whose checkup (valid for one year) expires soon or has expired.
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class StatisticsRoutes {
    static final String API = FeastRoutes.API;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);
    private static final Predicate<JSONObject> KEPT = o -> o.getIntValue("status_flag") == 1;

    static void register(BackendServer s) {
        s.route(API + "/Statistic/feast_record", r -> byArea(r, "records", KEPT));
        s.route(API + "/Statistic/feast_guidance_result", r -> byArea(r, "guides", o -> true));
        s.route(API + "/Statistic/feast_record_assistant", r -> byAssistant(r, "records", KEPT));
        s.route(API + "/Statistic/feast_guidance_result_assistant", r -> byAssistant(r, "guides", o -> true));
        s.route(API + "/FeastRecord/list_by_assistant", r -> {
            LocalDateTime start, end;
            try {
                start = LocalDateTime.parse(r.param("start"), TIME);
                end = LocalDateTime.parse(r.param("end"), TIME);
            } catch (DateTimeParseException e) {
                return fail("时间格式不正确");
            }
            long assistant = r.longParam("feast_assistant_id", -1);
            List<JSONObject> all = Store.filter("records", KEPT.and(o -> o.getLongValue("feast_assistant_id") == assistant)
                    .and(o -> !logTime(o).isBefore(start) && !logTime(o).isAfter(end)));
            all.sort(Comparator.comparing(StatisticsRoutes::logTime).reversed());
            return ok(BackupRoutes.view(Store.page(all, r)));
        });
        // warning_days 30 or 60: still valid but expiring within that many days; -1: expired
        s.route(API + "/FeastChef/warning_list_by_feast_assistant", r -> {
            JSONObject me = FeastRoutes.assistant(r);
            if (me == null) return fail("助理不存在");
            int days = r.intParam("warning_days", -1);
            return ok(FeastRoutes.chefs(Store.filter("chefs", c -> FeastRoutes.under(FeastRoutes.area(c), FeastRoutes.area(me))
                    && warned(c.getString("checkup_date"), days))));
        });
    }

    /** Whether a checkup of that date (yyyy-MM-dd) falls in the warning window; it holds for a year. */
    private static boolean warned(String checkup, int days) {
        LocalDate date;
        try {
            date = LocalDate.parse(checkup);
        } catch (DateTimeParseException | NullPointerException e) {
            return false;
        }
        long left = ChronoUnit.DAYS.between(LocalDate.now(), date.plusYears(1));
        return days < 0 ? left <= 0 : left > 0 && left <= days;
    }

    /** The area asked for and every area below it, each above its children, with its counts. */
    private static Object byArea(BackendServer.Request r, String coll, Predicate<JSONObject> p) {
        YearMonth month = month(r);
        JSONObject root = Store.find("areas", r.longParam("village_id", -1));
        if (month == null) return fail("时间格式不正确");
        if (root == null) return fail("区域不存在");
        List<JSONObject> out = new ArrayList<>();
        tree(root, out);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : out) {
            long id = a.getLongValue("id");
            rows.add(row(a, Store.filter(coll, p.and(o -> FeastRoutes.under(FeastRoutes.area(o), id))), month));
        }
        return ok(rows);
    }

    /** The assistants of the area asked for, each with the counts of what they filed or guided. */
    private static Object byAssistant(BackendServer.Request r, String coll, Predicate<JSONObject> p) {
        YearMonth month = month(r);
        long area = r.longParam("village_id", -1);
        if (month == null) return fail("时间格式不正确");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : Store.filter("assistants", a -> FeastRoutes.under(FeastRoutes.area(a), area))) {
            long id = a.getLongValue("id");
            JSONObject row = row(a, Store.filter(coll, p.and(o -> o.getLongValue("feast_assistant_id") == id)), month);
            JSONObject at = Store.find("areas", FeastRoutes.area(a));
            row.put("level", at == null ? 0 : at.getIntValue("level"));
            rows.add(row);
        }
        return ok(rows);
    }

    private static void tree(JSONObject area, List<JSONObject> out) {
        out.add(area);
        for (JSONObject child : Store.filter("areas", a -> a.getLongValue("parent_id") == area.getLongValue("id"))) tree(child, out);
    }

    /** search_time as the app sends it, yyyy-MM: its year, the quarters of that year, and that month. */
    private static YearMonth month(BackendServer.Request r) {
        try {
            return YearMonth.parse(r.param("search_time"));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static JSONObject row(JSONObject named, List<JSONObject> items, YearMonth month) {
        int[] quarters = new int[4];
        int year = 0, inMonth = 0;
        for (JSONObject o : items) {
            YearMonth at = YearMonth.from(logTime(o));
            if (at.getYear() != month.getYear()) continue;
            year++;
            quarters[(at.getMonthValue() - 1) / 3]++;
            if (at.equals(month)) inMonth++;
        }
        JSONObject row = new JSONObject(true);
        row.put("id", named.getLongValue("id"));
        row.put("name", named.getString("name"));
        row.put("level", named.getIntValue("level"));
        row.put("year", year);
        row.put("first", quarters[0]);
        row.put("second", quarters[1]);
        row.put("third", quarters[2]);
        row.put("forth", quarters[3]);
        row.put("month", inMonth);
        return row;
    }

    /** When a filing or guidance record was made (yyyy-MM-dd HH:mm:ss, set by the server). */
    private static LocalDateTime logTime(JSONObject o) {
        return LocalDateTime.parse(o.getString("log_time"), TIME);
    }
}
