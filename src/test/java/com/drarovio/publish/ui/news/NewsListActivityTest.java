/*
 * Tests the news list: filtering by type and by district, opening an article in WebviewActivity at
 * its full address, paging that stops after a short page, and WebviewActivity loading the address
 * and title it is given. Store is reset around each test.
 */
package com.drarovio.publish.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.drarovio.publish.PublicTest;
import com.drarovio.publish.R;
import com.drarovio.publish.common.entity.Urls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

public class NewsListActivityTest extends PublicTest {

    @Before
    @After
    public void reset() {
        Store.reset();
    }

    @Test
    public void filtersByCategoryAndDistrictAndOpensAnArticle() {
        NewsListActivity a = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView rv = list(a);
        waitRows(rv, 20);
        assertEquals("青山市开展农村集体聚餐食品安全专项检查", text(rv, 0, R.id.item_news_title));

        // The type filter takes 20 rows down to 14, and the district filter takes those down to 7.
        pick(a, R.id.newsmenu_td1, R.id.newsmenu_rv1, 1); // 权威发布
        waitRows(rv, 14);
        pick(a, R.id.newsmenu_td2, R.id.newsmenu_rv2, 1); // 东湖区
        waitRows(rv, 7);

        row(rv, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        // The item's direct_url is joined to server_url with a slash.
        assertEquals(Urls.server_url + "/Uploads/Article/news5.html", next.getStringExtra("Html"));

        // 全部 drops the type filter
        pick(a, R.id.newsmenu_td1, R.id.newsmenu_rv1, 0);
        // 全部 keeps the district filter, so 10 rows remain.
        waitRows(rv, 10);
    }

    /** Twenty old news items, of the given month of 2000. */
    private static void addOldNews(String month) {
        // Twenty items dated the 10th to the 29th of the month, all with type "12" and district
        // 13.
        for (int i = 0; i < 20; i++) {
            JSONObject n = new JSONObject();
            n.put("title", "旧闻" + i);
            n.put("type", "12");
            n.put("district_id", 13);
            n.put("target_time", "2000-" + month + "-" + (10 + i));
            n.put("direct_url", "Uploads/Article/old" + i + ".html");
            Store.add("news", n);
        }
    }

    @Test
    public void pagingStopsOnAShortPage() throws InterruptedException {
        NewsListActivity a = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView rv = list(a);
        waitRows(rv, 20);
        // Page two brings only 4 items, fewer than a full page of 20.
        pullUp(a);
        waitRows(rv, 24);

        // after the short page another pull asks for nothing, though the server has more now
        addOldNews("01");
        // Twenty more items now exist on the server, but this pull must not load them.
        pullUp(a);
        // The wait, the sleep and the second wait give any background request time to return and
        // post its rows, so the count check after them would see any extra rows.
        waitFor(() -> true);
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(24, rv.getAdapter().getItemCount());
    }

    @Test
    public void aWebPageLoadsTheAddressItIsGiven() {
        String page = Urls.server_url + "/Uploads/Article/news2.html";
        Intent intent = new Intent().putExtra("Html", page);
        WebviewActivity a = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        // The shadow WebView records the last URL handed to it.
        assertEquals(page, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        // The title is fixed at 详情 whatever the page.
        assertEquals("详情", ((TextView) a.findViewById(R.id.txt_title)).getText().toString());
    }
}
