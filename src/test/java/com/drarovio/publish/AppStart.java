package com.drarovio.publish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import backend.BackendServer;

/**
 * The start command's host (see README): starts the backend stand-in, runs the app under
 * Robolectric from the manifest's launcher activity and reads typed commands from standard input:
 * `tap TEXT` (or `tap #VIEW_ID`), `type VIEW_ID TEXT`, `enter VIEW_ID`, `back`, `wait SECONDS`,
 * `quit`. After each it prints the screen on top (activity or dialog) and its visible texts. The
 * clock moves with real time while the app settles and by the given seconds on `wait` (animation
 * frames, like the splash's countdown, run only as it moves). It only plays the system's part: starting the
 * activities the app asks for and handing results back; the app creates everything else itself.
 * Not a test (its name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static {
        BackendServer.start();
    }

    /** A started activity and the request it was started for (-1: none). */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Screen> screens = new ArrayDeque<>();
    private CharSequence lastToast;

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in at " + BackendServer.base());
        ShadowChoreographer.setPaused(true);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(BuildConfig.APPLICATION_ID);
        List<ResolveInfo> launchers = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL);
        // The app's own launcher (the splash), unless -Dlauncher names another entry (e.g. MainActivity).
        String wanted = System.getProperty("launcher", ".ui.logo.LogoActivity");
        for (ResolveInfo launcher : launchers) {
            ActivityInfo info = launcher.activityInfo;
            if (info.name.endsWith(wanted)) {
                start(new Intent(main).setClassName(info.packageName, info.name), -1);
            }
        }
        settle(1000);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !screens.isEmpty()) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] words = line.split(" ", 3);
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    case "tap":
                        tap(line.substring(4).trim());
                        break;
                    case "type":
                        this.<TextView>field(words[1]).setText(words.length > 2 ? words[2] : "");
                        break;
                    case "enter":
                        TextView field = field(words[1]);
                        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                        break;
                    case "back":
                        back();
                        break;
                    case "wait":
                        for (long i = 10 * Long.parseLong(words[1]); i > 0; i--) {
                            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                        }
                        break;
                    default:
                        System.out.println("commands: tap TEXT | tap #VIEW_ID | type VIEW_ID TEXT | enter VIEW_ID | back | wait SECONDS | quit");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(800);
            print();
        }
    }

    private void start(Intent intent, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode));
    }

    /** Runs the main looper while the stand-in answers, starting and closing screens as asked. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !screens.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Screen top = screens.peek();
            ShadowActivity shadow = shadowOf(top.activity());
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) {
                if (next.intent.getComponent() != null) {
                    start(next.intent, next.requestCode);
                } else {
                    System.out.println("(the system is asked: " + next.intent + ")");
                }
            } else if (top.activity().isFinishing()) {
                screens.pop();
                top.controller.pause().stop().destroy();
                if (!screens.isEmpty()) {
                    if (top.requestCode >= 0) {
                        shadowOf(screens.peek().activity()).receiveResult(top.activity().getIntent(),
                                shadow.getResultCode(), shadow.getResultIntent());
                    }
                    screens.peek().controller.restart().resume();
                }
            }
            // a screen below the top that has finished itself (e.g. the splash after opening the hub)
            for (Screen below : new ArrayList<>(screens)) {
                if (below != screens.peek() && below.activity().isFinishing()) {
                    screens.remove(below);
                    below.controller.pause().stop().destroy();
                }
            }
            Thread.sleep(20);
        }
    }

    /** The dialog showing over the top screen, if any. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context owner = dialog.getContext();
        while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner == screens.peek().activity() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return screens.peek().activity().getWindow().getDecorView();
    }

    private void print() {
        if (screens.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        String name = screens.peek().activity().getClass().getSimpleName();
        System.out.println("== " + (dialog() != null ? "dialog over " + name : name));
        List<String> texts = new ArrayList<>();
        collect(root(), texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  (toast) " + toast);
        }
        lastToast = toast;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
                texts.add(text.replace('\n', ' ') + id);
            }
        } else if (view.isClickable() && view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().replace('\n', ' ').equals(text)
                || view.getContentDescription() != null && view.getContentDescription().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A link (clickable span) reading TEXT inside a text on screen. */
    private static boolean tapLink(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                    span.onClick(view);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tapLink(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Taps the view showing TEXT (or described by it, or with id #VIEW_ID), the nearest clickable
     * view around it, or a link reading TEXT.
     */
    private void tap(String text) {
        View view = text.startsWith("#") ? field(text.substring(1)) : find(root(), text);
        if (view == null && tapLink(root(), text)) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("no text \"" + text + "\" on screen");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private <T extends View> T field(String id) {
        Activity activity = screens.peek().activity();
        T view = root().findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        if (view == null) {
            throw new IllegalArgumentException("no view #" + id + " on screen");
        }
        return view;
    }

    private void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            screens.peek().activity().onBackPressed();
        }
    }
}
