/*
 * Shows or hides the soft keyboard for a given EditText and returns the clipboard manager, each
 * fetched from the Context's system services.
 */
package com.drarovio.publish.common.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * <p>打开软键盘</p>
     */
    public static void openKeybord(EditText et, Context con){
        InputMethodManager imm = (InputMethodManager) con
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //调用show才能显示键盘
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * <p>关闭软键盘</p>
     */
    public static void closeKeybord(EditText et, Context con){
        InputMethodManager imm = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token picks the window whose keyboard is hidden; flags of 0 hide it
        // however it was shown.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public static ClipboardManager getClipboardService(Context con){
        return  (ClipboardManager) con.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
