/*
 * Extends the platform EditText with a field name, validator name, validate title and security ID
 * read from SimpleView XML attributes. A value given to setFieldValue appears as text. Reading it
 * back always takes the current text, so user edits are what getFieldValue returns.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zenranex.core.R;

/**
 * 编码说明: 具备简单取值赋值功能
 */
public class EditText extends android.widget.EditText implements ISimpleView, IEditTextValidator, ISecurity {

    private Object fieldValue;
    private String fieldName;
    private String validatorName;
    private String validateTitle;
    private String securityID;
    private boolean securityVisible = true;


    public EditText(Context context) {
        // No attributes are read here, so every name and the security ID start null; only the
        // security ID has no setter to fill it later.
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.getAttrs(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.getAttrs(context, attrs);
    }

    protected void getAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleView);
        fieldName = a.getString(R.styleable.SimpleView_fieldName);
        validatorName = a.getString(R.styleable.SimpleView_validatorName);
        validateTitle = a.getString(R.styleable.SimpleView_validateTitle);
        securityID = a.getString(R.styleable.SimpleView_securityID);
        a.recycle();
    }

    @Override
    public String getValidatorName() {
        return validatorName;
    }

    @Override
    public void setValidatorName(String name) {
        validatorName = name;
    }

    @Override
    public void setFieldName(String name) {
        fieldName = name;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }

    @Override
    public void setFieldValue(Object value) {
        fieldValue = value;
        // Null clears the box instead of being turned into text.
        if (fieldValue == null) {
            setText("");
        } else {
            setText(fieldValue.toString());
        }
    }


    @Override
    public Object getFieldValue() {
        // The stored value is replaced by the live text, so the result is always a String:
        // setFieldValue(42) then getFieldValue() gives "42", and a null value comes back as an
        // empty string.
        fieldValue = getText().toString();
        return fieldValue;
    }


    @Override
    public String getValidateTitle() {
        return validateTitle;
    }

    @Override
    public void setValidateTitle(String validateTitle) {
        this.validateTitle = validateTitle;
    }

    @Override
    public String getSecurityID() {
        return securityID;
    }

    @Override
    public void setSecurityVisible(boolean visible) {
        securityVisible = visible;
        // GONE removes the view from layout as well as from sight.
        if (visible){
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(View.GONE);
        }
    }
}
