/*
 * Drives the home screen under Robolectric against the backend data held in Store. The tests check
 * that the banner fills with recommended articles, that each button opens its screen, that a
 * pull-down reloads the banner, and that a newer server version leads to an offer, a download and
 * an install intent. Store is reset both before and after each test, so a test's edits to the seed
 * data (a recommended flag, the version record) never reach the next one. Screens are opened by a
 * click, and the shadow's next started activity is then read; that read also removes it from the
 * queue.
 */
package com.drarovio.publish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarovio.publish.AppTest;
import com.drarovio.publish.R;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.utils.FileUtils;
import com.drarovio.publish.dialog.CommonTextDialog;
import com.drarovio.publish.dialog.LoadingDialog;
import com.drarovio.publish.ui.camera.EnterpriseCameraListActivity;
import com.drarovio.publish.ui.camera.SchoolCameraListActivity;
import com.drarovio.publish.ui.feast.home.FeastHomeActivity;
import com.drarovio.publish.ui.news.NewsListActivity;
import com.drarovio.publish.ui.news.WebviewActivity;
import com.drarovio.publish.ui.setting.SettingActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Store;

/** The home hub the splash opens: the banner of recommended articles, the buttons, the update check. */
public class HomepageTest extends AppTest {

    /**
     * Resetting on both sides means each test starts from the seed data and leaves it behind as it
     * found it.
     */
    @Before
    @After
    public void reset() {
        Store.reset();
    }

    private static HomepageActivity hub() {
        return Robolectric.buildActivity(HomepageActivity.class).setup().get();
    }

    /**
     * Returns the class name of the screen the click started. Because getNextStartedActivity
     * consumes that intent, each successive call sees only its own click.
     */
    private static String opens(HomepageActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bannerOfRecommendedArticlesButtonsAndPullToRefresh() {
        HomepageActivity a = hub();
        Banner<?, ?> banner = a.findViewById(R.id.viewBanner);
        // Three banner entries are expected from the seeded recommended articles.
        waitFor(() -> banner.getRealCount() == 3);

        // The pager's first child is its inner RecyclerView. The holder for the current item may
        // not exist until a layout pass has run, hence the wait.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        waitFor(() -> pages.findViewHolderForAdapterPosition(banner.getCurrentItem()) != null);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The dots in the server URL are escaped for the regex, and the page may be news1, news2
        // or news4, whichever one the banner shows first.
        assertTrue(web.getStringExtra("Html").matches(Urls.server_url.replace(".", "\\.") + "/Uploads/Article/news[124]\\.html"));

        assertEquals(NewsListActivity.class.getName(), opens(a, R.id.viewNews));
        assertEquals(FeastHomeActivity.class.getName(), opens(a, R.id.viewFeast));
        assertEquals(EnterpriseCameraListActivity.class.getName(), opens(a, R.id.viewKitchen));
        assertEquals(SchoolCameraListActivity.class.getName(), opens(a, R.id.viewSchool));
        assertEquals(SettingActivity.class.getName(), opens(a, R.id.viewSetting));

        // pulling down (below the banner, which keeps its own swipes) reloads the list
        Store.find("news", 6).put("is_recommend", true);
        View layout = a.findViewById(R.id.refreshLayout);
        // Each pair is an action and a y position: down at 250, then move and up at 420. That is a
        // 170-pixel downward drag at x 100, starting below the banner.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 250}, {MotionEvent.ACTION_MOVE, 420}, {MotionEvent.ACTION_UP, 420}}) {
            MotionEvent ev = MotionEvent.obtain(0, 0, e[0], 100, e[1], 0);
            layout.dispatchTouchEvent(ev);
            ev.recycle();
        }
        waitFor(() -> banner.getRealCount() == 4);
        // the server's version is the app's own: no offer
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CommonTextDialog));
    }

    // a reply without its data key leaves the banner empty
    @Test
    public void aReplyWithoutArticlesLeavesTheBannerEmpty() {
        // The reply keeps success and msg but leaves out the data key. answering serves this reply
        // for that one URL while the block runs.
        answering(Urls.news_top_url, r -> new JSONObject().fluentPut("success", true).fluentPut("msg", ""), () -> {
            HomepageActivity a = hub();
            // Waiting for the loading dialog to close ensures the reply has been handled before
            // the count is read.
            waitFor(() -> !LoadingDialog.isShowing());
            assertEquals(0, ((Banner<?, ?>) a.findViewById(R.id.viewBanner)).getRealCount());
        });
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // A version code of 10, above the app's own, makes the check offer an update. The
        // documents entry is the body that the download of file_url fetches.
        JSONObject version = Store.other("version");
        version.put("version_code", 10);
        version.put("version_name", "1.0.9");
        version.put("file_url", "/Uploads/Setup/publish_1.0.9.apk");
        Store.other("documents").put("/Uploads/Setup/publish_1.0.9.apk", "1.0.9 安装包");
        HomepageActivity a = hub();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonTextDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer shows the version name with a V prefix, inside fixed text.
        assertEquals("发现新版本V1.0.9\n修复已知问题\n是否立即更新？", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());

        offer.findViewById(R.id.btnConfirm).performClick();
        // The download runs before the install intent starts. peekNextStartedActivity leaves the
        // intent queued, so it is the call that gets polled.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        assertEquals("com.drarovio.publish.fileprovider", apk.getAuthority());
        // The file lands in the app's download folder under the name taken from file_url, and it
        // is exposed through the app's FileProvider authority.
        assertTrue(apk.getPath().endsWith(FileUtils.getDownloadPath(a) + "publish_1.0.9.apk"));
        // Reading the file back proves that the downloaded bytes equal the stored document.
        assertEquals("1.0.9 安装包", new String(Files.readAllBytes(Paths.get(FileUtils.getDownloadPath(a), "publish_1.0.9.apk")), StandardCharsets.UTF_8));
    }
}
