/*
 * Backs a multi-select list in which each key-to-label map entry becomes a row with a check box
 * and the label's text. Check boxes are remembered per key in checkBoxMap as rows are inflated.
 * setCheckedValue and getCheckedValue write and read the selection through those check boxes, so
 * they reach only keys whose row has been built.
 */
package com.zenranex.core.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenranex.core.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DomainCheckAdapter extends android.widget.BaseAdapter {
    private Context context;
    private Map<Object, Object> domain;
    private String[] keySets;
    private List<Object> valueList;
    /**
     * Holds the most recently inflated check box per key. Insertion order is kept, so
     * getCheckedValue lists keys in the order their rows were first built.
     */
    private LinkedHashMap<Object, CheckBox> checkBoxMap = new LinkedHashMap<Object, CheckBox>();

    public DomainCheckAdapter(Context context, Map<Object, Object> domain) {
        this.context = context;
        this.domain = domain;
        // Keys are copied into a String array, so a non-String key makes toArray throw
        // ArrayStoreException. A null or empty map leaves keySets null and the count 0.
        if (domain != null && domain.size() > 0) {
            keySets = new String[domain.size()];
            keySets = domain.keySet().toArray(keySets);
        }
    }

    @Override public int getCount() {
        return keySets != null ? keySets.length : 0;
    }
    @Override public Object getItem(int position) {
        return keySets != null ? keySets[position] : null;
    }
    @Override public long getItemId(int position) { return position; }

    /**
     * 设置当前选中的值
     * @param valueList 选中的值
     */
    public void setCheckedValue(List<Object> valueList) {
        Set<Object> rKeys = checkBoxMap.keySet();
        for (Object rKey : rKeys) {
            // Matching uses equals on the String keys, so a list holding Integer 1 does not check
            // key "1". A null list unchecks every row.
            if (valueList != null && valueList.contains(rKey)) {
                checkBoxMap.get(rKey).setChecked(true);
            } else {
                checkBoxMap.get(rKey).setChecked(false);
            }
        }
        this.valueList = valueList;
    }

    /**
     * 获取当前选中的值
     * @return List 选中的值
     */
    public List<Object> getCheckedValue() {
        List<Object> values = new ArrayList<Object>();
        Set<Object> rKeys = checkBoxMap.keySet();
        for (Object rKey : rKeys) {
            if (checkBoxMap.get(rKey).isChecked()) {
                values.add(rKey);
            }
        }
        valueList = values;
        return valueList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is built and registered only when a new view is inflated; a supplied convertView
        // is returned as it is.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.com_zenranex_core_ui_dialog_domaindialog_check, null);

            CheckBox checkbox = (CheckBox) convertView.findViewById(R.id.com_zenranex_core_ui_dialog_domaindialog_check_checkbox);
            TextView textview = (TextView) convertView.findViewById(R.id.com_zenranex_core_ui_dialog_domaindialog_check_textview);
            Object label = domain.get(keySets[position]);

            // 按钮文字
            String text = label.toString();
            textview.setText(text);

            // 添加到checkBoxMap里面
            checkbox.setTag(keySets[position]);
            // When a key already has a check box, its state is copied to the replacement so a
            // re-inflated row keeps the selection.
            if (checkBoxMap.containsKey(keySets[position])) {
                checkbox.setChecked(checkBoxMap.get(keySets[position]).isChecked());
            }
            checkBoxMap.put(keySets[position], checkbox);
        }
        return convertView;
    }
}
