/*
 * Robolectric tests of the demo app. They check that the menu and engine screen are launchers and
 * that the menu starts each of the three players. They check that the camera picker answers with
 * live addresses in mode 0 and with recordings and their times in mode 1, while buttons of the
 * other mode leave it open. They also check that each player plays the intent it was given or else
 * asks the picker. pick runs a picker and reads the result it finished with; viaPicker hands that
 * result back to a player through its shadow, so one test drives both activities in turn.
 */
package com.mobile.testDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.TextView;

import com.drarovio.publish.AppTest;
import com.wq.photo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class DemoTest extends AppTest {

    /** Taps a button of the picker opened in the given mode; the result, or null when it stays open. */
    private static Intent pick(Intent request, int button) {
        // setup takes the activity through create, start, resume and visible, so its buttons exist
        // and accept a click before the tap below.
        CameraListActivity a = Robolectric.buildActivity(CameraListActivity.class, request).setup().get();
        a.findViewById(button).performClick();
        // the device button of the mode answers from its own thread, once the login is done
        if (button == (request.getIntExtra("ActivityName", 0) == 0 ? R.drawable.abc_ic_commit_search_api_mtrl_alpha
                : R.drawable.abc_ic_menu_copy_mtrl_am_alpha)) {
            // Without this wait, the isFinishing check below could run before the device answer
            // arrives, and a working button would look like one that does nothing.
            waitFor(a::isFinishing);
        }
        // A picker that never finished means the tap was ignored in this mode; the tests expect
        // null for that case.
        if (!a.isFinishing()) {
            return null;
        }
        // The shadow reports the code and intent the picker passed to setResult before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    private static Intent pick(int mode, int button) {
        return pick(new Intent().putExtra("ActivityName", mode), button);
    }

    /** A player started without an address: it asks the picker in the mode given, which answers through the button. */
    private static void viaPicker(Activity player, int mode, int button) {
        // This takes the recorded start off the shadow's queue, so a second call would see the
        // next request, not this one.
        ShadowActivity.IntentForResult asked = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(CameraListActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(mode, asked.intent.getIntExtra("ActivityName", -1));
        // The picker is rerun with the very intent the player sent, so its mode extra matches.
        // receiveResult then calls the player's onActivityResult with that request's code.
        shadowOf(player).receiveResult(asked.intent, Activity.RESULT_OK, pick(asked.intent, button));
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theDemoMenuAndTheEngineScreenHaveLaunchersAndTheMenuOpensThePlayers() {
        // setPackage limits the query to this app, so launcher activities of other installed
        // packages are not counted.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.drarovio.publish");
        List<String> launchers = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            launchers.add(info.activityInfo.name);
        }
        // The list is the failure message, showing which launchers were found.
        assertTrue(launchers.toString(), launchers.contains(DemosActivity.class.getName()));
        assertTrue(launchers.toString(), launchers.contains(DNetSDKActivity.class.getName()));
        // No assertion follows; the test only fails here if the engine screen throws while being
        // set up from its launch intent.
        Robolectric.buildActivity(DNetSDKActivity.class, main).setup();

        DemosActivity a = Robolectric.buildActivity(DemosActivity.class).setup().get();
        // The three arrays match by index: for example, buttons[1] must read 回放 and start
        // VodPlayerActivity.
        int[] buttons = {R.drawable.abc_ic_star_black_48dp, R.drawable.abc_ic_star_half_black_16dp, R.drawable.abc_ic_star_half_black_36dp};
        Class<?>[] players = {LivePlayerActivity.class, VodPlayerActivity.class, FilePlayerActivity.class};
        String[] texts = {"直播", "回放", "本地文件"};
        for (int i = 0; i < buttons.length; i++) {
            Button button = a.findViewById(buttons[i]);
            assertEquals(texts[i], button.getText().toString());
            button.performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the start caused by its own click.
            assertEquals(players[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void thePickerReturnsLiveAddressesInLiveMode() {
        assertEquals("rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:12345?",
                pick(0, R.drawable.abc_ic_clear_material).getStringExtra("CameraInfo"));
        Intent device = pick(0, R.drawable.abc_ic_commit_search_api_mtrl_alpha);
        // The userid part is matched as any run of digits, since its value is not fixed by the
        // test.
        assertTrue(device.getStringExtra("CameraInfo"), device.getStringExtra("CameraInfo")
                .matches("hik://10\\.20\\.53\\.67:8000/live/userid=\\d+&channelNo=36&streamType=1"));
        // Live answers carry no time extras, unlike playback answers.
        assertFalse(device.hasExtra("StartTime"));
        // the playback buttons do nothing in live mode
        assertNull(pick(0, R.drawable.abc_ic_go_search_api_material));
        assertNull(pick(0, R.drawable.abc_ic_menu_copy_mtrl_am_alpha));
    }

    @Test
    public void thePickerReturnsRecordingsAndTheirTimesInPlaybackMode() {
        Intent platform = pick(1, R.drawable.abc_ic_go_search_api_material);
        long start = platform.getLongExtra("StartTime", 0), end = platform.getLongExtra("EndTime", 0);
        // The platform recording spans 10 × 60 × 1000 = 600000 ms between the StartTime and
        // EndTime extras.
        assertEquals(10 * 60 * 1000, end - start);
        assertTrue(platform.getStringExtra("CameraInfo").startsWith("rtsp://10.64.49.34:6454/pcnvr://"));
        // The times inside the address must equal the extras, so the two cannot drift apart.
        assertTrue(platform.getStringExtra("CameraInfo").endsWith("|&startTime=" + start + "&endTime=" + end
                + "&deviceName=admin&devicePassword=12345"));

        Intent device = pick(1, R.drawable.abc_ic_menu_copy_mtrl_am_alpha);
        assertTrue(device.getStringExtra("CameraInfo"), device.getStringExtra("CameraInfo")
                .matches("hik://10\\.20\\.53\\.67:8000/vodbytime/userid\\.mp4\\?userid=\\d+&channelNo=36&streamType=1&startTime=\\d+&endTime=\\d+"));
        // Only the order of the device times is checked, not their values.
        assertTrue(device.getLongExtra("EndTime", 0) > device.getLongExtra("StartTime", 0));
        // the live buttons do nothing in playback mode
        assertNull(pick(1, R.drawable.abc_ic_clear_material));
        assertNull(pick(1, R.drawable.abc_ic_commit_search_api_mtrl_alpha));
    }

    @Test
    public void theLivePlayerWithoutAnAddressPlaysThePickedCamera() {
        // Started with no extras, the player must ask the picker; until it answers, its message
        // view is empty.
        LivePlayerActivity a = Robolectric.buildActivity(LivePlayerActivity.class).setup().get();
        assertEquals("", shown(a, com.drarovio.publish.R.id.live_message));
        viaPicker(a, 0, R.drawable.abc_ic_commit_search_api_mtrl_alpha);
        String messages = shown(a, com.drarovio.publish.R.id.live_message);
        // Both texts must appear in the one message view after the picked device address is
        // played.
        assertTrue(messages, messages.contains("connecting hik://10.20.53.67:8000/live/userid=")
                && messages.contains("no device reachable at 10.20.53.67"));
    }

    @Test
    public void theVodPlayerPlaysTheGivenOrThePickedRecordingByTime() {
        Intent given = new Intent().putExtra("CameraInfo", "hik://203.0.113.9:8000/vodbytime/a.mp4")
                .putExtra("StartTime", 0L).putExtra("EndTime", 3600 * 1000L);
        VodPlayerActivity a = Robolectric.buildActivity(VodPlayerActivity.class, given).setup().get();
        // A player given an address must not start the picker at all.
        assertNull(shadowOf(a).getNextStartedActivity());
        String title = shown(a, com.drarovio.publish.R.id.live_title);
        // Only the shape of the title is checked here, not the formatted times.
        assertTrue(title, title.startsWith("回放时间：") && title.contains(" 至 "));
        assertTrue(shown(a, com.drarovio.publish.R.id.live_message).contains("connecting hik://203.0.113.9:8000/vodbytime/a.mp4"));

        VodPlayerActivity b = Robolectric.buildActivity(VodPlayerActivity.class).setup().get();
        viaPicker(b, 1, R.drawable.abc_ic_menu_copy_mtrl_am_alpha);
        // The picked device recording yields a fixed window, so this title is compared in full.
        assertEquals("回放时间：2014-11-04 10:00:00 至 2014-11-04 23:59:59", shown(b, com.drarovio.publish.R.id.live_title));
        assertTrue(shown(b, com.drarovio.publish.R.id.live_message).contains("connecting hik://10.20.53.67:8000/vodbytime/userid.mp4?"));
    }

    @Test
    public void theFilePlayerPlaysTheGivenOrTheDefaultFile() {
        FilePlayerActivity a = Robolectric.buildActivity(FilePlayerActivity.class).setup().get();
        // With no Url extra the player falls back to this file.
        assertTrue(shown(a, com.drarovio.publish.R.id.live_message).contains("connecting file:///sdcard/test.mp4"));

        Intent given = new Intent().putExtra("Url", "file:///sdcard/DCIM/ch36.mp4");
        FilePlayerActivity b = Robolectric.buildActivity(FilePlayerActivity.class, given).setup().get();
        // A Url extra replaces the default file.
        assertTrue(shown(b, com.drarovio.publish.R.id.live_message).contains("connecting file:///sdcard/DCIM/ch36.mp4"));
    }
}
