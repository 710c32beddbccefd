// Backend stand-in for the tests and the start command (not the real server): the records,
// held in memory and seeded from backend/seed.json on the class path.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
    // Seed dates relative to today (yyyy-MM-dd): "{today-N}" / "{today+N}" inside any string, and a
    // key "x_days_ago": N, which becomes "x_date" (e.g. checkup_days_ago -> checkup_date).
    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)\\}");
    private static final Map<String, List<JSONObject>> collections = new LinkedHashMap<>();
    private static JSONObject others = new JSONObject();

    /** Throws away every change and loads the seed again. */
    public static synchronized void reset() {
        JSONObject seed;
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed = (JSONObject) dates(seed);
        collections.clear();
        others = new JSONObject(true);
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof JSONArray) {
                List<JSONObject> list = new ArrayList<>();
                for (Object o : (JSONArray) e.getValue()) list.add((JSONObject) o);
                collections.put(e.getKey(), list);
            } else {
                others.put(e.getKey(), e.getValue());
            }
        }
    }

    private static Object dates(Object v) {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v, out = new JSONObject(true);
            for (Map.Entry<String, Object> e : o.entrySet()) {
                if (e.getKey().endsWith("_days_ago")) {
                    out.put(e.getKey().replace("_days_ago", "_date"), daysFromToday(-o.getIntValue(e.getKey())));
                } else {
                    out.put(e.getKey(), dates(e.getValue()));
                }
            }
            return out;
        }
        if (v instanceof JSONArray) {
            JSONArray out = new JSONArray();
            for (Object o : (JSONArray) v) out.add(dates(o));
            return out;
        }
        if (v instanceof String) {
            Matcher m = TODAY.matcher((String) v);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, daysFromToday(Integer.parseInt(m.group(1).replace("+", ""))));
            m.appendTail(sb);
            return sb.toString();
        }
        return v;
    }

    /** Today plus n days, as yyyy-MM-dd. */
    public static String daysFromToday(int n) {
        return LocalDate.now().plusDays(n).toString();
    }

    /** A non-list value of the seed ("configs", "version", "documents"). */
    public static synchronized JSONObject other(String key) {
        return others.getJSONObject(key);
    }

    /** The records of a collection, in order (a new list; the records themselves are live). */
    public static synchronized List<JSONObject> list(String coll) {
        return new ArrayList<>(collections.computeIfAbsent(coll, k -> new ArrayList<>()));
    }

    public static synchronized List<JSONObject> filter(String coll, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(coll)) if (p.test(o)) out.add(o);
        return out;
    }

    public static synchronized int count(String coll, Predicate<JSONObject> p) {
        return filter(coll, p).size();
    }

    public static synchronized JSONObject find(String coll, long id) {
        for (JSONObject o : list(coll)) if (o.getLongValue("id") == id) return o;
        return null;
    }

    public static synchronized long nextId(String coll) {
        long max = 0;
        for (JSONObject o : list(coll)) max = Math.max(max, o.getLongValue("id"));
        return max + 1;
    }

    /** Adds a record, giving it the next id when it has none; returns it. */
    public static synchronized JSONObject add(String coll, JSONObject o) {
        if (o.getLongValue("id") == 0) o.put("id", nextId(coll));
        collections.computeIfAbsent(coll, k -> new ArrayList<>()).add(o);
        return o;
    }

    public static synchronized boolean remove(String coll, long id) {
        return collections.computeIfAbsent(coll, k -> new ArrayList<>()).removeIf(o -> o.getLongValue("id") == id);
    }

    /** One page of a list: page_index counts from 0, page_size defaults to 20. */
    public static <T> List<T> page(List<T> all, BackendServer.Request r) {
        int size = Math.max(1, r.intParam("page_size", 20));
        int from = Math.max(0, r.intParam("page_index", 0)) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A shallow copy to add computed fields to, or to remove server-only ones from, before answering. */
    public static JSONObject copy(JSONObject o) {
        return new JSONObject(new LinkedHashMap<>(o));
    }
}
