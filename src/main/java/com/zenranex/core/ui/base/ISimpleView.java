/*
 * Ties a view to a named field, its value set and read as Object.
 */
package com.zenranex.core.ui.base;

/**
 * 编码说明: （简单）值视图
 */
public interface ISimpleView extends IView {
    // 控件绑定实体字段名称
    void setFieldName(String name);

    String getFieldName();

    // 控件绑定值
    void setFieldValue(Object value);

    Object getFieldValue();
}
