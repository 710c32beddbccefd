/*
 * Tests the camera site lists. Kitchen sites are filtered by district and by category, with a
 * count on each menu entry. School sites have their own search screen. The camera list either
 * opens the live player or shows the server's message for an unknown camera. counts flattens a
 * drop-down menu into "name count" pairs, so a whole menu can be compared as one string.
 */
package com.drarovio.publish.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.publish.PublicTest;
import com.drarovio.publish.R;
import com.drarovio.publish.adapter.DropDownAdapter;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.struct.CameraCategoryInfo;
import com.mobile.testDemo.LivePlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class CameraTest extends PublicTest {

    private static String counts(RecyclerView menu) {
        StringBuilder sb = new StringBuilder();
        // Reads the adapter's mList directly and casts every item to CameraCategoryInfo, so the
        // menu must hold only that type.
        for (Object o : ((DropDownAdapter) menu.getAdapter()).mList) {
            CameraCategoryInfo info = (CameraCategoryInfo) o;
            sb.append(info.getName()).append(info.getStatistic()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void kitchenSitesByDistrictAndCategory() {
        EnterpriseCameraListActivity a = Robolectric.buildActivity(EnterpriseCameraListActivity.class).setup().get();
        RecyclerView rv = list(a), districts = a.findViewById(R.id.cameramenu_rv1), categories = a.findViewById(R.id.cameramenu_rv2);
        // The site list and the category menu load separately, so each one is waited for.
        waitRows(rv, 3);
        waitRows(categories, 5);
        // The first entry counts all five sites, the sum of the districts' 2 + 1 + 2.
        assertEquals("全部5 东湖区2 西岭区1 南溪县2", counts(districts));
        assertEquals("全部5 后厨操作间3 凉菜间2 仓储间0 就餐大厅0", counts(categories));

        // a district pick recounts the categories
        pick(a, R.id.cameramenu_td1, R.id.cameramenu_rv1, 3);
        waitRows(rv, 1);
        // After the pick of menu index 3, the category counts add up to 2, the count shown for
        // that district.
        waitFor(() -> counts(categories).equals("全部2 后厨操作间1 凉菜间1 仓储间0 就餐大厅0"));
        assertEquals("清河酒家", text(rv, 0, R.id.item_title));

        a.findViewById(R.id.cameramenu_td2).performClick();
        // While open, the menu labels each entry as name(count): here one site in the picked
        // district has this category.
        assertEquals("凉菜间(1)", text(categories, 2, R.id.text));
        row(categories, 2).performClick();
        waitFor(() -> !LoadingDialog.isShowing());

        // 全部 drops the district filter and keeps the category
        pick(a, R.id.cameramenu_td1, R.id.cameramenu_rv1, 0);
        // With the district cleared and the category kept, two rows remain, matching that
        // category's count of 2 across all districts.
        waitRows(rv, 2);

        row(rv, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraListActivity.class.getName(), next.getComponent().getClassName());
        // The camera list receives the whole site as JSON in the Json extra.
        assertTrue(next.getStringExtra("Json").contains("清河酒家"));
    }

    @Test
    public void schoolSitesAndTheirSearch() {
        SchoolCameraListActivity a = Robolectric.buildActivity(SchoolCameraListActivity.class).setup().get();
        waitRows(list(a), 2);
        waitRows(a.findViewById(R.id.cameramenu_rv1), 4);
        assertEquals("全部5 东湖区2 西岭区3 南溪县0", counts(a.findViewById(R.id.cameramenu_rv1)));

        a.findViewById(R.id.txt_search).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The school list passes Type 2, and the search screen is then built from that same
        // intent.
        assertEquals(2, next.getIntExtra("Type", 0));
        SearchShopCameraActivity s = Robolectric.buildActivity(SearchShopCameraActivity.class, next).setup().get();
        EditText box = s.findViewById(R.id.edit_search);
        box.setText("一中");
        // Firing the search editor action runs the search, just as the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitRows(list(s), 1);
        assertEquals("一中食堂", text(list(s), 0, R.id.item_title));
    }

    private CameraListActivity cameras(String json) {
        Intent intent = new Intent().putExtra("Json", json);
        return Robolectric.buildActivity(CameraListActivity.class, intent).setup().get();
    }

    @Test
    public void aCameraPlaysInTheLivePlayer() {
        // Site 1 in the store carries two cameras, and the list shows both.
        CameraListActivity a = cameras(Store.find("enterprises", 1).toJSONString());
        RecyclerView rv = list(a);
        waitRows(rv, 2);
        row(rv, 0).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        // startsWith leaves room for anything that follows the channel path in the URL.
        assertTrue(next.getStringExtra("Url").startsWith("hik://203.0.113.1:8000/live/main/ch01"));

        LivePlayerActivity p = Robolectric.buildActivity(LivePlayerActivity.class, next).setup().get();
        assertEquals("后厨操作间", ((TextView) p.findViewById(R.id.live_title)).getText().toString());
        String shown = ((TextView) p.findViewById(R.id.live_message)).getText().toString();
        // The first argument is the assertion's message, so a failure prints what the player
        // actually showed.
        assertTrue(shown, shown.contains("connecting hik://203.0.113.1") && shown.contains("no device reachable"));
    }

    @Test
    public void anUnknownCameraGivesTheServersMessage() {
        JSONObject site = JSONObject.parseObject(Store.find("enterprises", 1).toJSONString());
        // The site is parsed from its JSON text, so changing the first camera's id to 999 leaves
        // Store's record untouched.
        site.getJSONArray("enterprise_camera_beans").getJSONObject(0).put("id", "999");
        CameraListActivity a = cameras(site.toJSONString());
        row(list(a), 0).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("摄像头不存在", ShadowToast.getTextOfLatestToast());
        // When the server reports an error, no player is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
