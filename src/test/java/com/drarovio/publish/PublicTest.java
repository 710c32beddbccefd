package com.drarovio.publish;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.publish.common.view.SwipeRecyclerView;

/** What the news and camera tests share: the screen's list, its rows, menu picks and a pull up. */
public abstract class PublicTest extends AppTest {

    protected static RecyclerView list(Activity a) {
        return ((SwipeRecyclerView) a.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
    }

    protected static void waitRows(RecyclerView rv, int n) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
    }

    protected static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static String text(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    /** Opens a menu tab and taps a row of its list once the list has its rows. */
    protected static void pick(Activity a, int tab, int menuList, int pos) {
        RecyclerView rv = a.findViewById(menuList);
        waitFor(() -> rv.getAdapter().getItemCount() > pos);
        a.findViewById(tab).performClick();
        row(rv, pos).performClick();
    }

    /** Scrolls the list to its end and pulls it up, as a user asks for the next page. */
    protected static void pullUp(Activity a) {
        RecyclerView rv = list(a);
        row(rv, rv.getAdapter().getItemCount() - 1);
        View layout = a.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, e[0], 100, e[1], 0);
            layout.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }
}
