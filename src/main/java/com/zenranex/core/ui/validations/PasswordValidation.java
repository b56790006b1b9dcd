package com.zenranex.core.ui.validations;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * Checks that a password is 6 to 11 letters, digits or underscores.
 */
public class PasswordValidation extends ValidationExecutor {

    @Override
    public String doValidate(Context content, String value) {
        // A null value makes the matcher throw NullPointerException.
        boolean isRegexp = Pattern.compile("^[a-zA-Z0-9_]{6,11}$").matcher(value).find();
        if(!isRegexp){
            return "必需是7-11位英文字符和数字！";
        }
        return "";
    }
}
