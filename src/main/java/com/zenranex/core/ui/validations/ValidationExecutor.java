/*
 * Declares the single check that each registered validator implements and returns as a string.
 */
package com.zenranex.core.ui.validations;

import android.content.Context;

public abstract class ValidationExecutor extends BaseValidation {

    public abstract String doValidate(Context content,final String value);
}
