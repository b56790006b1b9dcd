package com.zenranex.core.ui.base;

/**
 * 编码说明: 视图接口
 */
public interface IView {

}
