/*
 * Shows a date as text in an inflated input row and opens a date dialog when the text or the
 * drop-down view is tapped. A date picked in the dialog becomes the field value, stored as
 * "year/month/day" with a 1-based month and no zero padding. setFieldValue accepts the same form
 * and moves the dialog to that date. The dialog is created with the current year, month and day,
 * read once when the view is built.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.zenranex.core.R;
import com.zenranex.core.ui.dialog.DatePickerDialog;

import java.util.Calendar;

public class DatePickerView extends LinearLayout implements DatePickerDialog.OnDateSetListener, View.OnClickListener, ISimpleView, ISecurity {
    private android.widget.TextView textView = null;
    private DatePickerDialog datePickerDialog;
    private String fieldName;
    private Object fieldValue;
    private String securityID;
    private boolean securityVisible = true;

    public DatePickerView(Context context) {
        super(context);
        setView(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
        getAttrs(context, attrs);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    protected void setView(Context context) {
        // The shared input-row layout supplies both click targets; it is inflated without a parent
        // and added below with full-size params.
        View res = View.inflate(context, R.layout.com_zenranex_core_ui_base_inputitem, null);

        textView = res.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_textview);
        textView.setOnClickListener(this);

        // This TextView is the package's own class, not the platform TextView used for the field
        // above.
        TextView downView = res.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_down);
        downView.setOnClickListener(this);

        // Calendar.MONTH is 0-based, the same convention onDateSet receives back.
        final Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getContext(), 0, this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(res, params);
    }

    @Override
    public void onClick(View v) {
        // Both the text and the drop-down view use this handler, so tapping either opens the
        // dialog.
        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                          int dayOfMonth) {
        // monthOfYear is 0-based, so the +1 turns month 0 into "1" in the string; no part is
        // padded with zeros.
        fieldValue = String.format("%d/%d/%d", year, monthOfYear + 1, dayOfMonth);
        textView.setText((String)fieldValue);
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
        // The text always shows the stored value; null shows nothing. The dialog keeps its
        // previous date unless the value is a date.
        textView.setText(this.fieldValue == null ? "" : this.fieldValue.toString());
        if(this.fieldValue != null) {
            String[] vArr = this.fieldValue.toString().split("/");
            // A value that does not split into exactly three parts is not passed to the dialog.
            // Non-numeric parts throw NumberFormatException after the text has already been set.
            if(vArr.length == 3) {
                int y = Integer.parseInt(vArr[0]);
                // Subtracting one converts back to the dialog's 0-based month, the reverse of
                // onDateSet.
                int M = Integer.parseInt(vArr[1]) - 1;
                int d = Integer.parseInt(vArr[2]);
                datePickerDialog.updateDate(y, M, d);
            }
        }
    }

    @Override
    public Object getFieldValue() {
        // Returns whatever was last set or picked, which may be a non-String if one was set; it is
        // null until either happens.
        return this.fieldValue;
    }

    @Override
    public String getSecurityID() {
        return securityID;
    }

    @Override
    public void setSecurityVisible(boolean visible) {
        // Hiding uses GONE, so the view also gives up its layout space.
        securityVisible = visible;
        if(securityVisible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
