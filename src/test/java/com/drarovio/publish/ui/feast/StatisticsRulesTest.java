/*
 * Robolectric tests of the feast statistics screens: the list of chefs whose checkups have expired
 * or expire soon, the month bounds used when listing one assistant's filings, and the period
 * payload the statistics menu hands to its listener. The helpers work together: list pulls the
 * inner RecyclerView out of the SwipeRecyclerView, filing clones stored record 1 into "records"
 * with a new assistant, village and time, and chefs cuts each shown row down to its first word.
 * StatisticsTest imports list and filing statically, which is why those two are static and not
 * private.
 */
package com.drarovio.publish.ui.feast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.publish.R;
import com.drarovio.publish.adapter.StatisticsAdapter;
import com.drarovio.publish.common.view.StatisticsMenuView;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.ui.feast.backup.BackupDetailActivity;
import com.drarovio.publish.ui.feast.statistic.BackupByAssistantActivity;
import com.drarovio.publish.ui.feast.warning.WarningActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** Certificate warnings, and the rules of the statistics periods. */
public class StatisticsRulesTest extends FeastTest {

    /**
     * Casts whatever view carries swipeRecyclerView, so it only works on screens built around a
     * SwipeRecyclerView.
     */
    static RecyclerView list(Activity a) {
        return ((SwipeRecyclerView) a.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
    }

    /** A kept filing of an assistant, made at the given time (like seed record 1). */
    static JSONObject filing(long assistant, long village, String logTime) {
        // Only the copy is changed, so record 1 itself keeps its fields; dropping "id" keeps the
        // clone from carrying record 1's id into the add.
        JSONObject o = Store.copy(Store.find("records", 1));
        o.remove("id");
        o.put("feast_assistant_id", assistant);
        o.put("village_id", village);
        o.put("log_time", logTime);
        // The object Store.add returns is handed back, and StatisticsTest puts status_flag on it
        // after adding.
        return Store.add("records", o);
    }

    /** The names on the chef rows shown. */
    private static List<String> chefs(Activity a) {
        List<String> names = new ArrayList<>();
        // A row's text is split on spaces and its first word is taken as the name, so a name
        // holding a space would be cut short.
        for (String row : rows(list(a))) names.add(row.split(" ")[0]);
        return names;
    }

    // town 111's chefs: checkups 400 (expired), 20, 320 (expires in 45 days) and 345 (in 20) days ago
    @Test
    public void warnsOfExpiredAndExpiringCheckups() {
        // With the default filter exactly one chef shows; in the ages above, only the one checked
        // 400 days ago has already expired.
        Activity a = Robolectric.buildActivity(WarningActivity.class).setup().get();
        waitFor(() -> list(a).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("黄志强"), chefs(a));

        // The ages above fit a validity of 365 days (345 + 20, 320 + 45), so a 30-day window
        // catches only the checkup done 345 days ago, which expires in 20 days.
        a.findViewById(R.id.onemenu_td).performClick();
        tapRow(a.findViewById(R.id.onemenu_rv), "30天");
        waitFor(() -> chefs(a).equals(Arrays.asList("何红梅")));

        a.findViewById(R.id.onemenu_td).performClick();
        // A 60-day window adds the checkup done 320 days ago, which expires in 45 days; the one
        // done 20 days ago falls in neither window.
        tapRow(a.findViewById(R.id.onemenu_rv), "60天");
        waitFor(() -> chefs(a).equals(Arrays.asList("郑国平", "何红梅")));
    }

    /**
     * Opens assistant 4's filings for one month, showing it as a month, and hands the activity
     * back only after its list has rows.
     */
    private static Activity byAssistantMonth(String month) {
        Intent intent = new Intent().putExtra("assistant_id", 4).putExtra("title", "刘芳")
                .putExtra("search_time", month).putExtra("show_type", StatisticsAdapter.ShowType.Month);
        Activity a = Robolectric.buildActivity(BackupByAssistantActivity.class, intent).setup().get();
        waitFor(() -> list(a).getAdapter().getItemCount() > 0);
        return a;
    }

    // a month ends on its last day at 23:59:59, in February and in 30-day months too
    @Test
    public void monthEndsOnItsLastDay() {
        // The three filings straddle month ends: 29 February of the leap year 2024 at 20:00, 1
        // March exactly at midnight, and 30 April at 21:00.
        filing(4, 1113, "2024-02-29 20:00:00");
        filing(4, 1111, "2024-03-01 00:00:00");
        filing(4, 1111, "2024-04-30 21:00:00");

        Activity feb = byAssistantMonth("2024-02");
        // February shows one row, so the filing at 2024-03-01 00:00:00 is left out while the one
        // late on the 29th is kept.
        assertEquals(1, list(feb).getAdapter().getItemCount());
        assertTrue(rows(list(feb)).get(0).contains("柳湾村"));
        tapRow(list(feb), "");
        assertEquals(BackupDetailActivity.class.getName(), shadowOf(feb).getNextStartedActivity().getComponent().getClassName());

        // April keeps the filing from 21:00 on the 30th, the last day of a 30-day month.
        Activity apr = byAssistantMonth("2024-04");
        assertEquals(1, list(apr).getAdapter().getItemCount());
    }

    // StatisticsYQMView reads the clock through the instrumented System.currentTimeMillis
    @Test
    @Config(instrumentedPackages = "com.drarovio.publish.common.view.StatisticsYQMView")
    public void defaultsToTheQuarterAndPaddedMonthOfToday() {
        // Noon on 15 April 2024 in the local zone puts today in the second quarter and in month 4.
        SystemClock.setCurrentTimeMillis(LocalDateTime.of(2024, 4, 15, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The menu is built on its own, with null attributes, on a bare Activity, so no statistics
        // screen is involved.
        StatisticsMenuView menu = new StatisticsMenuView(a, null);
        List<Object> picked = new ArrayList<>();
        // Each confirm appends the objects passed to the listener, so one pick's payload can be
        // compared as a single list.
        menu.setOnClickListener((item, objects) -> picked.addAll(Arrays.asList(objects)));

        pick(menu, "季度统计");
        // A quarter pick passes type 2, the year's first month as "2024-01" and the quarter's
        // name, so the quarter travels in the name and not in the month string.
        assertEquals(Arrays.asList(2, "2024-01", "二季度"), picked);
        // Cleared so the month check sees only the month pick's payload.
        picked.clear();
        pick(menu, "月度统计");
        // A month pick passes type 1 and the month zero-padded, "2024-04" and not "2024-4".
        assertEquals(Arrays.asList(1, "2024-04"), picked);
    }

    /**
     * Opens the period menu, taps the row with the period's text and confirms; the lookups go
     * through the menu view because in the test above it is not part of any activity.
     */
    private static void pick(View menu, String period) {
        menu.findViewById(R.id.statisticsmenu_td2).performClick();
        tapRow(menu.findViewById(R.id.recyclerView), period);
        menu.findViewById(R.id.btnOk).performClick();
    }
}
