/*
 * Keeps one static progress dialog with the loading message for the whole app. Each createDialog
 * call shows a new one and overwrites the held reference. dismissDialog closes the current one and
 * clears it, so isShowing returns false until the next createDialog.
 */
package com.drarovio.publish.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.drarovio.publish.R;

public class LoadingDialog{
    private static ProgressDialog dialog;

    public static void createDialog(Context context) {
        dialog = ProgressDialog.show(context,null, context.getString(R.string.loading));
    }
    public static void createDialog(Context context, boolean cancelable) {
        dialog = ProgressDialog.show(context,null, context.getString(R.string.loading));
        // The cancelable flag is applied after show, so it affects the dialog that is already on
        // screen.
        dialog.setCancelable(cancelable);
    }

    public static boolean isShowing(){
        if (dialog!=null) {
            return dialog.isShowing();
        }
        return false;
    }

    public static void dismissDialog(){
        if (dialog!=null) {
            dialog.dismiss();
            // Clearing the reference makes a repeated dismissDialog call do nothing.
            dialog = null;
        }
    }
}
