package com.zenranex.core.ui.dialog;

/**
 * 弹出框结果
 */
public enum DialogResult {
    /**
     * 确定
     */
    Ok,
    /**
     * 取消
     */
    Cancel
}
