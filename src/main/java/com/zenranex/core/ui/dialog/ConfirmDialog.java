/*
 * A two-button confirmation dialog that shows a title and a message in an inflated layout. Both
 * buttons route to onClick, which records Ok or Cancel, tells the DialogCloseListener and
 * dismisses. Closing without a button leaves the default Cancel and calls no listener.
 */
package com.zenranex.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenranex.core.R;

/**
 * 弹出框
 */
public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {
    /**
     * 对话框关闭事件
     */
    private DialogCloseListener dialogCloseListener;
    /**
     * 弹出框结果
     */
    private DialogResult dialogResult = DialogResult.Cancel;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ConfirmDialog(Context context, String title, String dialogContent) {
        // Theme 0 lets AlertDialog use the context's default alert-dialog theme; getContext() then
        // returns that themed context for inflating.
        super(context, 0);
        Context themeContext = getContext();

        setButton(BUTTON_POSITIVE, "确 定", this);
        setButton(BUTTON_NEGATIVE, "取 消", this);
        setIcon(0);

        LayoutInflater layInflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layInflater.inflate(R.layout.com_zenranex_core_ui_dialog_confirmdialog, null);
        this.setView(view);
        TextView txtContent = (TextView) view.findViewById(R.id.txtContent);
        txtContent.setText(dialogContent);
        TextView txtTitle = (TextView) view.findViewById(R.id.confirmTitle);
        txtTitle.setText(title);
    }

    /**
     * 获取弹出结果
     *
     * @return 弹出结果
     */
    public DialogResult getDialogResult() {
        return dialogResult;
    }

    /**
     * 设置对话框关闭事件
     *
     * @param dialogCloseListener 对话框关闭事件
     */
    public void setDialogCloseListener(DialogCloseListener dialogCloseListener) {
        this.dialogCloseListener = dialogCloseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            dialogResult = DialogResult.Ok;
            // The result is stored before the listener runs, so the listener can read
            // getDialogResult() on the dialog it receives.
            if (dialogCloseListener != null) {
                dialogCloseListener.OnClosed(this, dialogResult);
            }
            dismiss();
        } else {
            // Any button other than the positive one counts as Cancel; only the negative button is
            // set besides it.
            dialogResult = DialogResult.Cancel;
            if (dialogCloseListener != null) {
                dialogCloseListener.OnClosed(this, dialogResult);
            }
            dismiss();
        }
    }
}
