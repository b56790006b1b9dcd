/*
 * Adds a settable, readable bind-data object to a field-bound value view.
 */
package com.zenranex.core.ui.base;

/**
 * 编码说明: （数据）数据集合视图
 */
public interface IDataView extends ISimpleView {

    void setBindData(Object data);

    Object getBindData();
}
