package com.zenranex.core.ui.base;

/**
 * 编码说明: 安全扩展
 */
public interface ISecurity {
    // 安全ID
    String getSecurityID();
    // 可见状态
    void setSecurityVisible(boolean visible);

}
