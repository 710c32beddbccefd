/*
 * Robolectric tests of the guidance check flow over the data FeastTest seeds. The condition screen
 * picks a template and either a filed feast or typed-in host data. The check screen ticks problems
 * per group, and the result screen collects remarks, extra answers and photos before the guide is
 * saved to the backend's "guides" list. Private helpers chain the screens by building each one
 * from the intent its predecessor started, and the flow field keeps the earlier screens so a test
 * can see them finish after submit. The last tests read saved guides back through the history tab,
 * the detail screen and the photo viewer.
 */
package com.drarovio.publish.ui.feast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarovio.publish.R;
import com.drarovio.publish.common.view.ColorSpinnerView;
import com.drarovio.publish.common.view.ColorTextView;
import com.drarovio.publish.common.view.FormTextView;
import com.drarovio.publish.common.view.SwipeRecyclerView;
import com.drarovio.publish.dialog.SelectChefDialog;
import com.drarovio.publish.ui.feast.guide.GuideCheckActivity;
import com.drarovio.publish.ui.feast.guide.GuideConditionActivity;
import com.drarovio.publish.ui.feast.guide.GuideDetailActivity;
import com.drarovio.publish.ui.feast.guide.GuideResultActivity;
import com.drarovio.publish.ui.feast.history.FeastHistoryActivity;
import com.drarovio.publish.ui.feast.history.GuideHistoryFragment;
import com.drarovio.publish.ui.photoview.PhotoViewActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

/** Guidance checks by assistant 3 (town 111): template, problems, result with photos; the history and the detail. */
public class GuideTest extends FeastTest {

    /**
     * Fixed image bytes, written as the content of every file the picker helper returns.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /**
     * Child i of the list matches entry i of rows(), because rows() reads the children in order;
     * the match is by substring, not prefix.
     */
    private static View rowWith(RecyclerView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row with " + text + " in " + rows);
    }

    /** The texts a view shows (hidden parts left out). */
    private static String shown(View v) {
        // A view that is INVISIBLE or GONE contributes nothing, and neither does its whole
        // subtree.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(shown(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /**
     * The composite list views keep their RecyclerView under R.id.recyclerview.
     */
    private static RecyclerView inner(View colorRecyclerView) {
        return colorRecyclerView.findViewById(R.id.recyclerview);
    }

    /** Taps the view, answers the picker it opens with new image files, and returns their paths. */
    private static List<String> pick(Activity a, View trigger, String... names) throws Exception {
        // The click must start an activity for result with the request code asserted below; any
        // other start fails the test.
        trigger.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10607, pick.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            // Each name becomes a real file in the activity's cache dir holding the PNG bytes, so
            // the screen receives paths to existing image files.
            File f = new File(a.getCacheDir(), name);
            Files.write(f.toPath(), PNG);
            paths.add(f.getPath());
        }
        // The chosen paths come back as a string list extra "data" with RESULT_OK, delivered
        // through the shadow so the activity handles it as a picker result.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        return paths;
    }

