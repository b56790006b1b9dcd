package com.zenranex.core.ui.validations;

/**
 * 校验器基类
 */
public abstract class BaseValidation {
}
