package com.zenranex.core.ui.dialog;

/**
 * 弹出框关闭事件
 */
public interface DialogCloseListener {
    /**
     * 对话框关闭事件
     *
     * @param dialog 弹出框
     * @param result 结果
     */
    void OnClosed(Object dialog, DialogResult result);
}
