/*
 * Robolectric tests that drive the chef screens against the backend Store. They cover adding,
 * editing and deleting chefs through the edit form, client and server error toasts, the list's
 * area and keyword filters, and the colour rule for old checkups. Each edit activity finishes with
 * a result intent, and the test hands that intent back to the list activity through receiveResult,
 * as the system would after a real screen closed. Assertions that read Store check what the server
 * saved, not only what the screen shows. The fixed counts in these tests (ten chefs in Store, four
 * in the logged-in assistant's list) depend on the data Store holds when each test starts.
 */
package com.drarovio.publish.ui.feast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.publish.R;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.dao.ChefInfoUtils;
import com.drarovio.publish.struct.ChefInfo;
import com.drarovio.publish.ui.feast.chef.ChefEditActivity;
import com.drarovio.publish.ui.feast.chef.ChefListActivity;
import com.drarovio.publish.ui.feast.chef.ChefListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import backend.Store;

public class ChefTest extends FeastTest {

    /**
     * A small PNG kept as Base64, so the photo test can write a real image file into the cache
     * directory without needing a resource.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /**
     * Opens the edit screen in add mode (Type 1) and fills only name, phone, detailed address and
     * business licence. Area, checkup date, health certificate and photo are left to each test, so
     * a test can also submit with one of them empty.
     */
    private ChefEditActivity newChefForm() {
        ChefEditActivity activity = Robolectric.buildActivity(ChefEditActivity.class,
                new Intent().putExtra("Type", 1)).setup().get();
        type(activity, R.id.chef_edit_name, "钱大勇");
        type(activity, R.id.chef_edit_phone, "13900000011");
        type(activity, R.id.chef_edit_detailaddress, "柳湾村四组3号");
        type(activity, R.id.chef_edit_businesslicense, "CS320111");
        return activity;
    }