    /** The not-guided filings the condition screen offers, the dialog left open. */
    private static RecyclerView filings(GuideConditionActivity a, int count) {
        // Opens the dialog of filings and waits for its adapter to hold the expected count: 2 in
        // the seed, and 1 once a filing has been guided.
        tapField(a, R.id.check_history);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static GuideConditionActivity condition() {
        // setup runs the activity through create, start and resume; the wait lasts until the
        // template spinner shows a title, meaning the templates have loaded.
        GuideConditionActivity a = Robolectric.buildActivity(GuideConditionActivity.class).setup().get();
        waitFor(() -> !((ColorSpinnerView) a.findViewById(R.id.check_content)).getText().isEmpty());
        return a;
    }

    /** The screens of one check, to see them all closed. */
    private final List<Activity> flow = new ArrayList<>();

    /** The first template and seed filing 1 (张大山, 白鹭村): the intent Next starts. */
    private Intent conditionWithFiling() {
        // The condition screen goes into flow so the submit test can check that it finished.
        GuideConditionActivity a = condition();
        flow.add(a);
        rowWith(filings(a, 2), "张大山").performClick();
        a.findViewById(R.id.check_submit).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The check screen with 加工场所远离污染源 and 厨师持有效健康证明 ticked: the intent Next starts. */
    private static Intent checkTwoProblems(GuideCheckActivity c) {
        // Waits for the 3 groups. The insect-screen item is tapped twice, which leaves it
        // unticked, so the first group keeps one ticked item. Switching to the personnel-hygiene
        // group shows its 2 items and one of them is ticked, giving two problems in all.
        RecyclerView groups = c.findViewById(R.id.check_groupRv), items = c.findViewById(R.id.check_childRv);
        waitFor(() -> groups.getAdapter().getItemCount() == 3);
        tapRow(items, "加工场所远离污染源");
        tapRow(items, "有防蝇防尘设施");
        tapRow(items, "有防蝇防尘设施");
        tapRow(groups, "人员卫生");
        assertEquals(2, rows(items).size());
        tapRow(items, "厨师持有效健康证明");
        // txt_right is the Next button; the result screen's intent is what it starts.
        c.findViewById(R.id.txt_right).performClick();
        return shadowOf(c).getNextStartedActivity();
    }

    /** The extra fields' rows; the option of a choice row is found by its text. */
    private static View extraRow(Activity r, int pos) {
        RecyclerView extras = r.findViewById(R.id.check_extraRv);
        // Laying the list out first creates the holders; before that
        // findViewHolderForAdapterPosition finds none. Positions 0, 1 and 2 are water type,
        // tableware disinfection and sample keeping, and position 3 is the remark.
        rows(extras);
        return extras.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static CheckBox option(Activity r, int row, String text) {
        // Every child of the option list is a CheckBox, and options are matched by their exact
        // text.
        RecyclerView options = extraRow(r, row).findViewById(R.id.checkextra_item_rv);
        for (int i = 0; i < options.getChildCount(); i++) {
            CheckBox box = (CheckBox) options.getChildAt(i);
            if (box.getText().toString().equals(text)) return box;
        }
        throw new AssertionError("no option " + text);
    }

    /** A remark on the first problem, the extra fields of template 1 (remark left empty), the photos; then submit. */
    private static void fillAndSubmit(GuideResultActivity r) throws Exception {
        // Tapping a ticked problem's row opens the remark dialog, found as the latest dialog.
        tapRow(inner(r.findViewById(R.id.check_advice)), "加工场所远离污染源");
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.et_content)).setText("离垃圾站较近");
        remark.findViewById(R.id.btnConfirm).performClick();
        // Row 0 takes a single choice; row 1 gets two options, which the saved answer joins with
        // ", ".
        option(r, 0, "井水").performClick();
        option(r, 1, "高温消毒").performClick();
        option(r, 1, "蒸汽消毒").performClick();
        ((EditText) extraRow(r, 2).findViewById(R.id.checkextra_item_edit)).setText("已留样");
        pick(r, r.findViewById(R.id.check_agreement_img), "agreement.png");
        pick(r, r.findViewById(R.id.check_menu_img), "menu.png");
        RecyclerView scene = inner(r.findViewById(R.id.check_sceneRv));
        rows(scene);
        // The first scene row's attach image opens the picker. With two photos picked, the list
        // shows three rows.
        pick(r, scene.getChildAt(0).findViewById(R.id.attach_img), "scene1.png", "scene2.png");
        assertEquals(3, rows(scene).size());
        r.findViewById(R.id.txt_right).performClick();
        // Saving is done once the backend holds exactly one guide and the result screen is
        // finishing.
        waitFor(() -> Store.list("guides").size() == 1 && r.isFinishing());
    }

    /**
     * Chains condition, check and result screens, each built from the intent its predecessor
     * started; the check screen is added to flow here.
     */
    private GuideResultActivity resultScreen() {
        Intent check = conditionWithFiling();
        GuideCheckActivity c = Robolectric.buildActivity(GuideCheckActivity.class, check).setup().get();
        flow.add(c);
        return Robolectric.buildActivity(GuideResultActivity.class, checkTwoProblems(c)).setup().get();
    }

    /** The result screen of template 1 with no problem ticked, from the template's own extras. */
    private static GuideResultActivity resultWithoutProblems() {
        // Takes template 1's extras from the backend's stored document, so the screen gets the
        // fields the check screen would pass on. The empty "[]" opinions mean no problem was
        // ticked.
        String extras = Store.other("documents").getJSONObject("/Uploads/Guidance/guide1.json").getString("extras");
        return Robolectric.buildActivity(GuideResultActivity.class, new Intent().putExtra("GuideId", 1)
                .putExtra("VillageId", "1113").putExtra("ChefId", "2").putExtra("CheckOpinions", "[]")
                .putExtra("CheckExtras", extras)).setup().get();
    }

    @Test
    public void startFromAFilingOrTypedIn() {
        // The seed filing gives template 1, record 1, village 1111 and chef 1, together with the
        // host's name and address.
        Intent next = conditionWithFiling();
        assertEquals(GuideCheckActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("Json").endsWith("/Uploads/Guidance/guide1.json"));
        assertEquals("1 1 1111 1 张大山 白鹭村一组15号", next.getIntExtra("GuideId", 0) + " " + next.getIntExtra("RecordId", 0) + " "
                + next.getStringExtra("VillageId") + " " + next.getStringExtra("ChefId") + " "
                + next.getStringExtra("HostName") + " " + next.getStringExtra("HostAddress"));

        // the second template, the feast typed in
        GuideConditionActivity a = condition();
        assertEquals("张伟", ((ColorTextView) a.findViewById(R.id.check_assistantName)).getText());
        tapField(a, R.id.check_content);
        // Item 1 of the template popup is the second template. The typed-in option hides the
        // filings field.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        a.findViewById(R.id.option_input).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.check_history).getVisibility());
        // Submitting before any village is chosen is refused with a toast.
        a.findViewById(R.id.check_submit).performClick();
        assertEquals("所属村镇不能为空", ShadowToast.getTextOfLatestToast());
        tapField(a, R.id.check_villagetown);
        // The area dialog has three levels, tapped in order: district, town and village.
        Dialog areas = ShadowDialog.getLatestDialog();
        tapRow(areas.findViewById(R.id.recyclerView1), "东湖区");
        tapRow(areas.findViewById(R.id.recyclerView2), "白鹭镇");
        tapRow(areas.findViewById(R.id.recyclerView3), "柳湾村");
        type(a, R.id.check_hostAddress, "柳湾村五组2号");
        type(a, R.id.check_hostName, "孙小梅");
        type(a, R.id.check_hostPhone, "13700000009");
        tapField(a, R.id.check_chef);
        RecyclerView chefs = null;
        // Scans every shown dialog for the chef picker; if several match, the last one wins. The
        // copy below exists because the lambda needs an effectively final variable.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof SelectChefDialog) chefs = d.findViewById(R.id.dialog_recyclerview);
        RecyclerView chefList = chefs;
        waitFor(() -> chefList.getAdapter().getItemCount() == 10);
        tapRow(chefList, "吴建华");
        a.findViewById(R.id.check_submit).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertTrue(next.getStringExtra("Json").endsWith("/Uploads/Guidance/guide2.json"));
        // A typed-in feast has record id 0 and carries the host's phone; the village is 1113, the
        // one picked above.
        assertEquals("2 0 1113 2 孙小梅 13700000009", next.getIntExtra("GuideId", 0) + " " + next.getIntExtra("RecordId", 0) + " "
                + next.getStringExtra("VillageId") + " " + next.getStringExtra("ChefId") + " "
                + next.getStringExtra("HostName") + " " + next.getStringExtra("HostPhone"));
    }

    @Test
    public void tickProblemsPerGroup() {
        GuideCheckActivity c = Robolectric.buildActivity(GuideCheckActivity.class, conditionWithFiling()).setup().get();
        Intent next = checkTwoProblems(c);
        // a ticked item keeps its mark when its group is shown again
        tapRow(c.findViewById(R.id.check_groupRv), "场所环境");
        RecyclerView items = c.findViewById(R.id.check_childRv);
        rows(items);
        // A ticked item shows in appOrange and an unticked one in Textgray. The second item was
        // tapped twice, so it is gray.
        assertEquals(c.getColor(R.color.appOrange), ((TextView) items.getChildAt(0)).getCurrentTextColor());
        assertEquals(c.getColor(R.color.Textgray), ((TextView) items.getChildAt(1)).getCurrentTextColor());

        assertEquals(GuideResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("RecordId", 0));
        // The ticked problems are passed as a JSON array in tick order, each with its code, title
        // and parent group.
        JSONArray ticked = JSON.parseArray(next.getStringExtra("CheckOpinions"));
        assertEquals(2, ticked.size());
        assertEquals("101 加工场所远离污染源 场所环境", ticked.getJSONObject(0).getString("code") + " "
                + ticked.getJSONObject(0).getString("title") + " " + ticked.getJSONObject(0).getString("father_item"));
        assertEquals("201 人员卫生", ticked.getJSONObject(1).getString("code") + " " + ticked.getJSONObject(1).getString("father_item"));
        JSONObject extras = JSON.parseObject(next.getStringExtra("CheckExtras"));
        assertEquals(1, extras.getIntValue("code"));
        // The extras object carries the four extra fields of template 1.
        assertEquals(4, extras.getJSONArray("list").size());
    }

    @Test
    public void recordTheResultWithPhotosSaveAndCloseTheThreeScreens() throws Exception {
        GuideResultActivity r = resultScreen();
        // With problems ticked, the advice text starts as the has-problem string; with none, it
        // starts as the no-problem string, as the later test shows.
        assertEquals(r.getString(R.string.guideCheck_HasProblem), ((EditText) r.findViewById(R.id.guideresult_advice)).getText().toString());
        fillAndSubmit(r);
        // Row 1 is the first ticked problem, with its remark appended in parentheses.
        assertEquals("加工场所远离污染源（备注：离垃圾站较近）", rows(inner(r.findViewById(R.id.check_advice))).get(1).trim());

        // the stand-in received the ticked problems with their remarks and the extra answers
        JSONObject saved = Store.list("guides").get(0);
        // The assistant id 3 comes from the account preferences, and the record, village, chef and
        // host come from the seed filing.
        assertEquals("1 1 3 1111 1 张大山", saved.getString("feast_guidance_id") + " " + saved.getString("feast_record_id") + " "
                + saved.getString("feast_assistant_id") + " " + saved.getString("village_id") + " "
                + saved.getString("feast_chef_id") + " " + saved.getString("hoster"));
        JSONArray details = saved.getJSONArray("feast_guidance_result_detail_beans");
        // The saved details are the two ticked problems plus one entry flagged is_extra. That
        // entry's result is a JSON array of title and value pairs, and the remark's empty answer
        // is kept.
        assertEquals(3, details.size());
        assertEquals("101 加工场所远离污染源 离垃圾站较近", details.getJSONObject(0).getString("code") + " "
                + details.getJSONObject(0).getString("result") + " " + details.getJSONObject(0).getString("remark"));
        assertEquals("厨师持有效健康证明 ", details.getJSONObject(1).getString("result") + " " + details.getJSONObject(1).getString("remark"));
        assertTrue(details.getJSONObject(2).getBooleanValue("is_extra"));
        StringBuilder answers = new StringBuilder();
        for (Object o : JSON.parseArray(details.getJSONObject(2).getString("result"))) {
            answers.append(((JSONObject) o).getString("title")).append("=").append(((JSONObject) o).getString("value")).append(";");
        }
        assertEquals("用水类型=井水;餐具消毒方式=高温消毒, 蒸汽消毒;留样情况=已留样;备注=;", answers.toString());
        JSONArray photos = saved.getJSONArray("feast_guidance_result_attachment_beans");
        // The two scene photos become attachments. The agreement and the menu are saved in their
        // own fields, and each stored path lies under /Uploads/Supervision/.
        assertEquals(2, photos.size());
        assertTrue(photos.getJSONObject(1).getString("file_url").startsWith("/Uploads/Supervision/"));
        assertTrue(saved.getString("agreements").startsWith("/Uploads/Supervision/"));
        assertTrue(saved.getString("cookbooks").startsWith("/Uploads/Supervision/"));

        // all three screens closed; the guided filing is no longer offered
        assertTrue(flow.get(0).isFinishing() && flow.get(1).isFinishing());
        GuideConditionActivity again = condition();
        // A fresh condition screen offers only one filing, and it is not the guided one.
        assertFalse(rows(filings(again, 1)).get(0).contains("张大山"));
    }

    @Test
    public void answersSurviveTheirRowsBeingBoundAgain() {
        GuideResultActivity r = resultWithoutProblems();
        assertEquals(r.getString(R.string.guideCheck_NoProblem), ((EditText) r.findViewById(R.id.guideresult_advice)).getText().toString());
        option(r, 0, "井水").performClick();
        RecyclerView options = extraRow(r, 0).findViewById(R.id.checkextra_item_rv);
        // Rebinding the option list must take the checked state from the stored answer, not from
        // the recycled CheckBox.
        options.getAdapter().notifyDataSetChanged();
        rows(r.findViewById(R.id.check_extraRv));
        assertTrue(option(r, 0, "井水").isChecked());
        assertFalse(option(r, 0, "自来水").isChecked());
        // The first extra now has an answer, so submit stops at the second required field.
        r.findViewById(R.id.txt_right).performClick();
        assertEquals("餐具消毒方式不能为空", ShadowToast.getTextOfLatestToast());
        // another option replaces the answer
        option(r, 0, "其他").performClick();
        assertFalse(option(r, 0, "井水").isChecked());

        // the rows bound again, as a scroll does: the choices stay, and a text row shows its own answer
        option(r, 1, "高温消毒").performClick();
        RecyclerView extras = r.findViewById(R.id.check_extraRv);
        extras.getAdapter().notifyDataSetChanged();
        assertTrue(option(r, 0, "其他").isChecked());
        assertTrue(option(r, 1, "高温消毒").isChecked());
        EditText sample = extraRow(r, 2).findViewById(R.id.checkextra_item_edit);
        sample.setText("已留样");
        // Binds the holder of position 2 with position 3's empty remark and then back again. The
        // EditText must show each position's own answer, not keep text typed for another position.
        RecyclerView.ViewHolder holder = extras.findViewHolderForAdapterPosition(2);
        ((RecyclerView.Adapter) extras.getAdapter()).bindViewHolder(holder, 3);
        assertEquals("", sample.getText().toString());
        ((RecyclerView.Adapter) extras.getAdapter()).bindViewHolder(holder, 2);
        assertEquals("已留样", sample.getText().toString());
    }

    @Test
    public void missingRequiredExtraOrPhotoGivesItsToastAndSendsNothing() throws Exception {
        GuideResultActivity r = resultWithoutProblems();
        // The toasts follow the order of the checks: three required extras, then the agreement
        // photo, then the menu photo. Each pass answers the field that just failed, so the next
        // submit fails at the following one. The last pass answers nothing.
        String[] toasts = {"用水类型不能为空", "餐具消毒方式不能为空", "留样情况不能为空", "宴席协议书不能为空", "宴席食谱不能为空"};
        for (int i = 0; i < toasts.length; i++) {
            r.findViewById(R.id.txt_right).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) option(r, 0, "自来水").performClick();
            if (i == 1) option(r, 1, "化学消毒").performClick();
            if (i == 2) ((EditText) extraRow(r, 2).findViewById(R.id.checkextra_item_edit)).setText("未留样");
            if (i == 3) pick(r, r.findViewById(R.id.check_agreement_img), "agreement.png");
        }
        // the extra named remark, left empty, was never asked for; nothing was sent
        assertEquals(0, Store.list("guides").size());
        assertFalse(r.isFinishing());
    }

