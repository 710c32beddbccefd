/*
 * Tests feast filings. The cases cover the assistant and real-name forms with their shared steps
 * (host, dates, chef, materials), the required-field toasts, and rows that keep their own values
 * when rebound. They also cover the chef list waiting on a sync, the real-name history with
 * correction of a rejected filing, the audit list with approve, reject and pages of twenty, and
 * the assistant's history with paging, delete and filters. The helpers drive each form in the
 * order its screen asks, and submit checks the record the store gained, so both forms must produce
 * the same host, dates, chef and materials. filing copies seed record 4 into new records with a
 * chosen assistant, village, status and host, and the real-name identity is written to the
 * feast_account preferences before a screen is built.
 */
package com.drarovio.publish.ui.feast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.publish.R;
import com.drarovio.publish.adapter.FeastDateAdapter;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.common.view.ColorTextView;
import com.drarovio.publish.common.view.FormTextView;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dao.ChefInfoUtils;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.dialog.SelectChefDialog;
import com.drarovio.publish.struct.ChefInfo;
import com.drarovio.publish.struct.FeastDateInfo;
import com.drarovio.publish.ui.feast.backup.AssistantBackupActivity;
import com.drarovio.publish.ui.feast.backup.BackupDetailActivity;
import com.drarovio.publish.ui.feast.backup.RealNameBackupActivity;
import com.drarovio.publish.ui.feast.examine.ExamineListActivity;
import com.drarovio.publish.ui.feast.history.AssistantBackupHistoryFragment;
import com.drarovio.publish.ui.feast.history.RealNameBackupHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Store;

/** Filings: assistant 3 (town 111) files, audits and keeps the history; real-name users file by name and phone. */
public class BackupTest extends FeastTest {

    /**
     * commit writes synchronously, so the screen built next can read the name and phone.
     */
    private static void realName(String name, String phone) {
        RuntimeEnvironment.getApplication().getSharedPreferences("feast_account", Context.MODE_PRIVATE).edit()
                .putString("real_name", name).putString("real_phone", phone).commit();
    }

    /** Adds a filing like seed record 4 (pending, real-name, 白鹭村, chef 2). */
    private static JSONObject filing(long assistant, String name, long village, int status, String hoster) {
        // The copy keeps record 4 itself untouched, and removing the id lets the store give the
        // new record its own id.
        JSONObject o = Store.copy(Store.find("records", 4));
        o.remove("id");
        o.put("feast_assistant_id", assistant);
        o.put("name", name);
        o.put("village_id", village);
        o.put("status_flag", status);
        o.put("hoster", hoster);
        return Store.add("records", o);
    }

