/*
 * Tests the statistics of filings and guidance for last calendar year, per area and per assistant.
 * Records are added with StatisticsRulesTest.filing and a guidance entry with Store.add. The area
 * test moves the menu to last year's second quarter by dragging the year and quarter pickers,
 * checks the counts for filings and then for guidance, and checks the extras passed to a village's
 * detail screen. The assistant test starts that detail screen for one month and follows on to one
 * filing's detail.
 */
package com.drarovio.publish.ui.feast;

import static com.drarovio.publish.ui.feast.StatisticsRulesTest.filing;
import static com.drarovio.publish.ui.feast.StatisticsRulesTest.list;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.publish.R;
import com.drarovio.publish.adapter.StatisticsAdapter;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.ui.feast.backup.BackupDetailActivity;
import com.drarovio.publish.ui.feast.statistic.BackupByAssistantActivity;
import com.drarovio.publish.ui.feast.statistic.StatisticsActivity;
import com.drarovio.publish.ui.feast.statistic.StatisticsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.Arrays;

import backend.Store;

/** Statistics of filings and guidance for town 111 (assistant 3), per area and per assistant, last year. */
public class StatisticsTest extends FeastTest {

    /**
     * Last year is used so every filing built from it is in the past, whatever the day the tests
     * run.
     */
    private static final int YEAR = LocalDate.now().getYear() - 1;

    /** Drags a picker by whole items: a positive count moves the finger down, to earlier items. */
    private static void drag(View picker, int items) {
        // All three events share one down time; the finger starts at y 200 and ends items × 40dp
        // lower, so items 1 moves 40dp down and items -1 moves 40dp up, at a fixed x of 50.
        long t = SystemClock.uptimeMillis();
        float y = 200, to = y + items * DisplayUtils.dp2px(40);
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            // The event type sits in a float array beside the y value, so it is cast back to int;
            // the meta state is 0.
            MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], 50, e[1], 0);
            picker.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    @Test
    public void countsPerAreaForAQuarterAndOpensAVillage() {
        filing(4, 1111, YEAR + "-05-10 09:00:00");
        filing(4, 1111, YEAR + "-11-02 10:00:00");
        // Both filings of village 1113 fall in the quarter, but 柳湾村 is expected to show 1 below,
        // so this filing, with status_flag 0, must not be counted.
        filing(3, 1113, YEAR + "-05-20 10:00:00").put("status_flag", 0);
        // 23:00 on 30 June still falls in the second quarter, while the 2 November filing in
        // village 1111 falls in the fourth, leaving 白鹭村 at 1.
        filing(3, 1113, YEAR + "-06-30 23:00:00");
        // Guidance by assistant 5 in village 1112 (荷塘村) in June, which shows only under 现场指导.
        Store.add("guides", new JSONObject().fluentPut("feast_assistant_id", 5).fluentPut("village_id", 1112)
                .fluentPut("log_time", YEAR + "-06-01 08:00:00"));

        Activity a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // Four rows: the town and then its three villages.
        waitFor(() -> list(a).getAdapter().getItemCount() == 4);
        // last year, 二季度 (the quarter picker starts on this quarter)
        a.findViewById(R.id.statisticsmenu_td2).performClick();
        tapRow(a.findViewById(R.id.recyclerView), "季度统计");
        // One item down moves the year picker to the previous year.
        drag(a.findViewById(R.id.yearPicker), 1);
        // (month - 1) / 3 is this quarter counted from 0, and one less gives the steps back to
        // quarter 2: in October (10 - 1) / 3 = 3, so it drags 2 items; in January the result is
        // -1, which drags up from quarter 1.
        drag(a.findViewById(R.id.quarterPicker), (LocalDate.now().getMonthValue() - 1) / 3 - 1);
        a.findViewById(R.id.btnOk).performClick();
        // The town row is the sum of its villages, 1 + 0 + 1 = 2, and each row's text ends with a
        // space.
        waitFor(() -> rows(list(a)).equals(Arrays.asList("白鹭镇 2 ", "白鹭村 1 ", "荷塘村 0 ", "柳湾村 1 ")));

        a.findViewById(R.id.statisticsmenu_td1).performClick();
        tapRow(a.findViewById(R.id.statisticsmenu_rv1), "现场指导");
        waitFor(() -> rows(list(a)).equals(Arrays.asList("白鹭镇 1 ", "白鹭村 0 ", "荷塘村 1 ", "柳湾村 0 ")));
        // A village with 0 guidance opens nothing when tapped.
        tapRow(list(a), "白鹭村");
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        tapRow(list(a), "荷塘村");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StatisticsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1112, next.getIntExtra("village_id", 0));
        // search_type 5 goes with 现场指导 here; the assistant test below passes 4 for filings.
        assertEquals(5, next.getIntExtra("search_type", 0));
        // The quarter is sent as the year's first month together with the Quarter2 show type, as
        // the menu's payload does.
        assertEquals(YEAR + "-01", next.getStringExtra("search_time"));
        assertEquals(StatisticsAdapter.ShowType.Quarter2, next.getIntExtra("show_type", 0));
        assertEquals("荷塘村." + YEAR + "年二季度.现场指导", next.getStringExtra("title"));
    }

    @Test
    public void countsPerAssistantAndListsTheirFilings() {
        // Two May filings by assistant 4, in 1111 and 1113, and one at 09:00 on 1 June, just past
        // the month's end.
        filing(4, 1111, YEAR + "-05-10 09:00:00");
        filing(4, 1113, YEAR + "-05-31 18:00:00");
        filing(4, 1111, YEAR + "-06-01 09:00:00");
        Intent intent = new Intent().putExtra("title", "白鹭村").putExtra("search_type", 4).putExtra("village_id", 1111)
                .putExtra("search_time", YEAR + "-05").putExtra("show_type", StatisticsAdapter.ShowType.Month);
        Activity a = Robolectric.buildActivity(StatisticsDetailActivity.class, intent).setup().get();
        waitFor(() -> rows(list(a)).equals(Arrays.asList("刘芳 2 ")));

        tapRow(list(a), "刘芳");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BackupByAssistantActivity.class.getName(), next.getComponent().getClassName());
        // The intent the detail screen started is used as it is, so its extras alone decide what
        // the assistant's list shows.
        Activity byAssistant = Robolectric.buildActivity(BackupByAssistantActivity.class, next).setup().get();
        waitFor(() -> list(byAssistant).getAdapter().getItemCount() == 2);
        tapRow(list(byAssistant), "");
        assertEquals(BackupDetailActivity.class.getName(), shadowOf(byAssistant).getNextStartedActivity().getComponent().getClassName());
    }
}
