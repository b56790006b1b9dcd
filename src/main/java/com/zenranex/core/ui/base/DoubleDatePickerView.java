/*
 * Shows a date range as text in an inflated input row and picks it through a
 * DoubleDatePickerDialog whose start and end both begin on today. Tapping the text or arrow opens
 * the dialog, and its callback formats the range into a string that becomes both the text and the
 * field value. setFieldValue goes the other way: it shows the string and parses it back into the
 * dialog's start and end dates. Both directions therefore share the "y/m/d - y/m/d" format.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.zenranex.core.R;
import com.zenranex.core.ui.dialog.DoubleDatePickerDialog;

import java.util.Calendar;

/**
 * 编码说明: 具备日期文本显示功能
 */
public class DoubleDatePickerView extends LinearLayout implements DoubleDatePickerDialog.OnDateSetListener, View.OnClickListener, ISimpleView, ISecurity {

    private android.widget.TextView textView = null;
    private DoubleDatePickerDialog datePickerDialog;
    /**
     * A String after a dialog pick, but setFieldValue stores whatever object it is given.
     */
    private Object fieldValue;
    private String fieldName;
    private String securityID;
    private boolean securityVisible = true;

    public DoubleDatePickerView(Context context) {
        super(context);
        setView(context);
    }

    public DoubleDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
        // setView runs first so the text view and dialog exist before any value is set; getAttrs
        // only reads fieldName and securityID.
        getAttrs(context, attrs);
    }

    public DoubleDatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Today's year, 0-based Calendar month and day seed the dialog.
        datePickerDialog = new DoubleDatePickerDialog(getContext(), 0, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, param);
    }

    @Override
    public void onClick(View v) {
        // The text and arrow views both open this one dialog instance.
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth, DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth) {
        // DatePicker months are 0-based, so one is added for display: start month 0 day 5 and end
        // month 1 day 3 print as "y/1/5 - y/2/3".
        fieldValue = String.format("%d/%d/%d - %d/%d/%d", startYear, startMonthOfYear + 1, startDayOfMonth, endYear, endMonthOfYear + 1, endDayOfMonth);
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
        // The text is set before parsing, so a string in another format still shows but leaves the
        // dialog on its earlier dates.
        if (fieldValue != null) {
            // 格式化
            String[] dates = fieldValue.toString().split("-");
            // Splitting on "-" must give exactly two parts; a further hyphen inside either side
            // gives more and skips the update.
            if (dates.length == 2) {
                // 开始
                String[] beginValues = dates[0].trim().split("/");
                if (beginValues.length == 3) {
                    String[] endValues = dates[1].trim().split("/");
                    if (endValues.length == 3) {
                        // Spaces around a slash survive the trim and make parseInt throw
                        // NumberFormatException.
                        int beginYear = Integer.parseInt(beginValues[0]);
                        // Subtracting one turns the shown 1-based month back into the 0-based
                        // month the dialog takes, so "y/2/3" gives month 1.
                        int beginMonth = Integer.parseInt(beginValues[1]) - 1;
                        int beginDay = Integer.parseInt(beginValues[2]);

                        int endYear = Integer.parseInt(endValues[0]);
                        int endMonth = Integer.parseInt(endValues[1]) - 1;
                        int endDay = Integer.parseInt(endValues[2]);

                        datePickerDialog.updateStartDate(beginYear, beginMonth, beginDay);
                        datePickerDialog.updateEndDate(endYear, endMonth, endDay);
                    }
                }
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
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(View.GONE);
        }
    }
}
