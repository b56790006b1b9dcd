/*
 * Holds a static, name-keyed registry of validators. The user-name and password checks are added
 * when the class loads, and entries can be added or replaced at run time.
 */
package com.zenranex.core.ui.validations;

import java.util.HashMap;
import java.util.Map;

public class ValidationRegister {
    private static Map<String, ValidationExecutor> validationMap = new HashMap<String, ValidationExecutor>();

    static {
        // 注册
        validationMap.put("UserNameValidation", new UserNameValidation());
        validationMap.put("PasswordValidation", new PasswordValidation());
    }

    public static ValidationExecutor getValidationExecutor(final String key) {
        // An unknown key yields null, so callers must check for null before calling doValidate.
        if (validationMap.containsKey(key)) {
            return validationMap.get(key);
        }
        return null;
    }

    public static void setValidationExecutor(final String key, ValidationExecutor value) {
        validationMap.put(key, value);
    }
}
