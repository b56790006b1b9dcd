package com.zenranex.core.ui.validations;

import java.util.HashMap;
import java.util.Map;

public class ValidationRegister {
    /**
     * Keys are the class simple names, and the same executor instance is shared by every caller.
     */
    private static Map<String, ValidationExecutor> alidationMap = new HashMap<String, ValidationExecutor>();

    static {
        // 注册
        alidationMap.put("UserNameValidation", new UserNameValidation());
        alidationMap.put("PasswordValidation", new PasswordValidation());
    }

    /**
     * Callers must handle null for keys that were never registered.
     */
    public static ValidationExecutor getValidationExecutor(final String key) {
        if (alidationMap.containsKey(key)) {
            return alidationMap.get(key);
        }
        return null;
    }

    /**
     * Replaces any executor already stored under the same key, including the built-in ones.
     */
    public static void setValidationExecutor(final String key, ValidationExecutor value) {
        alidationMap.put(key, value);
    }
}