    private static RecyclerView list(Activity a) {
        return ((SwipeRecyclerView) a.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
    }

    private static void waitRows(RecyclerView list, int n) {
        waitFor(() -> list.getAdapter().getItemCount() == n);
    }

    private static View rowWith(RecyclerView list, String text) {
        // The match's index is used as a child index, so the wanted row must be among the children
        // laid out from the top.
        for (int i = 0; i < rows(list).size(); i++) {
            if (rows(list).get(i).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + rows(list));
    }

    /** The name shown on a row, the list scrolled to it. */
    private static String name(RecyclerView list, int pos) {
        // Scrolling and then calling rows forces a layout, so the holder for pos exists when it is
        // read.
        list.scrollToPosition(pos);
        rows(list);
        return ((FormTextView) list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.item_name)).getText();
    }

    /** Scrolls the list to its end and pulls it up, as a user asks for the next page. */
    private static void pullUp(Activity a) {
        // Moving to the last row first makes the drag below act as a request for the next page.
        name(list(a), list(a).getAdapter().getItemCount() - 1);
        View layout = a.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // An upward drag from y 300 to y 100, 200 pixels, stamped with the current uptime.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 100, e[1], 0);
            layout.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        // Returns the first dialog of the type that is still showing, skipping any of that type
        // already dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Village 柳湾村 and the host, as the form asks first. */
    private static void fillHost(Activity a) {
        // The area picker opens as the latest dialog, and its three lists are picked from top to
        // bottom.
        tapField(a, R.id.backup_villagetown);
        Dialog areas = ShadowDialog.getLatestDialog();
        tapRow(areas.findViewById(R.id.recyclerView1), "东湖区");
        tapRow(areas.findViewById(R.id.recyclerView2), "白鹭镇");
        tapRow(areas.findViewById(R.id.recyclerView3), "柳湾村");
        type(a, R.id.backup_hostName, "孙小梅");
        type(a, R.id.backup_hostPhone, "13700000009");
        type(a, R.id.backup_hostAddress, "柳湾村五组2号");
    }

    /** Today at noon (10 desks, 100 people) and tomorrow evening (5, 50). */
    private static void pickDates(Activity a) {
        tapField(a, R.id.backup_hostTime);
        Dialog dates = ShadowDialog.getLatestDialog();
        RecyclerView days = dates.findViewById(R.id.dialog_recyclerview);
        // Calling rows lays out the day rows, so getChildAt can reach the first two.
        rows(days);
        String[][] picks = {{"10", "100"}, {"5", "50"}};
        for (int i = 0; i < 2; i++) {
            View day = days.getChildAt(i);
            // Row 0 gets the noon box and row 1 the evening box, each followed by that day's desk
            // and people counts.
            day.findViewById(i == 0 ? R.id.item_noon : R.id.item_night).performClick();
            ((EditText) day.findViewById(R.id.item_deskCount)).setText(picks[i][0]);
            ((EditText) day.findViewById(R.id.item_peopleCount)).setText(picks[i][1]);
        }
        dates.findViewById(R.id.dialog_confirm).performClick();
    }

    /** Chef 吴建华 and meat from the village farmers. */
    private static void pickChefAndMaterials(Activity a) {
        tapField(a, R.id.backup_chefName);
        RecyclerView chefs = shown(SelectChefDialog.class).findViewById(R.id.dialog_recyclerview);
        // The chef dialog loads its list, and ten chefs are expected before the pick.
        waitFor(() -> chefs.getAdapter().getItemCount() == 10);
        tapRow(chefs, "吴建华");
        tapField(a, R.id.backup_materialSource);
        Dialog sources = ShadowDialog.getLatestDialog();
        RecyclerView materials = sources.findViewById(R.id.dialog_recyclerview);
        rows(materials);
        // Only the first material row is checked and given a source.
        materials.getChildAt(0).findViewById(R.id.item_checkbox).performClick();
        ((EditText) materials.getChildAt(0).findViewById(R.id.item_content)).setText("本村养殖户");
        sources.findViewById(R.id.dialog_confirm).performClick();
    }

    private static JSONObject submit(Activity a) {
        // The count taken before the submit is the index the new record will take, since the store
        // appends it.
        int before = Store.list("records").size();
        a.findViewById(R.id.backup_submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Store.list("records").size());
        JSONObject saved = Store.list("records").get(before);
        assertEquals(1113, saved.getIntValue("village_id"));
        assertEquals(2, saved.getIntValue("feast_chef_id"));
        assertEquals("孙小梅", saved.getString("hoster"));
        assertEquals("婚宴", saved.getString("source"));
        assertEquals(2, saved.getIntValue("host_days"));
        // Totals are summed over the two days: 10 + 5 desks and 100 + 50 people.
        assertEquals(15, saved.getIntValue("desk_count"));
        assertEquals(150, saved.getIntValue("people_count"));
        // extras holds the per-day list as a JSON string, in the order the days were picked.
        JSONArray days = JSONArray.parseArray(saved.getString("extras"));
        assertEquals("中午", days.getJSONObject(0).getString("MealTimes"));
        assertEquals(5, days.getJSONObject(1).getIntValue("DeskCount"));
        // Spaces are stripped so the comparison ignores formatting, and only the checked material
        // appears.
        assertEquals("[{\"Material\":\"肉类\",\"Sources\":\"本村养殖户\"}]", saved.getString("content").replace(" ", ""));
        return saved;
    }

    @Test
    public void fileAsAssistant() {
        AssistantBackupActivity a = Robolectric.buildActivity(AssistantBackupActivity.class).setup().get();
        fillHost(a);
        pickDates(a);
        pickChefAndMaterials(a);
        JSONObject saved = submit(a);
        // An assistant's filing carries assistant id 3 and status 1, while a real-name filing
        // below carries 0 for both.
        assertEquals(3, saved.getIntValue("feast_assistant_id"));
        assertEquals(1, saved.getIntValue("status_flag"));
    }

    @Test
    public void fileAsRealNameUser() {
        realName("孙小梅", "13700000009");
        RealNameBackupActivity a = Robolectric.buildActivity(RealNameBackupActivity.class,
                new Intent().putExtra("Type", 1)).setup().get();
        fillHost(a);
        pickDates(a);
        pickChefAndMaterials(a);
        JSONObject saved = submit(a);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(0, saved.getIntValue("feast_assistant_id"));
        // The name and phone come from the stored real-name identity, not from the host fields.
        assertEquals("孙小梅 13700000009 0", saved.getString("name") + " " + saved.getString("phone") + " " + saved.getIntValue("status_flag"));
    }

    @Test
    public void emptyRequiredFieldGivesItsToastAndSendsNothing() {
        // the address's label breaks its line, its toast doesn't (both forms)
        realName("孙小梅", "13700000009");
        RealNameBackupActivity realName = Robolectric.buildActivity(RealNameBackupActivity.class,
                new Intent().putExtra("Type", 1)).setup().get();
        fillHost(realName);
        // Clearing only the address after a full host fill makes it the one missing field.
        type(realName, R.id.backup_hostAddress, "");
        realName.findViewById(R.id.backup_submit).performClick();
        assertEquals("举办地址不能为空", ShadowToast.getTextOfLatestToast());
        AssistantBackupActivity a = Robolectric.buildActivity(AssistantBackupActivity.class).setup().get();
        fillHost(a);
        type(a, R.id.backup_hostAddress, "");
        a.findViewById(R.id.backup_submit).performClick();
        assertEquals("举办地址不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.backup_hostAddress, "柳湾村五组2号");
        a.findViewById(R.id.backup_submit).performClick();
        // The checks run in order: once the address is back, the dates are the next missing field,
        // and after them the chef.
        assertEquals("宴席日期不能为空", ShadowToast.getTextOfLatestToast());
        pickDates(a);
        a.findViewById(R.id.backup_submit).performClick();
        assertEquals("厨师不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The store still holds only its five seed records, so no failed submit sent anything.
        assertEquals(5, Store.list("records").size());
    }

    // a row bound to another day or material, as a scroll does, shows that one's values and edits only it
    @Test
    public void aRowBoundAgainShowsItsOwnDayOrMaterial() {
        AssistantBackupActivity a = Robolectric.buildActivity(AssistantBackupActivity.class).setup().get();
        tapField(a, R.id.backup_hostTime);
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recyclerview);
        rows(days);
        RecyclerView.ViewHolder row = days.findViewHolderForAdapterPosition(0);
        CheckBox noon = row.itemView.findViewById(R.id.item_noon);
        EditText desks = row.itemView.findViewById(R.id.item_deskCount);
        noon.performClick();
        desks.setText("10");
        ((RecyclerView.Adapter) days.getAdapter()).bindViewHolder(row, 6);
        assertEquals("false ", noon.isChecked() + " " + desks.getText());
        // This edit now goes to day 6, not to day 0.
        desks.setText("5");
        ((RecyclerView.Adapter) days.getAdapter()).bindViewHolder(row, 0);
        // Binding back to position 0 restores that day's noon box and its 10 desks.
        assertEquals("true 10", noon.isChecked() + " " + desks.getText());
        List<FeastDateInfo> picked = ((FeastDateAdapter) days.getAdapter()).getList();
        // The adapter's list confirms day 0 kept noon and 10, and day 6 got 5.
        assertEquals("中午 10 5", picked.get(0).getMealTimes() + " " + picked.get(0).getDeskCount() + " " + picked.get(6).getDeskCount());

        tapField(a, R.id.backup_materialSource);
        RecyclerView materials = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recyclerview);
        rows(materials);
        row = materials.findViewHolderForAdapterPosition(0);
        EditText sources = row.itemView.findViewById(R.id.item_content);
        sources.setText("本村养殖户");
        ((RecyclerView.Adapter) materials.getAdapter()).bindViewHolder(row, 4);
        // Material 4 has no source yet, so the reused field shows empty.
        assertEquals("", sources.getText().toString());
        sources.setText("镇农贸市场");
        ((RecyclerView.Adapter) materials.getAdapter()).bindViewHolder(row, 0);
        assertEquals("本村养殖户", sources.getText().toString());
    }

    // with no chefs stored yet the list waits for the sync; its loading can be cancelled, and the list fills once the sync lands
    @Test
    public void theChefListsLoadingCanBeCancelledWhileItWaitsForTheSync() {
        ChefInfoUtils chefs = new ChefInfoUtils();
        // Inserting an empty list leaves no chefs stored, as if no sync had run yet.
        chefs.insert(new ArrayList<>());
        waitFor(() -> chefs.getChefList(false).isEmpty());
        AssistantBackupActivity a = Robolectric.buildActivity(AssistantBackupActivity.class).setup().get();
        tapField(a, R.id.backup_chefName);
        waitFor(LoadingDialog::isShowing);
        // Back on the loading dialog cancels it, and three idle seconds show that it does not
        // return.
        ShadowDialog.getLatestDialog().onBackPressed();
        seconds(3);
        assertFalse(LoadingDialog.isShowing());
        // the sync lands: the list fills
        chefs.insert(Collections.singletonList(JsonUtils.parseObject(Store.find("chefs", 2).toJSONString(), ChefInfo.class)));
        RecyclerView list = shown(SelectChefDialog.class).findViewById(R.id.dialog_recyclerview);
        waitFor(() -> {
            // Each check first idles the looper for a second, so posted work gets time to run.
            seconds(1);
            return list.getAdapter().getItemCount() == 1;
        });
    }

    private static void seconds(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    @Test
    public void myFilingsAndTheCorrectionOfARejectedOne() {
        // This identity owns seed record 5, a rejected filing with its reason.
        realName("钱进", "13700000005");
        RealNameBackupHistoryActivity a = Robolectric.buildActivity(RealNameBackupHistoryActivity.class).setup().get();
        RecyclerView list = list(a);
        waitRows(list, 1);
        assertTrue(rows(list).get(0).endsWith("柳湾村 钱进 审核状态：未通过（厨师健康证明即将到期，请更换厨师后重新报备） "));

        // the rejected filing opens for correction with its chef and counts, and goes back to audit
        list.getChildAt(0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        // The rejected filing opens for a result with request code 10006 and Type 2.
        assertEquals(10006, open.requestCode);
        assertEquals(2, open.intent.getIntExtra("Type", 0));
        RealNameBackupActivity edit = Robolectric.buildActivity(RealNameBackupActivity.class, open.intent).setup().get();
        type(edit, R.id.backup_hostAddress, "柳湾村二组9号");
        edit.findViewById(R.id.backup_submit).performClick();
        waitFor(edit::isFinishing);
        JSONObject saved = Store.find("records", 5);
        // Chef 4 and the counts 6 and 60 are kept from the filing, while the status goes back to 0
        // and the remark is cleared.
        assertEquals("柳湾村二组9号 4 6 60 0 ", saved.getString("host_address") + " " + saved.getIntValue("feast_chef_id") + " "
                + saved.getIntValue("desk_count") + " " + saved.getIntValue("people_count") + " "
                + saved.getIntValue("status_flag") + " " + saved.getString("remark"));

        // the list shows it pending again; a pending filing opens read-only
        shadowOf(a).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitFor(() -> rows(list).get(0).endsWith("审核状态：待审核 "));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BackupDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A pending filing opens the detail screen with Type 3.
        assertEquals(3, detail.getIntExtra("Type", 0));
    }

    /** Opens the row's filing for audit as the list does, and returns the detail screen. */
    private static BackupDetailActivity openForAudit(ExamineListActivity a, String name, ShadowActivity.IntentForResult[] open) {
        // The array carries the captured intent back to the caller, which needs it to return the
        // result to the list.
        rowWith(list(a), name).performClick();
        open[0] = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10006, open[0].requestCode);
        return Robolectric.buildActivity(BackupDetailActivity.class, open[0].intent).setup().get();
    }

    @Test
    public void auditApproveOrRejectWithAReason() {
        // A pending filing in village 1112, inside assistant 3's town.
        filing(0, "孙小梅", 1112, 0, "孙小梅");
        filing(0, "周八", 1211, 0, "周八");   // another town's: not assistant 3's to audit
        ExamineListActivity a = Robolectric.buildActivity(ExamineListActivity.class).setup().get();
        RecyclerView list = list(a);
        // Two rows appear: this filing and the seed's pending one.
        waitRows(list, 2);
        ShadowActivity.IntentForResult[] open = new ShadowActivity.IntentForResult[1];

        BackupDetailActivity detail = openForAudit(a, "赵红", open);
        assertEquals("吴建华", ((ColorTextView) detail.findViewById(R.id.backup_chefName)).getText());
        detail.findViewById(R.id.backup_examine_btn_yes).performClick();
        waitFor(detail::isFinishing);
        // Approving sets status 1 on record 4.
        assertEquals(1, Store.find("records", 4).getIntValue("status_flag"));
        shadowOf(a).receiveResult(open[0].intent, shadowOf(detail).getResultCode(), null);
        // The approved filing leaves the list, which shows only pending filings.
        waitFor(() -> rows(list).size() == 1 && rows(list).get(0).contains("孙小梅"));

        detail = openForAudit(a, "孙小梅", open);
        detail.findViewById(R.id.backup_examine_btn_no).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_content)).setText(" 厨师证件不全 ");
        reason.findViewById(R.id.btnConfirm).performClick();
        waitFor(detail::isFinishing);
        // Rejecting stores status 2 and the reason on record 6, the first filing this test added.
        assertEquals("2 厨师证件不全", Store.find("records", 6).getIntValue("status_flag") + " " + Store.find("records", 6).getString("remark"));
        shadowOf(a).receiveResult(open[0].intent, shadowOf(detail).getResultCode(), null);
        waitRows(list, 0);
    }

    @Test
    public void auditButtonsOnlyForPendingFilingsOpenedForAudit() {
        JSONObject record = Store.copy(Store.find("records", 4));
        // Each case is Type, status and expected visibility: only Type 2 with status 0 shows the
        // audit buttons.
        for (int[] c : new int[][]{{2, 0, View.VISIBLE}, {2, 1, View.GONE}, {2, 2, View.GONE}, {3, 0, View.GONE}}) {
            record.put("status_flag", c[1]);
            BackupDetailActivity detail = Robolectric.buildActivity(BackupDetailActivity.class, new Intent()
                    .putExtra("Type", c[0]).putExtra("Json", record.toJSONString())).setup().get();
            assertEquals(c[0] + "/" + c[1], c[2], detail.findViewById(R.id.backup_examine_layout).getVisibility());
        }
    }

    @Test
    public void auditListPagesByTwentyAndStartsAgainAfterAnAudit() {
        // 44 added filings plus the seed's pending one make 45 rows, which arrive as pages of 20,
        // 20 and 5.
        for (int i = 1; i <= 44; i++) filing(0, String.format("申报人%02d", i), 1113, 0, "户主");
        ExamineListActivity a = Robolectric.buildActivity(ExamineListActivity.class).setup().get();
        RecyclerView list = list(a);
        waitRows(list, 20);
        pullUp(a);
        waitRows(list, 40);
        pullUp(a);
        waitRows(list, 45);
        // pages 0, 1 and 2 in turn, newest first, none skipped
        for (int[] c : new int[][]{{0, 44}, {19, 25}, {20, 24}, {39, 5}, {40, 4}, {43, 1}}) {
            assertEquals(String.format("申报人%02d", c[1]), name(list, c[0]));
        }
        // Position 44 is the oldest row, the pending seed filing.
        assertEquals("赵红", name(list, 44));

        ShadowActivity.IntentForResult[] open = new ShadowActivity.IntentForResult[1];
        // Scrolls back to the top so the newest row is laid out for rowWith.
        name(list, 0);
        BackupDetailActivity detail = openForAudit(a, "申报人44", open);
        detail.findViewById(R.id.backup_examine_btn_yes).performClick();
        waitFor(detail::isFinishing);
        shadowOf(a).receiveResult(open[0].intent, Activity.RESULT_OK, null);
        // After the audit the list starts again from page 0: 20 rows, with filing 43 now the
        // newest.
        waitFor(() -> rows(list).size() == 20 && rows(list).get(0).contains("申报人43"));
    }

    @Test
    public void filingHistoryPagesFiltersOpensAndDeletes() {
        // Twenty approved filings by assistant 5 in village 1112, each under its own host name.
        for (int i = 1; i <= 20; i++) filing(5, "", 1112, 1, String.format("户主%02d", i));
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted in a bare FragmentActivity, and commitNow attaches it before the
        // list is read.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AssistantBackupHistoryFragment()).commitNow();
        RecyclerView list = list(a);
        waitRows(list, 20);
        assertTrue(rows(list).get(0).endsWith("荷塘村 户主20 陈明 "));
        pullUp(a);
        // The second page holds this assistant's two seed filings, making 22 rows.
        waitRows(list, 22);
        assertTrue(rows(list).get(21).endsWith("白鹭村 张大山 刘芳 "));

        // a long press deletes after the confirm, and the list starts again from its first page
        rowWith(list, "户主20").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted filing has id 25, the five seeds plus twenty.
        assertNull(Store.find("records", 25));
        // After the delete, the first page reloads: 20 rows, with host 19 now the newest.
        waitFor(() -> rows(list).size() == 20 && rows(list).get(0).contains("户主19"));

        // a tap opens the filing read-only
        rowWith(list, "李四海").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BackupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("Type", 0));

        // one filter at a time: by host name, by village, by host name again, then the same village again
        EditText search = a.findViewById(R.id.areasearch_edit);
        // Running both filters twice shows that going back to a filter already used still applies
        // it, instead of keeping the other filter's results.
        for (int i = 0; i < 2; i++) {
            search.setText("李四");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            waitFor(() -> rows(list).size() == 1 && rows(list).get(0).contains("李四海"));
            a.findViewById(R.id.areasearch_td).performClick();
            tapRow(a.findViewById(R.id.recyclerView1), "东湖区");
            tapRow(a.findViewById(R.id.recyclerView2), "白鹭镇");
            tapRow(a.findViewById(R.id.recyclerView3), "白鹭村");
            // The village filter replaces the name search, so the one row left is another host's
            // filing.
            waitFor(() -> rows(list).size() == 1 && rows(list).get(0).contains("张大山"));
        }
    }
}
