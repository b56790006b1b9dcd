/*
 * Builds one platform check box per entry of a bound Map, laid out in a single horizontal row; the
 * map key is the box's identity and the map value's text is its label. The field value is the set
 * of checked keys. It is written as a comma-separated String or a List, and read back as a
 * comma-separated String of the keys' strings. setBindData must come before setFieldValue, because
 * rebuilding the boxes discards every checked state.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenranex.core.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 复选框分组
 */
public class CheckGroup extends LinearLayout implements IDataView, ISecurity {
    private LinearLayout linearLayout;
    private String fieldName;
    private Object bindData;
    /**
     * Maps each bound key to its box; HashMap iteration order, not the bound order, decides the
     * order of keys in getFieldValue.
     */
    private final Map<Object, android.widget.CheckBox> checkBoxMap = new HashMap<>();
    private String securityID;
    private boolean securityVisible = true;

    public CheckGroup(Context context) {
        super(context);
        // setView runs first so the inner row exists before any attribute or setter touches the
        // group.
        setView(context);
    }

    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
        getAttrs(context, attrs);
    }

    public CheckGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setView(context);
        getAttrs(context, attrs);
    }

    protected void getAttrs(Context context, AttributeSet attrs) {
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleView);
        fieldName = tArray.getString(R.styleable.SimpleView_fieldName);
        securityID = tArray.getString(R.styleable.SimpleView_securityID);
        tArray.recycle();
    }

    @Override
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getFieldName() {
        return this.fieldName;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setFieldValue(Object fieldValue) {
        List<Object> list = null;
        // Split parts are String keys, so they match only String map keys: "a,c" against keys a, b
        // and c checks a and c and unchecks b.
        if(fieldValue instanceof String) {
            String[] vArr = ((String) fieldValue).split(",");
            list = new ArrayList<Object>();
            for(String v: vArr) {
                list.add(v);
            }
        } else if(fieldValue instanceof List) {
            list = (List<Object>)fieldValue;
        }

        // Any other type, including null, leaves every box as it was.
        if(list != null) {
            Set<Object> rKeys = checkBoxMap.keySet();
            for(Object rKey : rKeys) {
                if (list != null && list.contains(rKey)) {
                    checkBoxMap.get(rKey).setChecked(true);
                } else {
                    checkBoxMap.get(rKey).setChecked(false);
                }
            }
        }
    }

    @Override
    public Object getFieldValue() {
        // Checked boxes a and c give "a,c", though the order follows the HashMap; with nothing
        // checked the result is "".
        List<Object> retList = new ArrayList<>();
        Set<Object> rKeys = checkBoxMap.keySet();
        for(Object rKey : rKeys) {
            if (checkBoxMap.get(rKey).isChecked()) {
                retList.add(rKey);
            }
        }

        String fv = "";
        for (Object key : retList) {
            fv += key.toString() + ",";
        }
        // The reference comparison works because fv is still the same "" literal when nothing was
        // appended; any append makes a new string, and its trailing comma is removed.
        if (fv != "") {
            fv = fv.substring(0, fv.length() - 1);
        }

        return fv;
    }

    @Override
    public void setBindData(Object bindData) {
        // The boxes are rebuilt on every call, so earlier checked states are lost.
        this.bindData = bindData;
        initRadios();
    }

    @Override
    public Object getBindData() {
        return this.bindData;
    }

    protected void setView(Context context) {
        // The boxes go into this inner horizontal row, so the group's own orientation does not
        // affect their layout.
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(linearLayout, param);
    }

    @SuppressWarnings("unchecked")
    protected void initRadios() {
        // The views and the map are cleared together to keep them in step.
        linearLayout.removeAllViews();
        checkBoxMap.clear();
        // Bind data that is null or not a Map leaves the group with no boxes.
        if(bindData != null && bindData instanceof Map) {
            Map<Object, Object> bindMap = (Map<Object, Object>)bindData;
            if (bindMap.keySet().size() > 0) {
                // One LayoutParams instance is shared by all the boxes.
                LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.gravity = Gravity.CENTER_VERTICAL;
                Set<Object> keySets = bindMap.keySet();
                Integer i = 0;
                for (Object key : keySets) {

                    android.widget.CheckBox checkBox = new android.widget.CheckBox(getContext());
                    linearLayout.addView(checkBox, param);

                    // A null map value throws NullPointerException here.
                    checkBox.setText(bindMap.get(key).toString());
                    checkBox.setTag(key);

                    checkBoxMap.put(key, checkBox);
                    i++;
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
        // Hiding uses GONE, so the group also gives up its layout space.
        securityVisible = visible;
        if(securityVisible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
