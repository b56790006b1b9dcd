/*
 * Builds a horizontal row of RadioButtons from a Map given to setBindData, one per entry, labelled
 * by the value and tagged with the key. The buttons are not inside a platform RadioGroup, so
 * single selection is kept by hand. A click stores the tapped key and unchecks the rest.
 * setFieldValue checks the button for a key and unchecks the others. radioMap links each key to
 * its button and is rebuilt with the buttons on every bind.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.zenranex.core.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 编码说明: 单选视图
 */
public class RadioGroup extends LinearLayout
        implements IDataView,
        ISecurity {

    private String fieldName;
    private Object fieldValue = null;
    private LinearLayout linearLayout;
    private Object bindData;
    private String securityID;
    private boolean securityVisible = true;
    /**
     * Key to button for the current bind data; cleared and refilled together with the inner row in
     * initRadios.
     */
    private final Map<Object, RadioButton> radioMap = new HashMap<>();

    public RadioGroup(Context context) {
        super(context);
        setView(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
        getAttrs(context, attrs);
    }

    public RadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setView(context);
        getAttrs(context, attrs);
    }

    protected void getAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleView);
        fieldName = a.getString(R.styleable.SimpleView_fieldName);
        securityID = a.getString(R.styleable.SimpleView_securityID);
        a.recycle();
    }

    public void setFieldName(String name) {
        fieldName = name;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldValue(Object value) {

        // 设置值
        fieldValue = value;
        Set<Object> rKeys = radioMap.keySet();
        for (Object rKey : rKeys) {
            // Keys are compared with != here, so only the very same key object escapes unchecking,
            // while containsKey below matches by equals.
            if (fieldValue != rKey) {
                radioMap.get(rKey).setChecked(false);
            }
        }
        // A value not among the keys still becomes fieldValue but leaves every button unchecked;
        // null matches only if the map has a null key.
        if (radioMap.containsKey(fieldValue)) {
            radioMap.get(fieldValue).setChecked(true);
        }
    }

    public Object getFieldValue() {
        return fieldValue;
    }

    @Override
    public void setBindData(Object data) {
        this.bindData = data;
        // Rebuilding drops all checked state without clearing fieldValue, so setFieldValue should
        // follow setBindData to show the selection.
        initRadios();
    }

    @Override
    public Object getBindData() {
        return bindData;
    }

    protected void setView(Context context) {

        // Buttons go into this inner row rather than into the group itself, so removeAllViews on
        // it leaves the outer layout intact.
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(linearLayout, param);
    }

    protected void initRadios() {

        linearLayout.removeAllViews();
        radioMap.clear();
        // 绑定数据
        if (bindData != null && bindData instanceof Map) {
            Map data = (Map) this.bindData;
            if (data.keySet().size() > 0) {
                // 参数
                LayoutParams param =
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                param.gravity = Gravity.CENTER_VERTICAL;

                Set<Object> keySets = data.keySet();
                Integer index = 0;
                // Buttons follow the map's iteration order; a null map value makes toString throw
                // NullPointerException.
                for (Object key : keySets) {
                    RadioButton radioButton = new RadioButton(getContext());
                    linearLayout.addView(radioButton, param);
                    radioButton.setText(data.get(key).toString());
                    radioButton.setTag(key);
                    radioButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped RadioButton checks itself; this listener only records its
                            // key and unchecks the others.
                            Object vkey = v.getTag();
                            fieldValue = vkey;
                            Set<Object> rKeys = radioMap.keySet();
                            for (Object rKey : rKeys) {
                                if (vkey != rKey) {
                                    radioMap.get(rKey).setChecked(false);
                                }
                            }
                        }
                    });

                    radioMap.put(key, radioButton);
                    index++;

                }
            }
        }
    }

    @Override
    public String getSecurityID() {
        return securityID;
    }

    @Override
    public void setSecurityVisible(boolean visible) {
        securityVisible = visible;
        if (visible){
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(View.GONE);
        }
    }
}
