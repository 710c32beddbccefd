/*
 * A centred dialog with a title and one text field that reports what the user typed. Callers must
 * call one of the init overloads before the dialog is first shown, because onCreate reads strTitle
 * and strContent only once. onCreate binds the views through ButterKnife, sizes the window and
 * attaches the two button handlers. Close reports onLeftClick. Confirm reports the trimmed text
 * through onRightClick, but only when the field is not empty. Both buttons hide the keyboard and
 * dismiss the dialog first.
 */
package com.drarovio.publish.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.publish.R;
import com.drarovio.publish.common.callback.OnDialogClickListener;
import com.drarovio.publish.common.utils.DisplayUtils;
import com.drarovio.publish.common.utils.KeyBoardUtils;

public class CommonEditDialog extends Dialog {
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Resolves title resource ids in the int init overloads and is passed to the keyboard helper
     * when a button is pressed.
     */
    private Context mContext;
    /**
     * Both strings start empty, so a dialog shown without init gets a blank title and an untouched
     * edit field.
     */
    private String strTitle = "";
    private String strContent = "";
    private OnDialogClickListener mListener;

    public CommonEditDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public void init(String title, OnDialogClickListener listener) {
        this.strTitle = title;
        this.mListener = listener;
    }

    public void init(int resId, OnDialogClickListener listener) {
        // mContext is set by the constructor, so this works whenever the dialog has been
        // constructed first.
        this.strTitle = mContext.getString(resId);
        this.mListener = listener;
    }

    public void init(String title, String content, OnDialogClickListener listener) {
        this.strTitle = title;
        this.strContent = content;
        this.mListener = listener;
    }

    public void init(int resId, String content, OnDialogClickListener listener) {
        this.strTitle = mContext.getString(resId);
        this.strContent = content;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and binding must happen before
        // bindListeners and the setText calls, which use the bound views.
        setContentView(R.layout.dialog_common_edit);
        ButterKnife.bind(this, this);
        setDialogParams();
        bindListeners();

        tvTitle.setText(strTitle);
        // TextUtils.isEmpty is true for both null and "", so either one leaves the field as the
        // layout defines it.
        if (!TextUtils.isEmpty(strContent)) {
            etContent.setText(strContent);
            // The cursor goes to the trimmed length of the prefilled text: for "ab  " (length 4)
            // it lands at index 2, just after "b".
            etContent.setSelection(strContent.trim().length());
        }
    }

    private void setDialogParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 90 percent of the screen, multiplied before dividing: a screen width of
        // 1085 gives 9765 / 10 = 976.
        params.width = DisplayUtils.getScreenW() * 9 / 10;

        window.setAttributes(params);
        // The dialog ignores both outside touches and the back key, so only the two buttons close
        // it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void bindListeners() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭键盘
                KeyBoardUtils.closeKeybord(etContent, mContext);
                // The dialog is dismissed before the listener runs, so the callback never sees it
                // still on screen.
                dismiss();

                if (mListener != null) {
                    mListener.onLeftClick();
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭键盘
                KeyBoardUtils.closeKeybord(etContent, mContext);
                dismiss();

                // With an empty field the dialog still closes, but no callback fires. A field
                // holding only spaces passes this check, and its trimmed value "" is sent to
                // onRightClick.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    return;
                }

                if (mListener != null) {
                    mListener.onRightClick(etContent.getText().toString().trim());
                }
            }
        });
    }
}
