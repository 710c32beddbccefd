/*
 * Tests shop search by name, the three tabs of a shop's detail screen (live cameras, licence and
 * level, basic info), paging of search results, and the server's message for an unknown shop.
 * search types into the box and fires the keyboard's search action, and detail starts
 * ShopDetailActivity with the shop id as a string extra. Store is reset around each test.
 */
package com.drarovio.publish.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarovio.publish.PublicTest;
import com.drarovio.publish.R;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.ui.photoview.PhotoViewActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.mobile.testDemo.LivePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class ShopTest extends PublicTest {

    @Before
    @After
    public void reset() {
        Store.reset();
    }

    private static SearchShopListActivity search(String name) {
        SearchShopListActivity a = Robolectric.buildActivity(SearchShopListActivity.class).setup().get();
        EditText box = a.findViewById(R.id.edit_search);
        box.setText(name);
        // Firing IME_ACTION_SEARCH on the box starts the search, as pressing the keyboard's search
        // key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return a;
    }

    private static ShopDetailActivity detail(String id) {
        // The id is passed as a String, the same form the list rows pass.
        Intent intent = new Intent().putExtra("Id", id);
        return Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
    }

    private static String text(ShopDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchesShopsByNameAndOpensOne() {
        SearchShopListActivity a = search("面馆");
        RecyclerView rv = list(a);
        waitRows(rv, 1);
        assertEquals("老街面馆", text(rv, 0, R.id.item_name));
        assertEquals("小型", text(rv, 0, R.id.item_type));
        assertEquals("西岭区老街12号", text(rv, 0, R.id.item_address));

        row(rv, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("Id"));
    }

    @Test
    public void aShopsCamerasLicenceAndInfo() {
        ShopDetailActivity a = detail("1");
        ViewPager pager = a.findViewById(R.id.detail_viewpager);
        // The pager gets its adapter only after the detail has loaded, so the tab titles are read
        // after this wait.
        waitFor(() -> pager.getAdapter() != null);
        SlidingTabLayout tabs = a.findViewById(R.id.detail_tablayout);
        // The three titles are joined with spaces, so the check covers their order as well.
        assertEquals("实时直播 资质等级 基本信息", tabs.getTitleView(0).getText() + " "
                + tabs.getTitleView(1).getText() + " " + tabs.getTitleView(2).getText());

        // live: a camera plays through the camera's play address
        RecyclerView cameras = list(a);
        waitRows(cameras, 2);
        assertEquals("凉菜间", text(cameras, 1, R.id.item_title));
        row(cameras, 0).performClick();
        // The player may be started after the click returns; peek waits without taking the intent
        // off the queue, and get then takes it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent live = shadowOf(a).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), live.getComponent().getClassName());
        // startsWith lets the play address carry more after the channel path.
        assertTrue(live.getStringExtra("Url").startsWith("hik://203.0.113.1:8000/live/main/ch01"));

        // licence and level: the licence opens in the image viewer
        ((View) tabs.getTitleView(1).getParent()).performClick();
        waitFor(() -> text(a, R.id.shopdetail_level).equals("优秀"));
        // The level 优秀 is shown in appOrange.
        assertEquals(ContextCompat.getColor(a, R.color.appOrange), ((TextView) a.findViewById(R.id.shopdetail_level)).getCurrentTextColor());
        a.findViewById(R.id.shopdetail_qualification).performClick();
        Intent photo = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        // The licence path is joined to resource_server_url, not to server_url.
        assertEquals(Urls.resource_server_url + "/Uploads/Enterprise/license1.jpg", photo.getStringArrayListExtra("Urls").get(0));

        // info: address, phone, bureau, purchases and staff
        ((View) tabs.getTitleView(2).getParent()).performClick();
        waitFor(() -> text(a, R.id.shopdetail_address).equals("东湖区湖滨路88号"));
        assertEquals("0571-86000001", text(a, R.id.shopdetail_phone));
        assertEquals("东湖区市场监督管理所", text(a, R.id.shopdetail_bureau));
        RecyclerView purchases = a.findViewById(R.id.shopdetail_purchase_recyclerview);
        RecyclerView staff = a.findViewById(R.id.shopdetail_health_recyclerview);
        waitRows(purchases, 3);
        assertEquals("东湖定点屠宰场", text(purchases, 1, R.id.item_title));
        waitRows(staff, 2);
        assertEquals("钱小燕", text(staff, 1, R.id.item_name));
        // The staff row's checkup date is compared with Store.daysFromToday(20).
        assertEquals(Store.daysFromToday(20), text(staff, 1, R.id.item_dateofPE));
    }

    @Test
    public void loadMoreBringsTheNextPageOfResults() {
        // "区" matches 21 shops: a first page of 20 and 1 on page two.
        SearchShopListActivity a = search("区");
        RecyclerView rv = list(a);
        waitRows(rv, 20);
        pullUp(a);
        waitRows(rv, 21);
        assertEquals("山城大饭店", text(rv, 20, R.id.item_name));
    }

    @Test
    public void anUnknownShopGivesTheServersMessage() {
        // There is no shop 999, so the screen shows the server's message and the pager never gets
        // an adapter.
        ShopDetailActivity a = detail("999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商家不存在", ShadowToast.getTextOfLatestToast());
        assertNull(((ViewPager) a.findViewById(R.id.detail_viewpager)).getAdapter());
    }
}
