/*
 * Robolectric tests of the home screen's shop list: row texts and icons, the shortcuts to other
 * screens, back handling, the stacked filters, and loading a second page by pulling up. Store is
 * reset around each test, so records added by one test cannot reach another. The helpers build the
 * activity and wait for its first rows, read the resource a row's compound drawable came from,
 * click a view and return the class the click started, and run the main looper long enough for a
 * smooth scroll to finish.
 */
package com.drarovio.publish.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drarovio.publish.PublicTest;
import com.drarovio.publish.R;
import com.drarovio.publish.ui.MainActivity;
import com.drarovio.publish.ui.camera.EnterpriseCameraListActivity;
import com.drarovio.publish.ui.camera.SchoolCameraListActivity;
import com.drarovio.publish.ui.feast.home.FeastHomeActivity;
import com.drarovio.publish.ui.news.NewsListActivity;
import com.drarovio.publish.ui.shop.SearchShopListActivity;
import com.drarovio.publish.ui.shop.ShopDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Store;

public class HomeTest extends PublicTest {

    /**
     * Runs both before and after each test, so each test starts from, and leaves behind, a fresh
     * store.
     */
    @Before
    @After
    public void reset() {
        Store.reset();
    }

    private static MainActivity home(int rows) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitRows(a.findViewById(R.id.recyclerView), rows);
        return a;
    }

    private static int mark(View row, int id, int side) {
        // side indexes the compound drawables in TextView order (0 left, 1 top, 2 right, 3
        // bottom); icons are compared by the resource id each drawable was created from.
        return shadowOf(((TextView) row.findViewById(id)).getCompoundDrawables()[side]).getCreatedFromResId();
    }

    private static String opens(MainActivity a, int id) {
        a.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees only its own
        // click; a click that starts nothing returns null and the lookup throws.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets the page's smooth scroll run to its end (nothing draws here to drive it). */
    private static NestedScrollView settle(MainActivity a) {
        NestedScrollView page = a.findViewById(R.id.scrollView);
        // Idling for a second runs the scroll's posted callbacks, computeScroll applies the
        // scroller's position, and the last idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void browsesShopsOpensTheShortcutsAndLeavesOnASecondBack() {
        MainActivity a = home(20);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals("味美餐厅", text(rv, 0, R.id.item_name));
        assertEquals("大型", text(rv, 0, R.id.item_type));
        assertEquals("东湖区湖滨路88号", text(rv, 0, R.id.item_address));
        // Row 0 has the camera-on and grade A icons, and row 5 has the camera-off and grade C
        // ones.
        assertEquals(R.drawable.icon_home_camera_on, mark(row(rv, 0), R.id.item_name, 0));
        assertEquals(R.drawable.icon_home_grade_a, mark(row(rv, 0), R.id.item_level, 2));
        assertEquals(R.drawable.icon_home_camera_off, mark(row(rv, 5), R.id.item_name, 0));
        assertEquals(R.drawable.icon_home_grade_c, mark(row(rv, 5), R.id.item_level, 2));
        // The banner's first child is a ViewPager holding one page.
        assertEquals(1, ((ViewPager) ((ViewGroup) a.findViewById(R.id.home_banner)).getChildAt(0)).getAdapter().getCount());

        row(rv, 1).performClick();
        // The row at position 1 passes its shop id as the string "2".
        assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("Id"));
        assertEquals(SearchShopListActivity.class.getName(), opens(a, R.id.home_edit_search));
        assertEquals(NewsListActivity.class.getName(), opens(a, R.id.home_txt_1));
        assertEquals(FeastHomeActivity.class.getName(), opens(a, R.id.home_txt_2));
        assertEquals(EnterpriseCameraListActivity.class.getName(), opens(a, R.id.home_txt_3));
        assertEquals(SchoolCameraListActivity.class.getName(), opens(a, R.id.home_txt_4));

        // back first closes an open menu
        a.findViewById(R.id.dropmenu_td2).performClick();
        // With the district menu open, the first back only hides it; the second only shows the
        // exit toast and leaves the activity running; the third finishes it.
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.dropmenu_rv2).getVisibility());
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void eachFilterNarrowsTheList() {
        MainActivity a = home(20);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // a category tab from part way down scrolls the page to its tabs and opens the menu there
        NestedScrollView page = a.findViewById(R.id.scrollView);
        // The page starts 50px down, so the category tab has to scroll the page itself.
        page.scrollTo(0, 50);
        a.findViewById(R.id.category_scroll_td1).performClick();
        settle(a);
        // The scroll stops exactly at the top layout's height, with the pinned category bar shown.
        assertEquals(a.findViewById(R.id.home_topLayout).getHeight(), page.getScrollY());
        assertEquals(View.VISIBLE, a.findViewById(R.id.home_topCategory).getVisibility());
        row(a.findViewById(R.id.dropmenu_rv1), 5).performClick(); // 食堂
        waitRows(rv, 2);

        // Filters stack: 食堂 leaves 2 shops, 西岭区 then leaves only 一中食堂, and adding 一般 leaves none.
        pick(a, R.id.dropmenu_td2, R.id.dropmenu_rv2, 2); // 西岭区
        waitRows(rv, 1);
        assertEquals("一中食堂", text(rv, 0, R.id.item_name));
        pick(a, R.id.dropmenu_td4, R.id.dropmenu_rv4, 3); // 一般
        waitRows(rv, 0);
        // Category 全部 keeps the district and level filters, so 3 shops remain.
        pick(a, R.id.dropmenu_td1, R.id.dropmenu_rv1, 0); // 全部: no scale filter
        waitRows(rv, 3);
    }

    @Test
    public void loadMoreBringsPageTwo() {
        MainActivity a = home(20);
        NestedScrollView page = a.findViewById(R.id.scrollView);
        // The page is scrolled to the bottom of its content so that the pull-up on the refresh
        // layout asks for more.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        View layout = a.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 300 and moves up to 100, at x 100, which is a 200px pull up.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // 24 rows: the first 20 plus 4 from page two, with the last one at index 23.
        waitRows(rv, 24);
        assertEquals("杏花村酒家", text(rv, 23, R.id.item_name));
    }
}
