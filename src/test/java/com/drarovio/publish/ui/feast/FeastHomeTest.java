/*
 * Robolectric tests for the public home screen and the management side. They cover the full sync
 * broadcast, the token sync that flags rows inside the logged-in assistant's area, and the
 * three-tab public pager. They also cover both login modes, the password change, and the
 * management menu, whose tiles depend on the login mode and the stored village level. Login writes
 * the identity into FeastAccount, whose values the menu tests set up or check. ManageMainActivity
 * takes its mode from the Type extra: 0 after an assistant login and 1 after a real-name login.
 * Waits poll wherever a background load or server call stands between an action and its check.
 */
package com.drarovio.publish.ui.feast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarovio.publish.R;
import com.drarovio.publish.adapter.MyPagerAdapter;
import com.drarovio.publish.common.keeper.FeastAccount;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.dao.AreaInfoUtils;
import com.drarovio.publish.dao.AssistantInfoUtils;
import com.drarovio.publish.dao.ChefInfoUtils;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.ChefInfo;
import com.drarovio.publish.ui.feast.assistant.AssistantEditActivity;
import com.drarovio.publish.ui.feast.assistant.AssistantListActivity;
import com.drarovio.publish.ui.feast.backup.AssistantBackupActivity;
import com.drarovio.publish.ui.feast.backup.RealNameBackupActivity;
import com.drarovio.publish.ui.feast.chef.ChefEditActivity;
import com.drarovio.publish.ui.feast.chef.ChefListActivity;
import com.drarovio.publish.ui.feast.examine.ExamineListActivity;
import com.drarovio.publish.ui.feast.guide.GuideConditionActivity;
import com.drarovio.publish.ui.feast.history.FeastHistoryActivity;
import com.drarovio.publish.ui.feast.history.RealNameBackupHistoryActivity;
import com.drarovio.publish.ui.feast.home.FeastHomeActivity;
import com.drarovio.publish.ui.feast.home.ManageMainActivity;
import com.drarovio.publish.ui.feast.login.FeastLoginActivity;
import com.drarovio.publish.ui.feast.statistic.StatisticsActivity;
import com.drarovio.publish.ui.feast.warning.WarningActivity;
import com.drarovio.publish.ui.news.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import backend.BackendServer;
import backend.Store;

/** The public directory, knowledge, login and the management menu. */
public class FeastHomeTest extends FeastTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void allSyncFillsTheTables() {
        AreaInfoUtils areas = new AreaInfoUtils();
        ChefInfoUtils chefs = new ChefInfoUtils();
        AssistantInfoUtils assistants = new AssistantInfoUtils();
        // All three tables are emptied first, by inserting empty lists and waiting until they read
        // empty, so the counts checked later can only come from the sync.
        areas.insert(new ArrayList<>());
        chefs.insert(new ArrayList<>());
        assistants.insert(new ArrayList<>());
        waitFor(() -> areas.getAreaList().isEmpty() && chefs.getChefList(false).isEmpty()
                && assistants.getAssistantList(false).isEmpty());

