/*
 * A clickable on/off text switch: each click flips the state through setChecked, which swaps the
 * text and color and then notifies the OnChecked listener. For form binding it exposes a field
 * name and a value that maps the state to the strings "1" and "0". The SimpleView styleable
 * supplies the name, the off color and both texts.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zenranex.core.R;
import com.zenranex.core.utils.StringUtils;

/**
 * Toggle文本视图，选中字符串、非选中字符串未设置时使用默认图标。
 */
public class ToggleTextView extends TextView implements ISimpleView, View.OnClickListener, ISecurity {
    private OnChecked OnChecked;
    private String fieldName;
    private Object fieldValue;
    /**
     * Color used while unchecked; it stays 0, which is fully transparent as an ARGB color, when no
     * layout attributes are read.
     */
    private int offColor;
    private boolean checked = false;

    protected String checkedString = "";
    protected String unCheckedString = "";

    /**
     * Color used while checked: the text color in effect once attributes are applied, before
     * setChecked first recolors the view.
     */
    private int onColor;

    /**
     * 选中时事件
     *
     * @param OnChecked
     */
    public void setOnChecked(ToggleTextView.OnChecked OnChecked) {
        this.OnChecked = OnChecked;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked = getChecked();
        if (isChecked) {
            isChecked = false;
        } else {
            isChecked = true;
        }
        setChecked(isChecked);
    }

    /**
     * Without attributes getAttrs is skipped, so both texts stay empty, offColor stays 0 and
     * fieldName stays null.
     */
    public ToggleTextView(Context context) {
        super(context);
        onColor = this.getCurrentTextColor();
        setChecked(false);
        this.setOnClickListener(this);
    }

    public ToggleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        // Captured before setChecked(false), which would replace the current text color with
        // offColor.
        onColor = this.getCurrentTextColor();
        setChecked(false);
        this.setOnClickListener(this);
    }

    public ToggleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        onColor = this.getCurrentTextColor();
        setChecked(false);
        this.setOnClickListener(this);
    }

    /**
     * When StringUtils.IsNullOrEmpty flags an attribute text as missing, it falls back to the
     * icon_swith_on or icon_swith_off string resource. The TypedArray is recycled after the last
     * read.
     */
    protected void getAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleView);
        fieldName = a.getString(R.styleable.SimpleView_fieldName);
        offColor = a.getColor(R.styleable.SimpleView_offColor, 0);
        checkedString = a.getString(R.styleable.SimpleView_checkedString);
        if (StringUtils.IsNullOrEmpty(checkedString)) {
            checkedString = context.getString(R.string.icon_swith_on);
        }
        unCheckedString = a.getString(R.styleable.SimpleView_unCheckedString);
        if (StringUtils.IsNullOrEmpty(unCheckedString)) {
            unCheckedString = context.getString(R.string.icon_swith_off);
        }
        a.recycle();
    }

    @Override
    public void setSecurityVisible(boolean visible) {

    }

    @Override
    public String getSecurityID() {
        return null;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            this.setText(checkedString);
            this.setTextColor(onColor);
        } else {
            this.setText(unCheckedString);
            this.setTextColor(offColor);
        }

        // The listener fires on every call, including calls from setFieldValue, not only on
        // clicks. No call happens during construction because no listener is set yet.
        if (OnChecked != null) {
            OnChecked.onChecked(this, checked);
        }
    }

    public boolean getChecked() {
        return this.checked;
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
        // Only an object equal to the String "1" checks the view; for example Integer 1 or "true"
        // leave it unchecked.
        if (fieldValue != null && fieldValue.equals("1")) {
            setChecked(true);
        } else {
            setChecked(false);
        }
    }

    @Override
    public Object getFieldValue() {
        // The value is rebuilt from the current state, so the getter returns "1" or "0" whatever
        // object was passed to setFieldValue.
        fieldValue = getChecked();
        if (fieldValue.toString().equals("true")) {
            fieldValue = "1";
        } else {
            fieldValue = "0";
        }
        return fieldValue;
    }

    /**
     * 选中的事件
     */
    public interface OnChecked {
        void onChecked(View v, boolean isOn);
    }
}