    /**
     * The second tab is selected by clicking the parent of its title view; its fragment is then
     * found among the activity's fragments.
     */
    private static GuideHistoryFragment guideTab(FeastHistoryActivity a) {
        SlidingTabLayout tabs = a.findViewById(R.id.tablayout);
        assertEquals("备案记录 指导记录", tabs.getTitleView(0).getText() + " " + tabs.getTitleView(1).getText());
        ((View) tabs.getTitleView(1).getParent()).performClick();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof GuideHistoryFragment) return (GuideHistoryFragment) f;
        }
        throw new AssertionError("no guidance tab");
    }

    private static RecyclerView list(Fragment f) {
        return ((SwipeRecyclerView) f.getView().findViewById(R.id.swipeRecyclerView)).getRecyclerView();
    }

    /**
     * Adds a minimal guide straight to the backend. Village 1113 gets one village name and every
     * other village gets a second name.
     */
    private static void guide(String hoster, long village) {
        JSONObject o = JSON.parseObject("{\"feast_assistant_id\":3,\"feast_record_id\":0,\"feast_chef_id\":2,\"feast_guidance_id\":1,"
                + "\"log_time\":\"2025-03-01 10:00:00\",\"feast_assistant_name\":\"张伟\",\"result\":\"\"}");
        o.put("hoster", hoster);
        o.put("village_id", village);
        o.put("village_name", village == 1113 ? "柳湾村" : "石门村");
        Store.add("guides", o);
    }

    @Test
    public void guidanceHistoryPagesFiltersDeletesAndOpens() {
        // The test adds 21 guides in village 1113 and one for village 1211, but only the 21 guides
        // are ever listed.
        for (int i = 1; i <= 21; i++) guide(String.format("户主%02d", i), 1113);
        guide("周八", 1211);   // another town's
        FeastHistoryActivity a = Robolectric.buildActivity(FeastHistoryActivity.class).setup().get();
        GuideHistoryFragment f = guideTab(a);
        RecyclerView list = list(f);
        // The first page holds 20 guides, with the guide added last shown first.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("2025-03-01 10:00:00 柳湾村 户主21 张伟 ", rows(list).get(0));
        list.scrollToPosition(19);
        rows(list);
        View layout = f.getView().findViewById(R.id.refreshLayout);
        // A drag on the refresh layout from y 300 up to y 100 loads the next page, which adds the
        // 21st guide.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 100, e[1], 0);
            layout.dispatchTouchEvent(ev);
            ev.recycle();
        }
        waitFor(() -> list.getAdapter().getItemCount() == 21);

        // a long press deletes after the confirm; the list starts again from its first page
        list.scrollToPosition(0);
        rowWith(list, "户主21").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // 22 guides were added and one was deleted.
        assertEquals(21, Store.list("guides").size());
        // After the delete the list reloads from page one: 20 rows, and the next-newest guide now
        // comes first.
        waitFor(() -> rows(list).size() == 20 && rows(list).get(0).contains("户主20"));

        // by host name, then by village alone
        EditText search = f.getView().findViewById(R.id.areasearch_edit);
        // Hosts are numbered with two digits, so the search matches hosts 10 to 19, which gives 10
        // rows.
        search.setText("户主1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list).size() == 10);
        // Choosing a village filters by village alone; the list again fills a first page of 20
        // rows.
        f.getView().findViewById(R.id.areasearch_td).performClick();
        tapRow(f.getView().findViewById(R.id.recyclerView1), "东湖区");
        tapRow(f.getView().findViewById(R.id.recyclerView2), "白鹭镇");
        tapRow(f.getView().findViewById(R.id.recyclerView3), "柳湾村");
        waitFor(() -> rows(list).size() == 20);
    }

    @Test
    public void detailShowsTheResultProblemsAnswersAndPhotos() throws Exception {
        // One guide is submitted first, so the history tab lists exactly one row.
        fillAndSubmit(resultScreen());
        FeastHistoryActivity h = Robolectric.buildActivity(FeastHistoryActivity.class).setup().get();
        RecyclerView list = list(guideTab(h));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        rowWith(list, "张大山").performClick();
        Intent open = shadowOf(h).getNextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), open.getComponent().getClassName());

        GuideDetailActivity d = Robolectric.buildActivity(GuideDetailActivity.class, open).setup().get();
        // The guider's name and phone come from the account preferences.
        assertEquals("张伟 13800000003", ((FormTextView) d.findViewById(R.id.guide_guiderName)).getText() + " "
                + ((FormTextView) d.findViewById(R.id.guide_guiderPhone)).getText());
        assertEquals("白鹭村 张大山 黄志强", ((ColorTextView) d.findViewById(R.id.guide_villagetown)).getText() + " "
                + ((ColorTextView) d.findViewById(R.id.guide_hostName)).getText() + " "
                + ((ColorTextView) d.findViewById(R.id.guide_chefName)).getText());
        RecyclerView adviceRv = inner(d.findViewById(R.id.guide_adviceRv));
        List<String> advice = new ArrayList<>();
        // shown() leaves hidden parts out. Row 0 is the has-problem text, rows 1 and 2 are the
        // problems, and row 3 holds the extra answers under its header.
        for (int i = 0; i < rows(adviceRv).size(); i++) advice.add(shown(adviceRv.getChildAt(i)));
        assertEquals(Arrays.asList(d.getString(R.string.guideCheck_HasProblem) + " ", "加工场所远离污染源（备注：离垃圾站较近） ",
                "厨师持有效健康证明 ", "特别明细 用水类型：井水 餐具消毒方式：高温消毒, 蒸汽消毒 留样情况：已留样 备注： "), advice);
        // bound again, the answers keep one divider
        adviceRv.getAdapter().notifyDataSetChanged();
        rows(adviceRv);
        // After the rebind the inner answers list still has exactly one item decoration; each bind
        // must not add another.
        assertEquals(1, ((RecyclerView) adviceRv.getChildAt(3).findViewById(R.id.item_advice_extrasRv)).getItemDecorationCount());

        RecyclerView photos = inner(d.findViewById(R.id.guide_attachmentRv));
        assertEquals(2, rows(photos).size());
        // Tapping the second photo opens the viewer at index 1. Its URL list holds the saved
        // attachment paths in order.
        photos.getChildAt(1).performClick();
        Intent viewer = shadowOf(d).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        PhotoViewActivity p = Robolectric.buildActivity(PhotoViewActivity.class, viewer).setup().get();
        assertEquals(1, ((ViewPager) p.findViewById(R.id.photo_pager)).getCurrentItem());
        JSONArray saved = Store.list("guides").get(0).getJSONArray("feast_guidance_result_attachment_beans");
        assertEquals(saved.getJSONObject(1).getString("file_url"), viewer.getStringArrayListExtra("Urls").get(1));
    }
}
