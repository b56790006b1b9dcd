/*
 * A TextWatcher whose three callbacks do nothing, so a subclass overrides only the ones it needs
 * and inherits empty bodies for the rest.
 */
package com.zenranex.mdp.cars.madapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的TextWatcher，按需重写
 */
public class EditTextChange implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
