/*
 * A single-choice dialog over a key-to-label map. setBindData creates the DomainRadioAdapter and
 * sizes the list to fit every row. value holds the last committed choice while the adapter tracks
 * clicks. Ok takes the adapter's value and Cancel pushes the committed value back into the
 * adapter; either way the listener is told and the dialog dismissed. setBindData must come before
 * setCheckedValue or any button click, since only it creates the adapter.
 */
package com.zenranex.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenranex.core.R;

import java.util.Map;

public class DomainRadioDialog extends AlertDialog implements DialogInterface.OnClickListener {
    /**
     * 绑定数据（数据源）
     */
    private Object bindData;
    /**
     * 对话框关闭事件
     */
    private DialogCloseListener dialogCloseListener;
    /**
     * 弹出框结果
     */
    private DialogResult dialogResult = DialogResult.Cancel;
    /**
     * 标题
     */
    private String dialogTitle;
    /**
     * 值
     */
    private Object value;
    private DomainRadioAdapter adapter;

    private View baseView;
    private TextView title;
    private ListView listView;

    public DomainRadioDialog(Context context) {
        super(context, 0);

        Context themeContext = getContext();

        this.setButton(this.BUTTON_POSITIVE, "确 定", this);
        this.setButton(this.BUTTON_NEGATIVE, "取 消", this);
        this.setIcon(0);

        LayoutInflater layInflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        baseView = layInflater.inflate(R.layout.com_zenranex_core_ui_dialog_domaindialog, null);
        this.setView(baseView);
        this.title = (TextView) baseView.findViewById(R.id.com_zenranex_core_ui_dialog_domaindialog_dialogTitle);
        this.listView = (ListView) baseView.findViewById(R.id.com_zenranex_core_ui_dialog_domaindialog_listview);
    }

    /**
     * 设置当前选中的值
     *
     * @param value 选中的值
     */
    public void setCheckedValue(Object value) {
        this.value = value;
        this.adapter.setCheckedValue(value);
    }

    /**
     * 获取当前选中的值
     *
     * @return 选中的值
     */
    public Object getCheckedValue() {
        // Returns the committed choice, so clicks show here only after Ok.
        return this.value;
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

    /**
     * 设置绑定数据
     *
     * @param newData 绑定数据
     */
    public void setBindData(Object newData) {
        bindData = newData;

        Map<Object, Object> domain = null;
        // A non-Map argument binds a null domain, which gives an empty list.
        if (bindData instanceof Map<?, ?>) {
            domain = (Map<Object, Object>) bindData;
        }

        adapter = new DomainRadioAdapter(baseView.getContext(), domain);
        listView.setAdapter(adapter);
        // Measuring inflates every row through getView, which registers a radio button for each
        // key so that setCheckedValue can reach all of them.
        setListViewHeightBasedOnChildren(listView);
    }

    /**
     * 获取标题
     *
     * @return 标题
     */
    public String getDialogTitle() {
        return dialogTitle;
    }

    /**
     * 设置标题
     *
     * @param newTitle 新标题
     */
    public void setDialogTitle(String newTitle) {
        dialogTitle = newTitle;
        this.title.setText(newTitle);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            dialogResult = DialogResult.Ok;
            // Copies the key of the last clicked button or the last value set, whichever came
            // later.
            value = adapter.getCheckedValue();
            if (dialogCloseListener != null) {
                dialogCloseListener.OnClosed(this, dialogResult);
            }
            dismiss();
        } else {
            dialogResult = DialogResult.Cancel;
            // Resets both the buttons and the adapter's value to the committed choice, so the
            // adapter no longer holds the cancelled click.
            adapter.setCheckedValue(value);
            if (dialogCloseListener != null) {
                dialogCloseListener.OnClosed(this, dialogResult);
            }
            dismiss();
        }
    }

    /**
     * Sizes the list to the rows' measured heights plus the dividers plus 10 px. For example, 4
     * rows of 40 px with a 1 px divider give 160 + 3 + 10 = 173.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int viewCount = listAdapter.getCount();
        for (int i = 0; i < viewCount; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) is an UNSPECIFIED spec, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        totalHeight += listView.getDividerHeight() * (listAdapter.getCount() - 1) + 10;
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }
}
