package com.zenranex.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.zenranex.core.R;

/**
 * Dialog picking a start and an end date. OK reports both through OnDateSetListener, and the
 * negative button reports nothing. Months are zero-based, as in DatePicker.
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
  private final DatePicker mDatePicker_start;
  private final DatePicker mDatePicker_end;
  private final OnDateSetListener mCallBack;

  /**
   * The callback used to indicate the user is done filling in both dates.
   */
  public interface OnDateSetListener {
    void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth,
                   DatePicker endDatePicker, int endYear, int endMonthOfYear, int endDayOfMonth);
  }

  /**
   * Both pickers start on the given date.
   */
  public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
                                int dayOfMonth, boolean showDay) {
    super(context, theme);
    mCallBack = callBack;

    this.setButton(BUTTON_POSITIVE, "确 定", this);
    this.setButton(BUTTON_NEGATIVE, "取 消", this);
    this.setIcon(0);

    LayoutInflater layInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = layInflater.inflate(R.layout.com_zenranex_core_ui_dialog_doubledatepickerdialog, null);
    this.setView(view);
    mDatePicker_start = (DatePicker) view.findViewById(R.id.datePickerStart);
    mDatePicker_end = (DatePicker) view.findViewById(R.id.datePickerEnd);
    mDatePicker_start.init(year, monthOfYear, dayOfMonth, null);
    mDatePicker_end.init(year, monthOfYear, dayOfMonth, null);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == BUTTON_POSITIVE && mCallBack != null) {
      mDatePicker_start.clearFocus();
      mDatePicker_end.clearFocus();
      mCallBack.onDateSet(mDatePicker_start, mDatePicker_start.getYear(), mDatePicker_start.getMonth(),
              mDatePicker_start.getDayOfMonth(), mDatePicker_end, mDatePicker_end.getYear(),
              mDatePicker_end.getMonth(), mDatePicker_end.getDayOfMonth());
    }
  }

  /**
   * Sets the start date.
   */
  public void updateStartDate(int year, int monthOfYear, int dayOfMonth) {
    mDatePicker_start.updateDate(year, monthOfYear, dayOfMonth);
  }

  /**
   * Sets the end date.
   */
  public void updateEndDate(int year, int monthOfYear, int dayOfMonth) {
    mDatePicker_end.updateDate(year, monthOfYear, dayOfMonth);
  }
}
