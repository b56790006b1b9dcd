/*
 * Accepts a value only if the whole of it is 6 to 11 ASCII letters, digits or underscores, and
 * returns an error message otherwise.
 */
package com.zenranex.core.ui.validations;

import android.content.Context;

import java.util.regex.Pattern;

public class UserNameValidation extends ValidationExecutor {

    @Override
    public String doValidate(Context content,String value) {
        boolean isRegexp = Pattern.compile("^[a-zA-Z0-9_]{6,11}$").matcher(value).find();
        if(!isRegexp){
            return "必需是6-11位英文字符和数字！";
        }
        return "";
    }
}
