/*
 * Shows a time as text in an inflated input row and picks it through a TimePickerDialog that opens
 * on the current hour and minute. Tapping the text or arrow shows the dialog. Its callback writes
 * the chosen time as an "h:m" string into both the text and the field value. setFieldValue shows a
 * given value and, when it parses as "h:m", moves the dialog to that time.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.zenranex.core.R;
import com.zenranex.core.ui.dialog.TimePickerDialog;

import java.util.Calendar;

/**
 * 编码说明: 具备时间文本显示功能
 */
public class TimePickerView extends LinearLayout implements TimePickerDialog.OnTimeSetListener, View.OnClickListener, ISimpleView, ISecurity {

    private android.widget.TextView textView = null;
    private TimePickerDialog timePickerDialog;
    /**
     * A String after a dialog pick; setFieldValue may store any object.
     */
    private Object fieldValue;
    private String fieldName;
    private String securityID;
    private boolean securityVisible = true;


    public TimePickerView(Context context) {
        super(context);
        setView(context);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
        // setView must run before anything touches textView or the dialog; getAttrs only fills
        // fieldName and securityID.
        getAttrs(context, attrs);
    }

    public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    protected void setView(Context context) {
        // 设置布局内容
        View view = View.inflate(context, R.layout.com_zenranex_core_ui_base_inputitem, null);
        textView = (android.widget.TextView) view.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_textview);
        textView.setOnClickListener(this);
        TextView downView = (TextView) view.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_down);
        downView.setOnClickListener(this);
        Calendar c = Calendar.getInstance();
        // Seeded with the 24-hour HOUR_OF_DAY and the MINUTE from the current Calendar.
        timePickerDialog = new TimePickerDialog(getContext(), 0, this, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, param);
    }

    @Override
    public void onClick(View v) {
        // The text and arrow views both open this one dialog instance.
        timePickerDialog.show();
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // No zero padding: 9 hours 5 minutes becomes "9:5" and 14 hours 30 minutes becomes
        // "14:30"; setFieldValue parses both back.
        fieldValue = String.format("%d:%d", hourOfDay, minute);
        textView.setText((String) fieldValue);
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
        // 设置值
        fieldValue = value;
        // The text always shows the stored value; null shows nothing.
        textView.setText(fieldValue == null ? "" : fieldValue.toString());
        // The text is set first, so a value in another format still shows while the dialog keeps
        // its earlier time.
        if (fieldValue != null) {
            // 格式化
            String[] values = fieldValue.toString().split(":");
            // Exactly one colon is needed: "9:05" yields 9 and 5, while "9:05:30" splits into
            // three parts and is skipped.
            if (values.length == 2) {
                // Both parts must be plain integers, or parseInt throws NumberFormatException.
                int hourOfDay = Integer.parseInt(values[0]);
                int minute = Integer.parseInt(values[1]);
                timePickerDialog.updateTime(hourOfDay, minute);
            }
        }
    }

    @Override
    public Object getFieldValue() {
        return fieldValue;
    }

    @Override
    public String getSecurityID() {
        return securityID;
    }

    @Override
    public void setSecurityVisible(boolean visible) {
        securityVisible = visible;
        if (visible){
            // GONE also frees the view's layout space.
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(View.GONE);
        }
    }
}
