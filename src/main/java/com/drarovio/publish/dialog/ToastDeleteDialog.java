/*
 * A centered two-button confirmation dialog that reports Cancel as onLeftClick and Delete as
 * onRightClick to a listener registered with setCallback. onCreate sets the layout, then sizes the
 * window, then looks up the views by id, then attaches the handlers. Each step needs the one
 * before it, since findViewById only works after setContentView.
 */
package com.drarovio.publish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.callback.OnDialogClickListener;
import com.drarovio.publish.common.utils.DisplayUtils;

/**
 * 删除对话框
 */

public class ToastDeleteDialog extends Dialog {

    private Button btn_delete;
    private OnDialogClickListener mListener;
    private TextView tv;
    private Button btn_cancel;
    private Context context;

    public ToastDeleteDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setCallback(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_toast_delete_layout);
        setParams();
        initViews();
        bindListener();
    }

    private void setParams() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is the full screen width in pixels. The height is left at whatever the layout
        // and the dialog defaults give.
        lp.width = DisplayUtils.getScreenW();
        dialogWindow.setAttributes(lp);
    }

    private void initViews() {
        tv = findViewById(R.id.toast_dialog_txt);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_delete = findViewById(R.id.btn_delete);
    }

    private void bindListener() {
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, a press neither notifies anyone nor dismisses the dialog.
                if (mListener != null) {
                    mListener.onLeftClick();
                    ToastDeleteDialog.this.dismiss();
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    mListener.onRightClick();
                    ToastDeleteDialog.this.dismiss();
                }
            }
        });

    }
}