    @Test
    public void addChefWithPhoto() throws Exception {
        ChefEditActivity activity = newChefForm();
        activity.findViewById(R.id.chef_edit_img).performClick();
        // Tapping the photo must start an activity for result with request code 10607. The test
        // answers that request itself with an OK result whose "data" extra lists one file path, in
        // the shape the screen expects from a picker.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10607, pick.requestCode);
        // The image goes into the activity's cache directory so the returned path points at a
        // readable file; the photo_url assertions further down show that the submit uploaded it.
        File photo = new File(activity.getCacheDir(), "chef.png");
        Files.write(photo.toPath(), PNG);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(photo.getPath()))));

        tapField(activity, R.id.chef_edit_villagetown);
        android.app.Dialog areas = ShadowDialog.getLatestDialog();
        // only the districts of the assistant's scope
        assertEquals(Arrays.asList("东湖区 "), rows(areas.findViewById(R.id.recyclerView1)));
        // Each tap fills the next column: the district selects towns, the town selects villages,
        // and the village choice closes the dialog, which the isShowing check confirms.
        tapRow(areas.findViewById(R.id.recyclerView1), "东湖区");
        tapRow(areas.findViewById(R.id.recyclerView2), "白鹭镇");
        tapRow(areas.findViewById(R.id.recyclerView3), "柳湾村");
        assertFalse(areas.isShowing());

        tapField(activity, R.id.chef_edit_dateofPE);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January; the saved checkup_date is
        // checked below in yyyy-MM-dd form.
        date.updateDate(2025, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(activity, R.id.chef_edit_healthlicense, "JK20250011");
        activity.findViewById(R.id.chef_edit_submit).performClick();
        // Submission goes to the server asynchronously, so the test polls until the activity
        // finishes before it reads the result intent.
        waitFor(activity::isFinishing);

        Intent result = shadowOf(activity).getResultIntent();
        // The result carries Type 10000 and the new chef as JSON under "Json". FeastHomeTest sends
        // the same pair back to the menu to stand for an added chef.
        assertEquals(10000, result.getIntExtra("Type", 0));
        ChefInfo chef = JsonUtils.parseObject(result.getStringExtra("Json"), ChefInfo.class);
        // The client-side village_name joins district, town and village names with no separator,
        // while the server row keeps only the village id, 1113.
        assertEquals("东湖区白鹭镇柳湾村", chef.getVillage_name());
        JSONObject saved = Store.find("chefs", chef.getId());
        assertEquals("钱大勇", saved.getString("name"));
        assertEquals(1113, saved.getIntValue("village_id"));
        assertEquals("2025-01-05", saved.getString("checkup_date"));
        assertEquals("JK20250011", saved.getString("health_certificate"));
        // The photo URL returned to the client must match the one the server stored, and it must
        // lie under the server's supervision upload path.
        assertEquals(chef.getPhoto_url(), saved.getString("photo_url"));
        assertTrue(saved.getString("photo_url").startsWith("/Uploads/Supervision/"));
    }

    @Test
    public void healthCertificateIsRequired() {
        ChefEditActivity activity = newChefForm();
        tapField(activity, R.id.chef_edit_villagetown);
        android.app.Dialog areas = ShadowDialog.getLatestDialog();
        tapRow(areas.findViewById(R.id.recyclerView1), "东湖区");
        tapRow(areas.findViewById(R.id.recyclerView2), "白鹭镇");
        tapRow(areas.findViewById(R.id.recyclerView3), "柳湾村");
        // The area is chosen, but the checkup date and health certificate are not. Submit must
        // stop on the client with the health-certificate toast, the form must stay open, and Store
        // must still hold its ten chefs.
        activity.findViewById(R.id.chef_edit_submit).performClick();
        assertEquals("健康证号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(10, Store.list("chefs").size());
    }

    /**
     * The rows load in the background, so the list is returned only after its adapter reports at
     * least one row.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void myChefsEditAndDelete() {
        ChefListActivity activity = Robolectric.buildActivity(ChefListActivity.class).setup().get();
        RecyclerView list = list(activity);
        // Each row reads name, phone, checkup date and village. The dates are built with
        // Store.daysFromToday so the expectation follows today's date; for example, -345 is the
        // day 345 days back.
        assertEquals(Arrays.asList("何红梅 13900000004 " + Store.daysFromToday(-345) + " 柳湾村 ",
                "郑国平 13900000003 " + Store.daysFromToday(-320) + " 荷塘村 ",
                "吴建华 13900000002 " + Store.daysFromToday(-20) + " 白鹭村 ",
                "黄志强 13900000001 " + Store.daysFromToday(-400) + " 白鹭村 "), rows(list));

        // edit: a new phone goes to the server, and the list shows it
        tapRow(list, "郑国平");
        // Tapping a row opens the edit screen for result in edit mode (Type 2). The edit activity
        // is built from that same intent, so the form receives the chef data exactly as the list
        // sent them.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, open.intent.getIntExtra("Type", 0));
        ChefEditActivity edit = Robolectric.buildActivity(ChefEditActivity.class, open.intent).setup().get();
        type(edit, R.id.chef_edit_phone, "13911112222");
        edit.findViewById(R.id.chef_edit_submit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("13911112222", Store.find("chefs", 3).getString("phone"));
        // The unchanged licence is checked as well, to show that the edit sent the other fields
        // along with the new phone.
        assertEquals("CS320103", Store.find("chefs", 3).getString("license"));
        // The edit result is handed to the list by hand. The row check is polled because the list
        // may redraw after this call returns.
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> rows(list).get(1).startsWith("郑国平 13911112222 "));

        // delete after the confirm dialog: the server and the list lose the chef
        tapRow(list, "吴建华");
        open = shadowOf(activity).getNextStartedActivityForResult();
        ChefEditActivity delete = Robolectric.buildActivity(ChefEditActivity.class, open.intent).setup().get();
        // txt_right only opens a confirm dialog; the server delete happens after the dialog's
        // btnConfirm is pressed.
        delete.findViewById(R.id.txt_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        waitFor(delete::isFinishing);
        assertNull(Store.find("chefs", 2));
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(delete).getResultIntent());
        // Once the delete result reaches the list, its four rows drop to three.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void unknownChefFailsWithItsMessage() {
        // Edit mode for id 99, which the server does not have. The server's error text must appear
        // as the toast, and the form must stay open.
        Intent intent = new Intent().putExtra("Type", 2).putExtra("Json", JsonUtils.toString(
                new ChefInfo(99, "无名", "13900000099", "", "JK1", "某地", 1111, "白鹭村", "", "2025-01-01", false, true)));
        ChefEditActivity edit = Robolectric.buildActivity(ChefEditActivity.class, intent).setup().get();
        edit.findViewById(R.id.chef_edit_submit).performClick();
        waitFor(() -> "厨师不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }

    /**
     * Goes back the given number of months, then the given number of days, and formats the result
     * like stored checkup dates. A negative days value moves forward, so monthsAgo(11, -1) is one
     * day short of eleven months ago. Calendar.getInstance uses the default time zone.
     */
    private static String monthsAgo(int months, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /**
     * Hosts the fragment by itself in a bare FragmentActivity. commitNow attaches it
     * synchronously, so its view exists as soon as this returns.
     */
    private static FragmentActivity host(androidx.fragment.app.Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void checkupDateTurnsRedAt11Months() {
        ChefInfoUtils chefs = new ChefInfoUtils();
        // Writes two chefs straight into the local table, with checkup dates one day apart around
        // the eleven-month mark: one a day short of it and one exactly on it.
        chefs.insert(Arrays.asList(
                new ChefInfo(1, "甲", "1", "", "", "", 1111, "白鹭村", "", monthsAgo(11, -1), false, false),
                new ChefInfo(2, "乙", "2", "", "", "", 1111, "白鹭村", "", monthsAgo(11, 0), false, false)));
        waitFor(() -> chefs.getChefList(false).size() == 2);
        RecyclerView list = list(host(ChefListFragment.newInstance("action.all.chef")));
        rows(list);
        // One row must show red and the other normal dark text, so the colour switches between
        // those two dates a day apart.
        assertEquals(Color.parseColor("#E53935"), checkupColor(list, 0));
        assertEquals(Color.parseColor("#212121"), checkupColor(list, 1));
    }

    /**
     * Reads the text colour of the value view inside the row's item_checkdate block. getChildAt
     * counts laid-out children, so the row index only works for rows currently on screen.
     */
    private static int checkupColor(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.item_checkdate).findViewById(R.id.content)).getCurrentTextColor();
    }

    @Test
    public void areaFilterByLevel() {
        ChefListActivity activity = Robolectric.buildActivity(ChefListActivity.class).setup().get();
        RecyclerView list = list(activity);
        // areasearch_td opens the inline area columns. Choosing a district and town still leaves
        // all four chefs; choosing a village narrows the list to its two chefs.
        activity.findViewById(R.id.areasearch_td).performClick();
        tapRow(activity.findViewById(R.id.recyclerView1), "东湖区");
        tapRow(activity.findViewById(R.id.recyclerView2), "白鹭镇");
        assertEquals(4, list.getAdapter().getItemCount());
        tapRow(activity.findViewById(R.id.recyclerView3), "白鹭村");
        assertEquals(Arrays.asList("吴建华", "黄志强"), names(list));

        // The city heads the district column, and picking it widens the filter back to all four
        // rows.
        activity.findViewById(R.id.areasearch_td).performClick();
        tapRow(activity.findViewById(R.id.recyclerView1), "青山市");
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void keywordOverNamePhoneAndLicence() {
        ChefListActivity activity = Robolectric.buildActivity(ChefListActivity.class).setup().get();
        RecyclerView list = list(activity);
        EditText search = activity.findViewById(R.id.areasearch_edit);
        // Each pair is a search term and the expected names: part of a name, part of a phone, a
        // full business licence, and a licence prefix shared by all four. Together they show that
        // the keyword matches any of the three fields anywhere in the text.
        for (String[] c : new String[][]{{"黄志", "[黄志强]"}, {"00000002", "[吴建华]"}, {"CS320103", "[郑国平]"},
                {"CS3201", "[何红梅, 郑国平, 吴建华, 黄志强]"}}) {
            search.setText(c[0]);
            // The filter runs on the keyboard's search action, which the test fires itself after
            // setting the text. The term is used as the assert message, so a failure names the
            // case.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(c[0], c[1], names(list).toString());
        }
    }

    /**
     * Keeps the first space-separated token of each row, which for chef rows is the name.
     */
    private static java.util.List<String> names(RecyclerView list) {
        java.util.List<String> names = new ArrayList<>();
        for (String row : rows(list)) names.add(row.split(" ")[0]);
        return names;
    }
}
