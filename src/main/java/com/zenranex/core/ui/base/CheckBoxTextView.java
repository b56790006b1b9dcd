/*
 * A text view that acts as a check box. Each click flips a boolean and swaps both the text and the
 * text color: the checked and unchecked strings come from layout attributes or fall back to string
 * resources. The on color is the text color captured right after attributes are read; the off
 * color comes from an attribute. A listener set through setOnChecked hears every state change,
 * including changes made through setFieldValue. It reports no security ID and ignores visibility
 * requests.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zenranex.core.R;
import com.zenranex.core.utils.StringUtils;

public class CheckBoxTextView extends TextView implements ISimpleView, View.OnClickListener, ISecurity {
    private String fieldName;
    private Object fieldValue;
    private int onColor;
    private int offColor;
    private boolean checked = false;
    protected String checkedString = "";
    protected String unCheckedString ="";

    @Override
    public String getSecurityID() {
        return null;
    }

    @Override
    public void setSecurityVisible(boolean visible) {
    }

    /**
     * 装载属性
     * @param context 上下文
     * @param attributeSet 属性装载器
     */
    protected void getAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SimpleView);
        fieldName = typedArray.getString(R.styleable.SimpleView_fieldName);
        // offColor falls back to 0 when the attribute is absent.
        offColor = typedArray.getColor(R.styleable.SimpleView_offColor, 0);

        checkedString = typedArray.getString(R.styleable.SimpleView_checkedString);
        // A missing or empty attribute falls back to the string resource, and the unchecked string
        // below does the same.
        if(StringUtils.IsNullOrEmpty(checkedString)) {
            checkedString = context.getString(R.string.icon_check_ckecked);
        }

        unCheckedString = typedArray.getString(R.styleable.SimpleView_unCheckedString);
        if(StringUtils.IsNullOrEmpty(unCheckedString)) {
            unCheckedString = context.getString(R.string.icon_check_unckeck);
        }
        typedArray.recycle();
    }

    /**
     * Without attributes, both display strings stay empty and offColor stays 0.
     */
    public CheckBoxTextView(Context context) {
        super(context);
        // onColor must be captured before setChecked(false) applies offColor; if the order were
        // reversed, getCurrentTextColor would return the off color.
        this.onColor = getCurrentTextColor();
        setChecked(false);
        setOnClickListener(this);
    }

    public CheckBoxTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getAttrs(context, attributeSet);

        this.onColor = getCurrentTextColor();
        setChecked(false);
        setOnClickListener(this);
    }

    public CheckBoxTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        getAttrs(context, attributeSet);

        this.onColor = getCurrentTextColor();
        setChecked(false);
        setOnClickListener(this);
    }

    /**
     * 设置选中状态变化时的回调
     * @param onChecked 接口
     */
    public void setOnChecked(OnChecked onChecked) {
        // The listener can only be set after construction, so the initial setChecked(false) in the
        // constructors never reaches it.
        this.onChecked = onChecked;
    }

    public interface OnChecked {
        void onChecked(View view, boolean checked);
    }

    private OnChecked onChecked;

    @Override
    public void onClick(View v) {
        // Each click inverts the current state, and the listener is notified through setChecked.
        boolean isChecked = getChecked();
        if(isChecked) {
            isChecked = false;
        } else {
            isChecked = true;
        }
        setChecked(isChecked);
    }

    /**
     * The listener is called on every call, even when the new state equals the old one.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if(checked) {
            setText(checkedString);
            setTextColor(onColor);
        } else {
            setText(unCheckedString);
            setTextColor(offColor);
        }
        if(onChecked != null) {
            onChecked.onChecked(this, checked);
        }
    }

    public boolean getChecked() {
        return checked;
    }

    @Override
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getFieldName() {
        return this.fieldName;
    }

    @Override
    public void setFieldValue(Object fieldValue) {
        this.fieldValue = fieldValue;
        // Null or false unchecks; a value that is not a Boolean throws ClassCastException at the
        // cast.
        if(this.fieldValue != null && (boolean)this.fieldValue) {
            setChecked(true);
        } else {
            setChecked(false);
        }
    }

    @Override
    public Object getFieldValue() {
        this.fieldValue = getChecked();
        return this.fieldValue;
    }
}
