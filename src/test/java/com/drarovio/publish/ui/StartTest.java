/*
 * Tests the splash screen. Without stored consent it shows the privacy dialog and fetches the
 * privacy page's address. Once consent is given, or was already stored, the countdown appears, and
 * the hub opens once: when the countdown ends, or on a tap on the ring or the skip button.
 * Declining finishes the screen with no sync, no broadcast and no countdown. Frames are paused for
 * every test, so time moves only through pass, which lets the 60-second mark be checked at 59 and
 * at 61 seconds; areas counts stored area rows to tell whether the start-up sync ran.
 */
package com.drarovio.publish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarovio.publish.App;
import com.drarovio.publish.AppTest;
import com.drarovio.publish.R;
import com.drarovio.publish.common.entity.Urls;
import com.drarovio.publish.common.keeper.ConfigKeeper;
import com.drarovio.publish.dialog.PrivacyDialog;
import com.drarovio.publish.ui.logo.LogoActivity;
import com.drarovio.publish.ui.news.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

/** The splash as the launcher starts it: consent, the start-up work and the countdown to the hub. */
public class StartTest extends AppTest {

    /**
     * Animation frames run only as the clock moves, so the countdown takes its 60 s (while the
     * ring redraws, the replies wait for the next frame too).
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static long areas() {
        // Counts the area rows in the local database: 0 means the sync never ran, and 24 is what
        // the seeded sync stores.
        return App.getInstances().getDaoSession().getAreaInfoDao().count();
    }

    private static LogoActivity start(boolean agreed) {
        // Consent is written before the activity is built, so it is already stored when setup
        // runs.
        if (agreed) new ConfigKeeper(RuntimeEnvironment.getApplication()).agreePrivacy();
        return Robolectric.buildActivity(LogoActivity.class).setup().get();
    }

    private static View privacy(LogoActivity a) {
        // The privacy dialog is a fragment. The method returns null when no PrivacyDialog is
        // attached, and the agreed-start test relies on that.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyDialog) return f.getView();
        }
        return null;
    }

    private static String hubOpened(LogoActivity a) {
        // Consumes the next started intent. A null result means nothing has been started since the
        // previous call.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Lets the seconds pass one by one (each step draws one frame of the ring). */
    private static void pass(int seconds) {
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void firstStartAsksConsentThenSyncsAndCountsDownToTheHub() {
        LogoActivity a = start(false);
        // The version label is the app's version name with a V prefix.
        assertEquals("V1.0.8", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(R.drawable.welcome, shadowOf(((ImageView) a.findViewById(R.id.img_logo)).getDrawable()).getCreatedFromResId());
        ConfigKeeper keeper = new ConfigKeeper(a);
        String page = Urls.resource_server_url + "/Uploads/Setup/privacy.html";
        // The config reply sets the privacy URL, while the countdown stays hidden until consent is
        // given.
        waitFor(() -> page.equals(keeper.getPrivacyUrl()));
        assertEquals(View.GONE, a.findViewById(R.id.logo_countdown).getVisibility());

        // the link in the text opens the privacy page
        TextView text = privacy(a).findViewById(R.id.tv_privacy);
        Spanned spanned = (Spanned) text.getText();
        // Calls the first clickable span in the text directly, just as a tap on the link would.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("Html"));

        privacy(a).findViewById(R.id.btn_confirm).performClick();
        assertTrue(keeper.isAgreePrivacy());
        assertEquals(View.VISIBLE, a.findViewById(R.id.logo_countdown).getVisibility());
        // At 59 seconds nothing has started yet; two more seconds cross the 60-second mark.
        pass(59);
        assertNull(hubOpened(a));
        pass(2);
        assertEquals(HomepageActivity.class.getName(), hubOpened(a));
        assertTrue(a.isFinishing());
        // The area sync is started by consent and may finish after the hub has opened, so it is
        // waited for last.
        waitFor(() -> areas() == 24); // the "action.all" sync
    }

    // an error reply to the config keeps the stored privacy page, and the start goes on
    @Test
    public void aConfigErrorKeepsThePrivacyPage() {
        ConfigKeeper keeper = new ConfigKeeper(RuntimeEnvironment.getApplication());
        // The stored URL is seeded first, so the test can show that the error reply leaves it
        // unchanged.
        keeper.setPrivacyUrl(Urls.resource_server_url + "/Uploads/Setup/privacy.html");
        AtomicBoolean asked = new AtomicBoolean();
        answering(Urls.get_config_url, r -> {
            asked.set(true);
            // fail builds the backend's error reply carrying the given message.
            return BackendServer.fail("配置不存在");
        }, () -> {
            LogoActivity a = start(false);
            waitFor(asked::get);
            // One more second lets any reply handling held back for the next frame run before the
            // checks.
            pass(1);
            assertEquals(Urls.resource_server_url + "/Uploads/Setup/privacy.html", keeper.getPrivacyUrl());
            assertTrue(privacy(a).isShown());
        });
    }

    @Test
    public void agreedStartGoesStraightToTheCountdownAndTheRingOpensTheHub() {
        LogoActivity a = start(true);
        // With consent already stored, no privacy fragment is attached at all.
        assertNull(privacy(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.logo_countdown).getVisibility());
        assertNull(hubOpened(a));
        // A tap on the countdown ring skips the wait.
        a.findViewById(R.id.logo_countdown).performClick();
        assertEquals(HomepageActivity.class.getName(), hubOpened(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void declineClosesWithoutSyncOrCountdown() {
        LogoActivity a = start(false);
        privacy(a).findViewById(R.id.btn_cancel).performClick();
        assertTrue(a.isFinishing());
        assertFalse(new ConfigKeeper(a).isAgreePrivacy());
        // Declining sends no broadcast at all.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        // 61 seconds covers the whole countdown, so a timer left running would show up as a
        // started hub.
        pass(61);
        assertNull(hubOpened(a));
        assertEquals(0, areas());
    }

    @Test
    public void skipThenCountdownEndOpensTheHubOnce() {
        LogoActivity a = start(true);
        a.findViewById(R.id.btn_jump).performClick();
        assertEquals(HomepageActivity.class.getName(), hubOpened(a));
        // The countdown still runs to its end after the skip, and it must not start the hub a
        // second time.
        pass(61);
        assertNull(hubOpened(a));
    }

    @Test
    public void backDuringTheCountdownOpensNoHub() {
        new ConfigKeeper(RuntimeEnvironment.getApplication()).agreePrivacy();
        ActivityController<LogoActivity> c = Robolectric.buildActivity(LogoActivity.class).setup();
        c.get().onBackPressed();
        // After back and destroy, the countdown has to stop with the activity, or the pass below
        // would start the hub.
        c.pause().stop().destroy();
        pass(61);
        assertNull(hubOpened(c.get()));
    }
}
