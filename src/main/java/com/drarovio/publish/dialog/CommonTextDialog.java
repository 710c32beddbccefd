/*
 * A centred confirmation dialog that shows one message with Close and Confirm buttons. The
 * listener is fixed in the constructor. An init overload sets the message and whether only the
 * Confirm button appears, and it must be called before the first show, because onCreate applies
 * both values then. Each button dismisses the dialog and then reports to the listener through its
 * no-argument onLeftClick or onRightClick.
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

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.publish.R;
import com.drarovio.publish.common.callback.OnDialogClickListener;
import com.drarovio.publish.common.utils.DisplayUtils;

public class CommonTextDialog extends Dialog {
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private Context mContext;
    /**
     * Starts as an empty string, so a dialog shown without init displays no message.
     */
    private String strMessage = "";
    /**
     * False by default, which keeps both buttons visible.
     */
    private boolean showOneBtn = false;
    private OnDialogClickListener mListener;

    public CommonTextDialog(@NonNull Context context, OnDialogClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    public void init(String message, boolean showOne) {
        this.strMessage = message;
        this.showOneBtn = showOne;
    }

    public void init(int strId, boolean showOne) {
        // Resolves the message through the context from the constructor.
        this.strMessage = mContext.getString(strId);
        this.showOneBtn = showOne;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, and the views must be bound before
        // bindListeners and the setText call below.
        setContentView(R.layout.dialog_common_text);
        ButterKnife.bind(this, this);
        setDialogParams();
        bindListeners();

        tvContent.setText(strMessage);
        // In single-button mode the Close button becomes GONE, so it also takes no layout space
        // and Confirm is the only way to close the dialog.
        btnClose.setVisibility(showOneBtn ? View.GONE : View.VISIBLE);
    }

    private void setDialogParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 90 percent of the screen width in pixels, for example 1080 * 9 / 10 = 972.
        params.width = DisplayUtils.getScreenW() * 9 / 10;

        window.setAttributes(params);
        // Outside touches and the back key are both disabled, so the buttons are the only ways
        // out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, the same order as the Confirm
                // handler below.
                dismiss();

                if (mListener != null) {
                    mListener.onLeftClick();
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (mListener != null) {
                    mListener.onRightClick();
                }
            }
        });
    }
}
