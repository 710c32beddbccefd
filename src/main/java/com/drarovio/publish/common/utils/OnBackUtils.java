package com.drarovio.publish.common.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drarovio.publish.common.callback.OnBackInterface;

import java.util.List;

/**
 * Offers a back press to the visible fragments that implement OnBackInterface, the top one first.
 * True when one of them consumed it.
 */
public class OnBackUtils {

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child.isVisible() && child.getUserVisibleHint() && child instanceof OnBackInterface
                    && ((OnBackInterface) child).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
