/*
 * Tests the settings screen: the version label, the privacy link, which opens WebviewActivity at
 * the URL stored by ConfigKeeper, and feedback, which refuses blank text and otherwise stores the
 * text and clears the box. Store is reset around the test.
 */
package com.drarovio.publish.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovio.publish.AppTest;
import com.drarovio.publish.R;
import com.drarovio.publish.common.keeper.ConfigKeeper;
import com.drarovio.publish.ui.news.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class SettingTest extends AppTest {

    @Before
    @After
    public void reset() {
        Store.reset();
    }

    @Test
    public void showsVersionOpensPrivacyAndSendsFeedback() {
        // Stored before the activity is built, so the URL is already in place when the screen
        // starts.
        new ConfigKeeper(RuntimeEnvironment.getApplication()).setPrivacyUrl("http://127.0.0.1/privacy.html");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1.0.8", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());

        a.findViewById(R.id.tv_setting_privacy).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/privacy.html", next.getStringExtra("Html"));

        // an empty text is refused before anything is sent
        EditText text = a.findViewById(R.id.et_feedback);
        // Text of only spaces is refused as empty, so the text is trimmed before the check.
        text.setText("  ");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request, so the feedbacks collection stays empty.
        assertTrue(Store.list("feedbacks").isEmpty());

        text.setText("希望增加夜间模式");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("希望增加夜间模式", Store.list("feedbacks").get(0).getString("content"));
        // The box is emptied once the submit succeeds.
        assertEquals("", text.getText().toString());
    }
}
