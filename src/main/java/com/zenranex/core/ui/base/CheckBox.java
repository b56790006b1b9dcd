/*
 * Wraps the platform check box so a form layer can read and write its checked state as a field
 * value, and hide it by a security ID. Layout attributes supply the field name and security ID
 * when the view is inflated. The field value maps to the checked state in both directions.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zenranex.core.R;

public class CheckBox extends android.widget.CheckBox implements ISimpleView, ISecurity {
    private String fieldName;
    private Object fieldValue;
    private String securityID;
    private boolean securityVisible = true;

    /**
     * Attributes missing from the layout leave fieldName and securityID null; the TypedArray is
     * recycled once both are read.
     */
    protected void getAttrs(Context context, AttributeSet attrs) {
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleView);
        fieldName = tArray.getString(R.styleable.SimpleView_fieldName);
        securityID = tArray.getString(R.styleable.SimpleView_securityID);
        tArray.recycle();
    }

    /**
     * The code-only constructor reads no attributes, so the field name and security ID stay null
     * until set.
     */
    public CheckBox(Context context) {
        super(context);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
    }

    @Override
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }

    @Override
    public void setFieldValue(Object fieldValue) {
        this.fieldValue = fieldValue;
        // Null or false unchecks the box; a value that is not a Boolean throws ClassCastException
        // at the cast.
        if (this.fieldValue != null && (boolean) this.fieldValue) {
            setChecked(true);
        } else {
            setChecked(false);
        }
    }

    @Override
    public Object getFieldValue() {
        // The value is re-read from the widget on every call, so clicks made since the last
        // setFieldValue are included.
        fieldValue = isChecked();
        return fieldValue;
    }

    @Override
    public String getSecurityID() {
        return securityID;
    }

    @Override
    public void setSecurityVisible(boolean visible) {
        securityVisible = visible;
        // Hiding uses GONE, so the view also gives up its layout space.
        if(securityVisible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
