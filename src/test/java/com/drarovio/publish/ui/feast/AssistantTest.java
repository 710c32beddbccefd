/*
 * Tests the assistant screens against the store. The cases cover adding an assistant through the
 * edit form with its three-level area picker and sex popup, the form's check for a missing area,
 * and the list of the user's assistants with search, area filter, edit and delete. The list opens
 * the edit screen for a result. Each test builds the edit screen from the captured intent and
 * hands its result back itself, through receiveResult or callOnActivityResult.
 */
package com.drarovio.publish.ui.feast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.publish.R;
import com.drarovio.publish.common.utils.JsonUtils;
import com.drarovio.publish.struct.AssistantInfo;
import com.drarovio.publish.ui.feast.assistant.AssistantEditActivity;
import com.drarovio.publish.ui.feast.assistant.AssistantListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

public class AssistantTest extends FeastTest {

    @Test
    public void addAssistant() {
        // Type 1 opens the form for adding a new assistant.
        AssistantEditActivity activity = Robolectric.buildActivity(AssistantEditActivity.class,
                new Intent().putExtra("Type", 1)).setup().get();
        type(activity, R.id.assistant_edit_name, "钱小燕");
        type(activity, R.id.assistant_edit_phone, "13800000009");
        tapField(activity, R.id.assistant_edit_districts);
        Dialog areas = ShadowDialog.getLatestDialog();
        // The area dialog has three lists: a pick in the first fills the second, and a pick in the
        // second fills the third.
        tapRow(areas.findViewById(R.id.recyclerView1), "东湖区");
        tapRow(areas.findViewById(R.id.recyclerView2), "白鹭镇");
        tapRow(areas.findViewById(R.id.recyclerView3), "柳湾村");
        tapField(activity, R.id.assistant_edit_sex);
        // Popup item 1 is the value saved below as the gender 女.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        type(activity, R.id.assistant_edit_duty, "村食品安全信息员");
        activity.findViewById(R.id.assistant_edit_submit).performClick();
        waitFor(activity::isFinishing);

        Intent result = shadowOf(activity).getResultIntent();
        // The result carries 10003 in Type and the saved assistant as JSON.
        assertEquals(10003, result.getIntExtra("Type", 0));
        AssistantInfo info = JsonUtils.parseObject(result.getStringExtra("Json"), AssistantInfo.class);
        // The village name is the three picked levels joined together.
        assertEquals("东湖区白鹭镇柳湾村", info.getVillage_name());
        JSONObject saved = Store.find("assistants", info.getId());
        assertEquals("钱小燕", saved.getString("name"));
        assertEquals("女", saved.getString("gender"));
        // The stored village id is that of the picked village, 1113.
        assertEquals(1113, saved.getIntValue("village_id"));
    }

    @Test
    public void areaIsRequired() {
        AssistantEditActivity activity = Robolectric.buildActivity(AssistantEditActivity.class,
                new Intent().putExtra("Type", 1)).setup().get();
        type(activity, R.id.assistant_edit_name, "钱小燕");
        type(activity, R.id.assistant_edit_phone, "13800000009");
        activity.findViewById(R.id.assistant_edit_submit).performClick();
        // Validation stops the submit before any request is sent: the toast names the missing
        // area, and the form stays open.
        assertEquals("所属村镇不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The store still holds its eight seed assistants.
        assertEquals(8, Store.list("assistants").size());
    }

    @Test
    public void myAssistantsFilterEditAndDelete() {
        ActivityController<AssistantListActivity> screen = Robolectric.buildActivity(AssistantListActivity.class).setup();
        AssistantListActivity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Each row reads as name, phone, duty and village; only two assistants are in this user's
        // scope.
        assertEquals(Arrays.asList("陈明 13800000005 村食品安全信息员 荷塘村 ", "刘芳 13800000004 村食品安全信息员 白鹭村 "),
                rows(list));
        EditText search = activity.findViewById(R.id.areasearch_edit);
        // Search matches part of a phone number, so 0004 finds only the second row.
        search.setText("0004");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, list.getAdapter().getItemCount());
        // an assistant outside the scope is not found
        search.setText("孙强");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, list.getAdapter().getItemCount());
        activity.findViewById(R.id.areasearch_td).performClick();
        tapRow(activity.findViewById(R.id.recyclerView1), "东湖区");
        tapRow(activity.findViewById(R.id.recyclerView2), "白鹭镇");
        tapRow(activity.findViewById(R.id.recyclerView3), "荷塘村");
        // Narrowing to a single village leaves one row.
        assertEquals(1, list.getAdapter().getItemCount());
        activity.findViewById(R.id.areasearch_td).performClick();
        // Picking only the top-level entry widens the filter again, and both rows return.
        tapRow(activity.findViewById(R.id.recyclerView1), "青山市");
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // edit: the sex and duty go to the server, and the list shows the duty
        tapRow(list, "陈明");
        // The list opened the edit screen for a result, and the captured intent rebuilds that
        // screen here.
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        AssistantEditActivity edit = Robolectric.buildActivity(AssistantEditActivity.class, open.intent).setup().get();
        tapField(edit, R.id.assistant_edit_sex);
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        type(edit, R.id.assistant_edit_duty, "村协管员");
        edit.findViewById(R.id.assistant_edit_submit).performClick();
        waitFor(edit::isFinishing);
        assertEquals("女", Store.find("assistants", 5).getString("gender"));
        // Assistant 5's gender changed, while its village id, which the form left alone, stays
        // 1112.
        assertEquals(1112, Store.find("assistants", 5).getIntValue("village_id"));
        // The edit's result is handed back to the list by hand, and the list then shows the new
        // duty.
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> rows(list).get(0).startsWith("陈明 13800000005 村协管员 "));

        // delete after the confirm dialog; the list's screen is made again (turned) meanwhile
        tapRow(list, "刘芳");
        open = shadowOf(activity).getNextStartedActivityForResult();
        AssistantEditActivity delete = Robolectric.buildActivity(AssistantEditActivity.class, open.intent).setup().get();
        // txt_right starts the delete, and the confirm dialog's button carries it out.
        delete.findViewById(R.id.txt_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        waitFor(delete::isFinishing);
        assertNull(Store.find("assistants", 4));
        // recreate replaces the list activity. The rebuilt list first shows two rows, and it drops
        // to one only after the delete's result arrives under the original request code.
        AssistantListActivity turned = screen.recreate().get();
        RecyclerView shown = turned.findViewById(R.id.recyclerview);
        waitFor(() -> shown.getAdapter().getItemCount() == 2);
        shadowOf(turned).callOnActivityResult(open.requestCode, Activity.RESULT_OK, shadowOf(delete).getResultIntent());
        waitFor(() -> shown.getAdapter().getItemCount() == 1);
    }
}
