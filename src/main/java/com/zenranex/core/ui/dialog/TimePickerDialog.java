package com.zenranex.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.zenranex.core.R;

/**
 * Time dialog in 24-hour form. OK reports the picked time through OnTimeSetListener, and the
 * negative button reports nothing.
 */
public class TimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {
  private final TimePicker mTimePicker;
  private final OnTimeSetListener mCallBack;

  /**
   * The callback used to indicate the user is done filling in the time.
   */
  public interface OnTimeSetListener {

    /**
     * @param view      The view associated with this listener.
     * @param hourOfDay The hour that was set.
     * @param minute    The minute that was set.
     */
    void onTimeSet(TimePicker view, int hourOfDay, int minute);
  }

  private static String START_HOUR = "ITMEPICKER_START_HOUR";
  private static String START_MINUTE = "ITMEPICKER_START_MINUTE";

  public TimePickerDialog(Context context, int theme, OnTimeSetListener callBack) {
    // The picker starts at 00:00.
    this(context, theme, callBack, 0, 0);
  }

  /**
   * @param context         The context the dialog is to run in.
   * @param theme           the theme to apply to this dialog
   * @param callBack        How the parent is notified that the time is set.
   * @param hourOfDay       The initial hour of the dialog.
   * @param minute          The initial minute of the dialog.
   */
  public TimePickerDialog(Context context, int theme, OnTimeSetListener callBack, int hourOfDay, int minute) {
    super(context, theme);

    mCallBack = callBack;
    final Context themeContext = getContext();

    this.setButton(this.BUTTON_POSITIVE, "确 定", this);
    this.setButton(this.BUTTON_NEGATIVE, "取 消", this);
    this.setIcon(0);

    LayoutInflater layInflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = layInflater.inflate(R.layout.com_zenranex_core_ui_dialog_timepickerdialog, null);

    this.setView(view);
    mTimePicker = (TimePicker) view.findViewById(R.id.datePicker);

    // 24-hour view, so hourOfDay runs 0 to 23 both in and out.
    mTimePicker.setIs24HourView(true);
    mTimePicker.setCurrentHour(hourOfDay);
    mTimePicker.setCurrentMinute(minute);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == BUTTON_POSITIVE) {
      tryNotifyTimeSet();
    }
  }

  @Override
  public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
    // Only acts for the picker with id datePicker, and writes the same time back to it.
    if (view.getId() == R.id.datePicker) {
      mTimePicker.setCurrentHour(hourOfDay);
      mTimePicker.setCurrentMinute(minute);
    }
  }

  /**
   * Gets the {@link android.widget.TimePicker} contained in this dialog.
   *
   * @return The time picker.
   */
  public TimePicker getTimePicker() {
    return mTimePicker;
  }

  /**
   * Sets the current time.
   */
  public void updateTime(int hourOfDay, int minute) {
    mTimePicker.setCurrentHour(hourOfDay);
    mTimePicker.setCurrentMinute(minute);
  }

  private void tryNotifyTimeSet() {
    if (mCallBack != null) {
      // Clearing focus first commits a value still being typed into a picker field, so the hour
      // and minute read next are current.
      mTimePicker.clearFocus();
      mCallBack.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public Bundle onSaveInstanceState() {
    Bundle state = super.onSaveInstanceState();
    // The shown time is saved under these keys so it survives re-creation. Restore reads it back,
    // with 0 for a missing key.
    state.putInt(START_HOUR, mTimePicker.getCurrentHour());
    state.putInt(START_MINUTE, mTimePicker.getCurrentMinute());
    return state;
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    int hourOfDay = savedInstanceState.getInt(START_HOUR);
    int minute = savedInstanceState.getInt(START_MINUTE);
    mTimePicker.setCurrentHour(hourOfDay);
    mTimePicker.setCurrentMinute(minute);
  }
}
