/*
 * Gives a view a validator name and validation title, each read and set.
 */
package com.zenranex.core.ui.base;

/**
 * 编码说明: 表单校验扩展
 */
public interface IEditTextValidator {
    // 控件属性表单校验关联的验证器名称
    String getValidatorName();

    void setValidatorName(String name);

    // 控件属性表单校验标题
    String getValidateTitle();

    void setValidateTitle(String validateTitle);
}
