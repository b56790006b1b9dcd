/*
 * Backs a single-select list in which each key-to-label map entry becomes a row with a radio
 * button and the label's text. Radio buttons are kept per key in radioMap as rows are inflated. A
 * click unchecks every other registered button and stores the clicked key in value, which
 * getCheckedValue returns directly. setCheckedValue sets both the buttons and value from outside.
 */
package com.zenranex.core.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenranex.core.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DomainRadioAdapter extends android.widget.BaseAdapter {
    private Context context;
    private Map<Object, Object> domain;
    private String[] keySets;
    /**
     * Holds the live selection, updated on each click and not only when the dialog commits.
     */
    private Object value;
    private HashMap<Object, RadioButton> radioMap = new HashMap<Object, RadioButton>();

    public DomainRadioAdapter(Context context, Map<Object, Object> domain) {
        this.context = context;
        this.domain = domain;
        // Keys are copied into a String array, so non-String keys make toArray throw
        // ArrayStoreException. A null or empty map leaves the count 0.
        if (domain != null && domain.size() > 0) {
            keySets = new String[domain.size()];
            keySets = domain.keySet().toArray(keySets);
        }
    }

    @Override
    public int getCount() {
        return keySets != null ? keySets.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return keySets != null ? keySets[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置当前选中的值
     *
     * @param newValue 选中的值
     */
    public void setCheckedValue(Object newValue) {
        Set<Object> rKeys = radioMap.keySet();
        for (Object rKey : rKeys) {
            // This is an identity test. An equal but distinct key object is unchecked here and
            // then rechecked through containsKey, which uses equals. A null value unchecks every
            // row.
            if (newValue != rKey) {
                radioMap.get(rKey).setChecked(false);
            }
        }
        if (radioMap.containsKey(newValue)) {
            radioMap.get(newValue).setChecked(true);
        }
        this.value = newValue;
    }

    /**
     * 获取当前选中的值
     *
     * @return 选中的值
     */
    public Object getCheckedValue() {
        return value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built and registered only for a freshly inflated view; a supplied convertView
        // is returned as it is.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.com_zenranex_core_ui_dialog_domaindialog_radio, null);

            RadioButton radio = (RadioButton) convertView.findViewById(R.id.com_zenranex_core_ui_dialog_domaindialog_radio_radiobutton);
            TextView textview = (TextView) convertView.findViewById(R.id.com_zenranex_core_ui_dialog_domaindialog_radio_textview);
            Object label = domain.get(keySets[position]);

            // 按钮文字
            String text = label.toString();
            textview.setText(text);

            // 添加到radioMap里面
            radio.setTag(keySets[position]);
            // A re-inflated row copies the checked state of the button it replaces.
            if (radioMap.containsKey(keySets[position])) {
                radio.setChecked(radioMap.get(keySets[position]).isChecked());
            }
            radioMap.put(keySets[position], radio);

            // 点击事件
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag and the map key are the same keySets element, so the identity test
                    // spares only the clicked button, which has already checked itself on the
                    // click.
                    Object vkey = v.getTag();
                    Set<Object> rKeys = radioMap.keySet();
                    for (Object rKey : rKeys) {
                        if (vkey != rKey) {
                            radioMap.get(rKey).setChecked(false);
                        }
                    }
                    value = vkey;
                }
            });
        }
        return convertView;
    }
}
