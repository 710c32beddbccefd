/*
 * Base for the feast screen tests: before each test it clears the backend store, saves the
 * logged-in assistant's account in shared preferences, and fills the local area, chef and
 * assistant tables from the backend's JSON answers. The full lists go in first and the assistant's
 * own token lists after them. Subclasses then drive screens through type, tapField, tapRow and
 * rows. tapRow and rows lay a RecyclerView out at a fixed size so that its child views exist, and
 * read each row as the joined texts of its text views.
 */
package com.drarovio.publish.ui.feast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.drarovio.publish.AppTest;
import com.drarovio.publish.R;
import com.drarovio.publish.common.view.FormTextView;
import com.drarovio.publish.dao.AreaInfoUtils;
import com.drarovio.publish.dao.AssistantInfoUtils;
import com.drarovio.publish.dao.ChefInfoUtils;
import com.drarovio.publish.struct.AreaInfo;
import com.drarovio.publish.struct.AssistantInfo;
import com.drarovio.publish.struct.ChefInfo;

import org.junit.Before;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * Feast screens: assistant 3 (张伟, town 111) is logged in, and the local tables hold what the
 * "action.all" and "action.token" syncs would put there.
 */
public abstract class FeastTest extends AppTest {

    @Before
    public void logInAndSync() throws Exception {
        // Resetting first makes every test start from the same seed data, before anything below
        // reads from the backend.
        Store.reset();
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the account is stored before any screen built later in
        // the test reads it.
        context.getSharedPreferences("feast_account", Context.MODE_PRIVATE).edit()
                .putLong("assistant_id", 3).putString("name", "张伟").putString("phone", "13800000003")
                .putInt("village_id", 111).putInt("village_level", 3).commit();
        AreaInfoUtils areas = new AreaInfoUtils();
        areas.insert(fetch("/Village/statistic", AreaInfo.class));
        ChefInfoUtils chefs = new ChefInfoUtils();
        chefs.insert(fetch("/FeastChef/all", ChefInfo.class));
        AssistantInfoUtils assistants = new AssistantInfoUtils();
        assistants.insert(fetch("/FeastAssistant/all", AssistantInfo.class));
        // Blocks until the tables report the seed counts of 3 districts, 10 chefs and 8
        // assistants, so the token lists below are added only after the full lists are in.
        waitFor(() -> areas.getDistricts().size() == 3 && chefs.getChefList(false).size() == 10
                && assistants.getAssistantList(false).size() == 8);
        // Each token list is fetched for assistant 3, the same id stored in the account
        // preferences above.
        areas.insertToken(fetch("/Village/list_by_feast_assistant_id?feast_assistant_id=3", AreaInfo.class));
        chefs.insertToken(fetch("/FeastChef/list_by_feast_assistant?feast_assistant_id=3", ChefInfo.class));
        assistants.insertToken(fetch("/FeastAssistant/list_by_feast_assistant_id?feast_assistant_id=3", AssistantInfo.class));
    }

    /**
     * Reads the whole response under the backend base plus "/Api2" as UTF-8, takes its "data"
     * array and converts each element to the given type; the stream is closed by
     * try-with-resources.
     */
    private static <T> List<T> fetch(String path, Class<T> type) throws Exception {
        try (InputStream in = new URL(BackendServer.base() + "/Api2" + path).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data").toJavaList(type);
        }
    }

    /** Types into the field of a ColorEditView. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id).findViewById(R.id.content)).setText(text);
    }

    /** Taps the field of a ColorTextView or ColorSpinnerView. */
    protected static void tapField(Activity activity, int id) {
        // The id names the composite view; the clickable field is its child R.id.content.
        activity.findViewById(id).findViewById(R.id.content).performClick();
    }

    /** Taps the row of a list whose text starts with the given text. */
    protected static void tapRow(RecyclerView list, String text) {
        // Measuring and laying out first creates child views for the adapter's current items;
        // before a layout pass getChildCount can be zero.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).startsWith(text)) {
                row.performClick();
                // Runs the work the click posted to the main looper, such as opening dialogs or
                // updating adapters, before the caller checks the result.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure message lists every row text shown, to tell a missing row from a text
        // mismatch.
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** The texts of the rows shown, each row's texts joined. */
    protected static List<String> rows(RecyclerView list) {
        layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /**
     * The list is laid out at exactly 1080 by 5000 pixels, so only rows that fit within that
     * height become children and are seen by rows or tapRow.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /**
     * Walks the view tree depth first and appends each text followed by a space: a row holding "A"
     * and "B" gives "A B ". Views that are neither text views nor groups add nothing.
     */
    private static String texts(View view) {
        if (view instanceof FormTextView) return ((FormTextView) view).getText() + " ";
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
