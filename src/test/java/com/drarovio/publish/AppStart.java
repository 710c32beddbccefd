package com.drarovio.publish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import backend.BackendServer;

/**
 * The start command's host (see README): starts the backend stand-in, runs the app under
 * Robolectric on a phone-sized screen from the manifest's launcher activity and reads typed
 * commands from standard input: `tap TEXT` (or `tap #VIEW_ID`), `hold TEXT` (a long press),
 * `type VIEW_ID TEXT`, `enter VIEW_ID`, `swipe up|down [VIEW_ID]`, `back`, `wait SECONDS`, `quit`;
 * `VIEW_ID:N` names the n-th view on screen with that id. After each it prints the window on top
 * (the activity, or a dialog or popup over it), the texts the user sees and each toast shown. The
 * clock moves with real time while the app settles and by the given seconds on `wait`; frames,
 * scrolls and animations (like the splash's countdown) run only as it moves. It only plays the
 * system's part: starting the activities the app asks for, handing results back, and putting the
 * images of the folder named by -Dphotos (or two plain ones of its own) where the photo picker
 * looks; the app creates everything else itself. Not a test (its name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h915dp-xxhdpi")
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
    private final List<String> toasts = new ArrayList<>();
    private int toastCount;

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in at " + BackendServer.base());
        ShadowChoreographer.setPaused(true);
        photos();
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
                    case "hold":
                        hold(line.substring(5).trim());
                        break;
                    case "type":
                        type(byId(words[1]), words.length > 2 ? words[2] : "");
                        break;
                    case "enter":
                        TextView field = textBox(byId(words[1]));
                        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                        break;
                    case "swipe":
                        swipe(words[1], words.length > 2 ? words[2] : null);
                        break;
                    case "back":
                        back();
                        break;
                    case "wait":
                        for (long i = 10 * Long.parseLong(words[1]); i > 0; i--) {
                            step(100);
                        }
                        break;
                    default:
                        System.out.println("commands: tap TEXT | tap #VIEW_ID | hold TEXT | type VIEW_ID TEXT | enter VIEW_ID"
                                + " | swipe up|down [VIEW_ID] | back | wait SECONDS | quit   (VIEW_ID:N: the n-th with that id)");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(800);
            print();
        }
    }

    /** The images of the folder named by -Dphotos, else two plain ones, in the device's Pictures folder. */
    private static void photos() throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File[] files = new File(System.getProperty("photos", "")).listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isFile()) {
                    Files.copy(file.toPath(), new File(pictures, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return;
        }
        Color[] colors = {new Color(0x2E7D32), new Color(0x1565C0)};
        String[] names = {"green.png", "blue.png"};
        for (int i = 0; i < colors.length; i++) {
            BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(colors[i]);
            graphics.fillRect(0, 0, 320, 240);
            ImageIO.write(image, "png", new File(pictures, names[i]));
        }
    }

    private void start(Intent intent, int requestCode) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode));
    }

    /**
     * Moves the clock, runs what is due, then the drawing step's scroll computation of the top
     * screen's windows (smooth scrolls advance only as they are drawn), and notes each toast shown.
     */
    private void step(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        if (!screens.isEmpty()) {
            for (View window : windows()) {
                for (View view : all(window, v -> true)) {
                    view.computeScroll();
                }
            }
        }
        for (; toastCount < ShadowToast.shownToastCount(); toastCount++) {
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Runs the main looper for MILLIS of real time, and on while the app waits for the stand-in or
     * shows its loading dialog (ten seconds more at most), starting and closing screens as asked.
     */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        boolean busy = true;
        while (!screens.isEmpty() && (System.currentTimeMillis() < end || busy && System.currentTimeMillis() < end + 10000)) {
            busy = busy();
            long now = System.currentTimeMillis();
            step(Math.max(20, now - last));   // the clock keeps up with real time
            last = now;
            busy |= busy();
            Screen top = screens.peek();
            ShadowActivity shadow = shadowOf(top.activity());
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) {
                if (next.intent.getComponent() != null) {
                    start(next.intent, next.requestCode);
                    end = Math.max(end, System.currentTimeMillis() + 300);   // the new screen's first frames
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

    private boolean busy() {
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0 || dialog() instanceof ProgressDialog;
    }

    /** The top screen's windows, bottom first: its own, then the dialogs and popups showing over it. */
    private List<View> windows() {
        Activity top = screens.peek().activity();
        List<View> windows = new ArrayList<>();
        windows.add(top.getWindow().getDecorView());
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            Context owner = window.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == top && !windows.contains(window) && window.getVisibility() == View.VISIBLE) {
                windows.add(window);
            }
        }
        return windows;
    }

    private View root() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    /** The dialog whose window is on top, if any. */
    private Dialog dialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView() == root()) {
                return dialog;
            }
        }
        return null;
    }

    private void print() {
        if (screens.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        String name = screens.peek().activity().getClass().getSimpleName();
        View root = root();
        System.out.println("== " + (root == screens.peek().activity().getWindow().getDecorView() ? name
                : (dialog() != null ? "dialog over " : "popup over ") + name));
        for (View view : all(root, AppStart::seen)) {
            String text = null;
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                text = textView.getText().toString().trim();
                if (text.isEmpty() && view instanceof EditText) {
                    text = "[" + (textView.getHint() != null ? textView.getHint() : " ") + "]";   // an empty text box
                }
                if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
                    text = "[x] " + text;   // a ticked box
                }
            } else if (view instanceof DatePicker) {
                DatePicker date = (DatePicker) view;
                text = String.format("%d-%02d-%02d", date.getYear(), date.getMonth() + 1, date.getDayOfMonth());
            } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
                ViewPager pager = (ViewPager) view;
                text = "page " + (pager.getCurrentItem() + 1) + " of " + pager.getAdapter().getCount();
            } else if (view.isClickable() && view.getContentDescription() != null) {
                text = "[" + view.getContentDescription() + "]";
            }
            if (text != null && !text.isEmpty()) {
                System.out.println("  " + text.replace('\n', ' ') + idOf(view));
            }
        }
        for (String toast : toasts) {
            System.out.println("  (toast) " + toast);
        }
        toasts.clear();
    }

    /** The shown views from VIEW down, in drawing order, that MATCH. */
    private static List<View> all(View view, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (match.test(view)) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    found.addAll(all(group.getChildAt(i), match));
                }
            }
        }
        return found;
    }

    /** Whether the user sees the view: on screen, and not under another view drawn over it (a window not laid out yet: shown). */
    private static boolean seen(View view) {
        Rect rect = new Rect();
        if (view.getRootView().getWidth() == 0 || !view.isShown()) {
            return view.isShown();
        }
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        View hit = hit(view.getRootView(), rect.centerX(), rect.centerY());
        return hit == null || within(hit, view) || within(view, hit);
    }

    /** The topmost view at a point of the window that shows something there (a finger's target). */
    private static View hit(View view, int x, int y) {
        Rect rect = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
            return null;
        }
        if (!(view instanceof ViewGroup)) {
            return view;
        }
        ViewGroup group = (ViewGroup) view;
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        children.sort(Comparator.comparing(View::getZ));
        for (int i = children.size() - 1; i >= 0; i--) {
            View hit = hit(children.get(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        boolean clear = view.getBackground() == null
                || view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getAlpha() == 0;
        return view.isClickable() || !clear ? view : null;
    }

    private static boolean within(View view, View outer) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (at == outer) {
                return true;
            }
        }
        return false;
    }

    /** Of the shown views that match, the first the user sees that WORKS, else the first seen (none: null). */
    private static View pick(List<View> found, Predicate<View> works) {
        View seen = null;
        for (View view : found) {
            if (seen(view)) {
                if (works.test(view)) {
                    return view;
                }
                seen = seen == null ? view : seen;
            }
        }
        return seen;
    }

    /** The view the user sees with that id, as the printout names it (`ID:N`: the n-th). */
    private View byId(String name) {
        int n = 1;
        if (name.contains(":")) {
            n = Integer.parseInt(name.substring(name.indexOf(':') + 1));
            name = name.substring(0, name.indexOf(':'));
        }
        List<View> seen = seenNamed(name);
        if (seen.size() < n) {
            throw new IllegalArgumentException("no view #" + name + (n > 1 ? ":" + n : "") + " on screen");
        }
        return seen.get(n - 1);
    }

    private List<View> seenNamed(String name) {
        return all(root(), v -> v.getId() != View.NO_ID && idName(v).equals(name) && seen(v));
    }

    /** The view's id by name (the app's or the system's), or its number: an id set in code, or a resource of another type. */
    private static String idName(View view) {
        int id = view.getId();
        try {
            if (id >>> 24 != 0 && view.getResources().getResourceTypeName(id).equals("id")) {
                return view.getResources().getResourceEntryName(id);
            }
        } catch (Resources.NotFoundException e) {
            // not a resource
        }
        return String.valueOf(id);
    }

    /** Types TEXT into the view's text box, or sets a date picker to the date TEXT (YYYY-MM-DD) as taps on it would. */
    private static void type(View view, String text) {
        if (view instanceof DatePicker) {
            String[] date = text.split("-");
            ((DatePicker) view).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        } else {
            textBox(view).setText(text);
        }
    }

    /** The text box that typing into the view fills: itself, or the one inside a field made of several views. */
    private static TextView textBox(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        List<View> boxes = all(view, v -> v instanceof EditText);
        if (boxes.isEmpty()) {
            boxes = all(view, v -> v instanceof TextView && v.isClickable());
        }
        if (boxes.isEmpty()) {
            boxes = all(view, v -> v instanceof TextView);
        }
        if (boxes.isEmpty()) {
            throw new IllegalArgumentException("no text box in the view");
        }
        return (TextView) boxes.get(0);
    }

    /**
     * The id that `type` and `tap #` take for the view: its own, or where that shows more than once,
     * that of the app's field (a view of several parts) around it; `:N` for the n-th of several.
     */
    private String idOf(View view) {
        View named = view;
        if (view.getId() == View.NO_ID || seenNamed(idName(view)).size() > 1) {
            for (Object at = view.getParent(); at instanceof View; at = ((View) at).getParent()) {
                View field = (View) at;
                if (field instanceof RecyclerView || field instanceof AdapterView) {
                    break;
                }
                if (field.getId() != View.NO_ID && field.getClass().getName().startsWith(BuildConfig.APPLICATION_ID + ".common.view.")) {
                    named = field;
                    break;
                }
            }
        }
        if (named.getId() == View.NO_ID) {
            return "";
        }
        String name = idName(named);
        List<View> same = seenNamed(name);
        return " #" + name + (same.size() > 1 ? ":" + (same.indexOf(named) + 1) : "");
    }

    /** The view showing TEXT (or described by it), or with the id after #; of several, one that WORKS. */
    private View find(String text, Predicate<View> works) {
        if (text.startsWith("#")) {
            return byId(text.substring(1));
        }
        return pick(all(root(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().trim().replace('\n', ' ').equals(text)
                || view.getContentDescription() != null && view.getContentDescription().toString().equals(text)), works);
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
     * Taps the view showing TEXT (or described by it, or with id #VIEW_ID): the clickable view in a
     * field whose own parts take the click, else the nearest clickable view around it, or the row
     * of a list that reports its taps as item clicks; else a link reading TEXT.
     */
    private void tap(String text) {
        View view = find(text, v -> tapped(v) != null);
        if (view == null && tapLink(root(), text)) {
            return;
        }
        if (view == null) {
            throw new IllegalArgumentException("no text \"" + text + "\" on screen");
        }
        View tapped = tapped(view);
        if (tapped != null && tapped.getParent() instanceof AdapterView && !tapped.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) tapped.getParent();
            int position = list.getPositionForView(tapped);
            list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
        } else if (tapped != null) {
            tapped.performClick();
        }
    }

    /** What a tap on the view reaches: a clickable view (in it, or around it), or a row of a list that takes item clicks. */
    private static View tapped(View view) {
        if (!view.isClickable()) {
            List<View> inside = all(view, View::isClickable);
            view = inside.isEmpty() ? view : inside.get(0);
        }
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            if (!(view.getParent() instanceof View)) {
                return null;
            }
            view = (View) view.getParent();
        }
        return view;
    }

    /** A long press on the view showing TEXT (or with id #VIEW_ID), or the nearest one around it that takes one. */
    private void hold(String text) {
        View view = find(text, v -> held(v) != null);
        if (view == null || held(view) == null) {
            throw new IllegalArgumentException("nothing to hold at \"" + text + "\"");
        }
        held(view).performLongClick();
    }

    private static View held(View view) {
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view.isLongClickable() ? view : null;
    }

    /**
     * A finger's swipe: `up` moves the list on screen on by about a screen, `down` back; at its end
     * (or top) the swipe pulls past it, over a third of its height, which loads the next page (or
     * refreshes). With a VIEW_ID, a swipe over a third of that view's height.
     */
    private void swipe(String direction, String id) {
        if (!direction.equals("up") && !direction.equals("down")) {
            throw new IllegalArgumentException("swipe up or swipe down");
        }
        boolean up = direction.equals("up");
        View target = id != null ? byId(id) : pick(all(root(), v -> v instanceof SmartRefreshLayout), v -> true);
        if (target == null) {
            target = pick(all(root(), v -> v.canScrollVertically(1) || v.canScrollVertically(-1)), v -> true);
        }
        if (target == null) {
            throw new IllegalArgumentException("no list on screen");
        }
        List<View> lists = all(target, v -> v.canScrollVertically(up ? 1 : -1));
        if (id == null && !lists.isEmpty()) {
            View list = lists.get(0);
            int by = (up ? 1 : -1) * list.getHeight() * 4 / 5;   // the last rows seen stay in sight
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(by);
            } else {
                list.scrollBy(0, by);
            }
            return;
        }
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float distance = (up ? -1 : 1) * target.getHeight() / 3f;
        float from = at[1] + target.getHeight() / 2f - distance / 2;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + 10 * i, action, x, from + distance * Math.min(i, 10) / 10, 0);
            target.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private void back() {
        Dialog dialog = dialog();
        View root = root();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (root != screens.peek().activity().getWindow().getDecorView()) {
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            screens.peek().activity().onBackPressed();
        }
    }
}