        // An explicit action.all broadcast to FeastReceiver starts the sync. The wait then expects
        // four areas, three villages under town 122, ten chefs and eight assistants.
        app().sendBroadcast(new Intent(app(), FeastReceiver.class).setAction("action.all"));
        waitFor(() -> areas.getAreaList().size() == 4 && areas.getVillages(122).size() == 3 && chefs.getChefList(false).size() == 10
                && assistants.getAssistantList(false).size() == 8);
        AreaInfo district = areas.getDistricts().get(0);
        assertEquals("东湖区", district.getName());
        // The sync also fills a per-district chef count, five for the first district.
        assertEquals(5, district.getChef_count());
    }

    @Test
    public void tokenSyncFlagsOnlyRowsUnderTheAssistantsVillage() {
        // 赵丽 (assistant 6) of 石门镇 (121) takes over from 张伟 of 白鹭镇
        new FeastAccount(app()).setAssistant(6, "赵丽", "13800000006", 121, 3);
        ChefInfoUtils chefs = new ChefInfoUtils();
        AssistantInfoUtils assistants = new AssistantInfoUtils();
        AreaInfoUtils areas = new AreaInfoUtils();
        // The menu is opened in assistant mode to start the sync; the waits after it check the
        // flagged rows.
        Robolectric.buildActivity(ManageMainActivity.class, new Intent().putExtra("Type", 0)).setup();
        // getChefList(true) holds only the flagged chefs, ids 6 and 7, while getChefList(false)
        // still counts all ten. ids sorts the ids, so row order does not matter.
        waitFor(() -> ids(chefs.getChefList(true)).equals("[6, 7]"));
        waitFor(() -> assistants.getAssistantList(true).size() == 1);
        assertEquals("孙强", assistants.getAssistantList(true).get(0).getName());
        // Together, the four token queries must give exactly five names in this order, covering
        // the city, the district, the town and that town's two villages.
        List<AreaInfo> scope = new ArrayList<>(areas.getTokenAreaList());
        scope.addAll(areas.getTokenTowns(11));
        scope.addAll(areas.getTokenTowns(12));
        scope.addAll(areas.getTokenVillages(121));
        List<String> names = new ArrayList<>();
        for (AreaInfo a : scope) names.add(a.getName());
        assertEquals(Arrays.asList("青山市", "西岭区", "石门镇", "石门村", "红岩村"), names);
        assertEquals(10, chefs.getChefList(false).size());
    }

    /**
     * Returns the ids as a sorted set written as text, so the comparison ignores order and
     * duplicates.
     */
    private static String ids(List<ChefInfo> list) {
        TreeSet<Long> ids = new TreeSet<>();
        for (ChefInfo c : list) ids.add(c.getId());
        return ids.toString();
    }

    /**
     * Switches the pager to a tab and returns that tab's fragment view. The always-true waitFor
     * gives the switch a turn to settle before getView is read.
     */
    private static View page(FeastHomeActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        waitFor(() -> true);
        return ((MyPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void publicDirectoryListsCountsAndFilters() {
        FeastHomeActivity activity = Robolectric.buildActivity(FeastHomeActivity.class).setup().get();
        View chefsPage = page(activity, 0);
        RecyclerView chefs = chefsPage.findViewById(R.id.recyclerview);
        waitFor(() -> chefs.getAdapter().getItemCount() == 10);
        EditText chefSearch = chefsPage.findViewById(R.id.areasearch_edit);
        // A phone fragment narrows the ten public chefs down to one row.
        chefSearch.setText("0010");
        chefSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, chefs.getAdapter().getItemCount());
        // the public rows open nothing
        tapRow(chefs, "宋大海");
        assertNull(shadowOf(activity).getNextStartedActivity());

        View page = page(activity, 1);
        RecyclerView list = page.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        // On the assistants tab, the district column lists each area with a count in brackets,
        // with the city first.
        page.findViewById(R.id.areasearch_td).performClick();
        RecyclerView districts = page.findViewById(R.id.recyclerView1);
        assertEquals(Arrays.asList("青山市(8) ", "东湖区(4) ", "西岭区(2) ", "南溪县(1) "), rows(districts));
        tapRow(districts, "西岭区");
        tapRow(page.findViewById(R.id.recyclerView2), "石门镇");
        tapRow(page.findViewById(R.id.recyclerView3), "石门村");
        assertEquals(Collections.singletonList("孙强 13800000007 村食品安全信息员 石门村 "), rows(list));
        // The search finds an assistant from a different village than the one just chosen, which
        // shows that the keyword searches the whole list rather than only the filtered area.
        EditText search = page.findViewById(R.id.areasearch_edit);
        search.setText("周敏");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Collections.singletonList("周敏 13800000008 村食品安全信息员 清河村 "), rows(list));
        tapRow(list, "周敏");
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(FeastLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knowledgeTabLoadsOnceAndOpensTheArticle() throws Exception {
        FeastHomeActivity activity = Robolectric.buildActivity(FeastHomeActivity.class).setup().get();
        // Three tabs: chefs (0), assistants (1) and knowledge (2).
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        RecyclerView list = page(activity, 2).findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(rows(list).get(0).startsWith("农村集体聚餐报备须知 举办5桌以上"));

        // a new article on the server: the tab shown again keeps what it loaded
        Store.add("nous", Store.copy(Store.find("nous", 1)).fluentPut("id", 0));
        page(activity, 0);
        page(activity, 2);
        // The sleep lets any reload happen before the count is checked, and the list must still
        // hold three articles.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(3, list.getAdapter().getItemCount());

        tapRow(list, "乡村厨师健康管理要求");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("Html");
        // The article opens in WebviewActivity with the server base plus its upload path under
        // "Html". Reading that URL shows that the server really serves the page.
        assertEquals(BackendServer.base() + "/Uploads/Nous/nous2.html", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("持有效健康证明上岗"));
        }
    }

    /**
     * Fills phone and password and taps submit. Callers wait for the outcome themselves, because
     * the check goes through the server.
     */
    private static FeastLoginActivity login(String phone, String password) {
        FeastLoginActivity activity = Robolectric.buildActivity(FeastLoginActivity.class).setup().get();
        type(activity, R.id.login_phone, phone);
        type(activity, R.id.login_password, password);
        activity.findViewById(R.id.login_submit).performClick();
        return activity;
    }

    /**
     * Using -1 as the default means a missing Type extra fails the comparison instead of matching
     * 0.
     */
    private static void assertOpensMenu(Activity activity, int type) {
        Intent menu = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageMainActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(type, menu.getExtras().getInt("Type", -1));
    }

    @Test
    public void assistantLogsIn() {
        FeastLoginActivity activity = login("13800000007", "123456");
        waitFor(activity::isFinishing);
        assertOpensMenu(activity, 0);
        // A successful login stores the assistant's id, name, phone, village id and level in
        // FeastAccount.
        FeastAccount account = new FeastAccount(activity);
        assertEquals(7, account.getAssisantId());
        assertEquals("孙强", account.getName());
        assertEquals("13800000007", account.getPhone());
        assertEquals(1211, account.getVillageId());
        assertEquals(4, account.getVillageLevel());
    }

    @Test
    public void realNameFilerLogsIn() {
        FeastLoginActivity activity = Robolectric.buildActivity(FeastLoginActivity.class).setup().get();
        // Real-name mode hides the password field. An empty name is refused with a toast. Once the
        // name is filled, the menu opens in mode 1 with no wait, and the name and phone are
        // stored.
        activity.findViewById(R.id.login_mode_realname).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.login_password).getVisibility());
        type(activity, R.id.login_phone, "13912345678");
        activity.findViewById(R.id.login_submit).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.login_name, "钱多多");
        activity.findViewById(R.id.login_submit).performClick();
        assertOpensMenu(activity, 1);
        assertEquals("钱多多", new FeastAccount(activity).getRealName());
        assertEquals("13912345678", new FeastAccount(activity).getRealPhone());
    }

    @Test
    public void wrongPasswordIsRefused() {
        FeastLoginActivity activity = login("13800000003", "654321");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void changedPasswordWorksAtNextLogin() {
        FeastLoginActivity activity = Robolectric.buildActivity(FeastLoginActivity.class).setup().get();
        type(activity, R.id.login_phone, "13800000004");
        type(activity, R.id.login_password, "123456");
        type(activity, R.id.login_new_password, "abc888");
        // login_change sends the current and new passwords. After it succeeds, the old password
        // must fail and the new one must log in.
        activity.findViewById(R.id.login_change).performClick();
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        FeastLoginActivity old = login("13800000004", "123456");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
        FeastLoginActivity again = login("13800000004", "abc888");
        waitFor(again::isFinishing);
        assertOpensMenu(again, 0);
    }

    private static ManageMainActivity menu(int type) {
        return Robolectric.buildActivity(ManageMainActivity.class, new Intent().putExtra("Type", type)).setup().get();
    }

    @Test
    public void menuTilesOpenTheirScreens() {
        // In assistant mode the first row is a header with the account's name and phone, and the
        // tiles follow it.
        ManageMainActivity activity = menu(0);
        assertEquals("协管员工作台", ((android.widget.TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals("姓名：张伟 电话：13800000003 ", rows(list).get(0));
        Object[][] tiles = {{"厨师登记", ChefEditActivity.class}, {"厨师管理", ChefListActivity.class},
                {"协管员登记", AssistantEditActivity.class}, {"协管员管理", AssistantListActivity.class},
                {"宴席备案", AssistantBackupActivity.class}, {"宴席指导", GuideConditionActivity.class},
                {"历史记录", FeastHistoryActivity.class}, {"备案审核", ExamineListActivity.class},
                {"过期预警", WarningActivity.class}, {"统计查询", StatisticsActivity.class}};
        // Each tile must start its own screen. That screen is then built from the same intent so
        // its setup runs, and ShadowDialog.reset clears any dialogs it opened before the next tile
        // is checked.
        for (Object[] tile : tiles) {
            tapRow(list, (String) tile[0]);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals((String) tile[0], ((Class<?>) tile[1]).getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(((Class<?>) tile[1]).asSubclass(Activity.class), next).setup();
            ShadowDialog.reset();
        }

        // In real-name mode, the filing tile opens RealNameBackupActivity with Type 1, and a
        // second tile opens that filer's own history.
        ManageMainActivity realName = menu(1);
        RecyclerView tiles2 = realName.findViewById(R.id.recyclerview);
        tapRow(tiles2, "宴席备案");
        Intent next = shadowOf(realName).getNextStartedActivity();
        assertEquals(RealNameBackupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getExtras().getInt("Type"));
        tapRow(tiles2, "我的备案");
        assertEquals(RealNameBackupHistoryActivity.class.getName(),
                shadowOf(realName).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tilesPerModeAndLevel() {
        String all = "[厨师登记, 厨师管理, 协管员登记, 协管员管理, 宴席备案, 宴席指导, 历史记录, 备案审核, 过期预警, 统计查询]";
        // Each case is a village level, a menu Type and the expected tile titles. Level 1 drops
        // the two chef tiles, level 4 drops assistant registration, level 3 gets all ten, and
        // real-name mode at level 3 shows just two.
        Object[][] cases = {{1, 0, "[协管员登记, 协管员管理, 宴席备案, 宴席指导, 历史记录, 备案审核, 过期预警, 统计查询]"},
                {4, 0, "[厨师登记, 厨师管理, 协管员管理, 宴席备案, 宴席指导, 历史记录, 备案审核, 过期预警, 统计查询]"},
                {3, 0, all}, {3, 1, "[宴席备案, 我的备案]"}};
        for (Object[] c : cases) {
            // The level is written straight into the feast_account preferences. commit saves it
            // synchronously, so the menu built next reads the new value.
            app().getSharedPreferences("feast_account", Context.MODE_PRIVATE).edit()
                    .putInt("village_level", (int) c[0]).commit();
            List<String> titles = new ArrayList<>();
            List<String> rows = rows(menu((int) c[1]).findViewById(R.id.recyclerview));
            // subList skips the header row, and the first token of each row is the tile title.
            for (String row : rows.subList(1, rows.size())) titles.add(row.split(" ")[0]);
            assertEquals("level " + c[0] + " type " + c[1], c[2], titles.toString());
        }
    }

    @Test
    public void chefsAndAssistantsAddedFromTheMenuGoIntoTheLocalTables() {
        ManageMainActivity activity = menu(0);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        tapRow(list, "协管员登记");
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        // Assistant registration is a for-result request with code 10004. After the edit result is
        // delivered back, the new assistant must appear first among the flagged assistants, with
        // village 1113.
        assertEquals(10004, open.requestCode);
        AssistantEditActivity edit = Robolectric.buildActivity(AssistantEditActivity.class, open.intent).setup().get();
        type(edit, R.id.assistant_edit_name, "钱小燕");
        type(edit, R.id.assistant_edit_phone, "13800000009");
        tapField(edit, R.id.assistant_edit_districts);
        android.app.Dialog areas = ShadowDialog.getLatestDialog();
        tapRow(areas.findViewById(R.id.recyclerView1), "东湖区");
        tapRow(areas.findViewById(R.id.recyclerView2), "白鹭镇");
        tapRow(areas.findViewById(R.id.recyclerView3), "柳湾村");
        type(edit, R.id.assistant_edit_duty, "村食品安全信息员");
        edit.findViewById(R.id.assistant_edit_submit).performClick();
        waitFor(edit::isFinishing);
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        AssistantInfoUtils assistants = new AssistantInfoUtils();
        assertEquals("钱小燕", assistants.getAssistantList(true).get(0).getName());
        assertEquals(1113, assistants.getAssistantList(true).get(0).getVillage_id());

        tapRow(list, "厨师登记");
        open = shadowOf(activity).getNextStartedActivityForResult();
        // Chef registration uses code 10001. The test answers it with the Type 10000 and Json pair
        // that a chef add returns, without running the chef screen, so the menu alone puts the
        // chef into the flagged list.
        assertEquals(10001, open.requestCode);
        ChefInfo chef = new ChefInfo(11, "钱大勇", "13900000011", "", "", "柳湾村四组3号", 1113, "东湖区白鹭镇柳湾村",
                "", "2024-05-01", false, false);
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK,
                new Intent().putExtra("Type", 10000).putExtra("Json", JsonUtils.toString(chef)));
        assertEquals("钱大勇", new ChefInfoUtils().getChefList(true).get(0).getName());
    }
}
