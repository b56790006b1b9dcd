package com.zenranex.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.zenranex.core.R;

/**
 * Date dialog. OK reports the picked date through OnDateSetListener, and the negative button
 * reports nothing. Months are zero-based, as in DatePicker.
 */
public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
  private final DatePicker mDatePicker;
  private final OnDateSetListener mCallBack;

  /**
   * The callback used to indicate the user is done filling in the date.
   */
  public interface OnDateSetListener {
    void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
  }

  public DatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
                          int dayOfMonth, boolean showDay) {
    super(context, theme);
    mCallBack = callBack;

    this.setButton(BUTTON_POSITIVE, "确 定", this);
    this.setButton(BUTTON_NEGATIVE, "取 消", this);
    this.setIcon(0);

    LayoutInflater layInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = layInflater.inflate(R.layout.com_zenranex_core_ui_dialog_datepickerdialog, null);
    this.setView(view);
    mDatePicker = (DatePicker) view.findViewById(R.id.datePicker);
    mDatePicker.init(year, monthOfYear, dayOfMonth, null);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == BUTTON_POSITIVE && mCallBack != null) {
      mDatePicker.clearFocus();
      mCallBack.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
    }
  }

  /**
   * Sets the current date.
   */
  public void updateDate(int year, int monthOfYear, int dayOfMonth) {
    mDatePicker.updateDate(year, monthOfYear, dayOfMonth);
  }
}
