package com.drarovio.publish.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drarovio.publish.common.callback.OnBackInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnBackUtilsTest {

    private static final int CHILD_CONTAINER = 0x0100ffff;

    public static class BackFragment extends Fragment implements OnBackInterface {
        boolean consume;
        int asked;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(CHILD_CONTAINER);
            return layout;
        }

        @Override
        public boolean onBackPressed() {
            asked++;
            return consume;
        }
    }

    private FragmentActivity activity;
    private BackFragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new BackFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitNow();
    }

    @Test
    public void aVisibleFragmentTakesTheBackPress() {
        fragment.consume = true;
        assertTrue(OnBackUtils.handleBackPress(activity));
        fragment.consume = false;
        assertFalse(OnBackUtils.handleBackPress(activity));
        assertEquals(2, fragment.asked);
    }

    @Test
    public void aHiddenFragmentIsNotAsked() {
        fragment.consume = true;
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertFalse(OnBackUtils.handleBackPress(activity));
        assertEquals(0, fragment.asked);
    }

    @Test
    public void aFragmentOffersBackToItsChildren() {
        BackFragment child = new BackFragment();
        child.consume = true;
        fragment.getChildFragmentManager().beginTransaction().add(CHILD_CONTAINER, child).commitNow();
        assertTrue(OnBackUtils.handleBackPress(fragment));
        assertEquals(1, child.asked);
    }
}
