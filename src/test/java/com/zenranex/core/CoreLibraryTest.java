/*
 * Robolectric tests for the core library's form widgets, dialogs and validators. Each test builds
 * a widget on a fresh empty Activity from layout attributes put together in code. Most tests set a
 * field value, drive the widget by clicks or picker updates, and read back getFieldValue or the
 * shown text, which pins down the string formats the widgets use. Dialog tests take the latest
 * shown dialog, lay out its list so the rows exist, click inside it, and then idle the main looper
 * so the posted button work has finished before they assert.
 */
package com.zenranex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TimePicker;

import com.zenranex.core.ui.base.CheckBox;
import com.zenranex.core.ui.base.CheckBoxTextView;
import com.zenranex.core.ui.base.CheckGroup;
import com.zenranex.core.ui.base.DatePickerView;
import com.zenranex.core.ui.base.DomainCheckView;
import com.zenranex.core.ui.base.DomainRadioView;
import com.zenranex.core.ui.base.DoubleDatePickerView;
import com.zenranex.core.ui.base.EditText;
import com.zenranex.core.ui.base.GridView;
import com.zenranex.core.ui.base.RadioGroup;
import com.zenranex.core.ui.base.TextView;
import com.zenranex.core.ui.base.TimePickerView;
import com.zenranex.core.ui.base.ToggleTextView;
import com.zenranex.core.ui.dialog.ConfirmDialog;
import com.zenranex.core.ui.dialog.DialogResult;
import com.zenranex.core.ui.validations.ValidationExecutor;
import com.zenranex.core.ui.validations.ValidationRegister;
import com.zenranex.mdp.cars.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(AppTestRunner.class)
public class CoreLibraryTest {
    /**
     * Recreated before every test, so widgets never share a parent or any state across tests.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, giving the widgets a live
        // context that can also own the dialogs they show.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The layout attributes a caller writes, e.g. app:fieldName="carType". */
    private static AttributeSet attrs(String... nameValues) {
        // Values go in as strings, the way a layout file writes them. Each name is resolved to its
        // attribute id by the attr helper.
        org.robolectric.android.AttributeSetBuilder b = Robolectric.buildAttributeSet();
        // Arguments alternate name and value, so an odd count throws when the last value is read.
        for (int i = 0; i < nameValues.length; i += 2) {
            b.addAttribute(attr(nameValues[i]), nameValues[i + 1]);
        }
        return b.build();
    }

    private static int attr(String name) {
        try {
            // Looks up the attribute id by field name in the core package's R.attr class, so a
            // misspelt name fails the test with an AssertionError instead of passing a wrong id.
            return R.attr.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<String, String> domain() {
        // A LinkedHashMap keeps insertion order, and the tests rely on it: row 0 is key 1 (轿车),
        // row 1 is key 2 (客车) and row 2 is key 3 (货车).
        Map<String, String> m = new LinkedHashMap<>();
        m.put("1", "轿车");
        m.put("2", "客车");
        m.put("3", "货车");
        return m;
    }

    private static void idle() {
        // Runs every task queued on the main looper. AlertDialog buttons post their dismiss and
        // listener work, so without this the asserts would still see the old state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks one of the AlertDialog's buttons, such as BUTTON_POSITIVE or BUTTON_NEGATIVE, and
     * then drains the looper.
     */
    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    private static ListView dialogList(Dialog dialog) {
        ListView list = dialog.findViewById(R.id.com_zenranex_core_ui_dialog_domaindialog_listview);
        // A ListView creates its child rows only during layout, so the list is measured and laid
        // out at a fixed 600 by 1200 size; without this, getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        return list;
    }

    private static CompoundButton rowButton(ListView list, int row) {
        ViewGroup r = (ViewGroup) list.getChildAt(row);
        // Assumes the first child of each row is its check or radio button.
        return (CompoundButton) r.getChildAt(0);
    }

    @Test
    public void editTextKeepsItsAttributesValuesAndSecurity() {
        // The getters return the field name, title and security id exactly as the attributes gave
        // them.
        EditText edit = new EditText(activity, attrs("fieldName", "password", "validatorName", "PasswordValidation",
                "validateTitle", "密码", "securityID", "user.password"));
        assertEquals("password", edit.getFieldName());
        assertEquals("密码", edit.getValidateTitle());
        assertEquals("user.password", edit.getSecurityID());
        // Non-string values are stored as their string form, and null reads back as empty: 12
        // gives "12", and null gives "".
        edit.setFieldValue(12);
        assertEquals("12", edit.getFieldValue());
        edit.setFieldValue(null);
        assertEquals("", edit.getFieldValue());
        // false hides the view with GONE, so it takes no layout space; true restores VISIBLE.
        edit.setSecurityVisible(false);
        assertEquals(View.GONE, edit.getVisibility());
        edit.setSecurityVisible(true);
        assertEquals(View.VISIBLE, edit.getVisibility());
    }

    @Test
    public void checkBoxValueFollowsClicks() {
        CheckBox box = new CheckBox(activity, attrs("fieldName", "agree", "securityID", "s1"));
        // true checks the box. The click then toggles it, and getFieldValue returns Boolean false
        // rather than a string. null unchecks the box.
        box.setFieldValue(true);
        assertTrue(box.isChecked());
        box.performClick();
        assertEquals(false, box.getFieldValue());
        box.setFieldValue(null);
        assertFalse(box.isChecked());
        box.setSecurityVisible(false);
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void checkBoxTextViewShowsItsStringsAndColours() {
        CheckBoxTextView view = new CheckBoxTextView(activity, attrs("checkedString", "是", "unCheckedString", "否",
                "offColor", "#ff999999"));
        // The text colour of a plain TextView in the same theme. The checked state should show
        // this colour, because no onColor attribute is given.
        int onColor = new android.widget.TextView(activity).getCurrentTextColor();
        // The view starts unchecked, showing unCheckedString 否 in offColor 0xff999999.
        assertEquals("否", view.getText().toString());
        assertEquals(0xff999999, view.getCurrentTextColor());
        boolean[] told = new boolean[1];
        // The listener gets the new checked state; the one-slot array lets the lambda write it
        // out.
        view.setOnChecked((v, checked) -> told[0] = checked);
        view.performClick();
        assertEquals("是", view.getText().toString());
        assertEquals(onColor, view.getCurrentTextColor());
        assertTrue(told[0]);
        assertEquals(true, view.getFieldValue());

        // With no checkedString or unCheckedString, the view falls back to the ☐ and ☑ symbols.
        CheckBoxTextView icons = new CheckBoxTextView(activity, attrs("fieldName", "f"));
        assertEquals("☐", icons.getText().toString());
        icons.setFieldValue(true);
        assertEquals("☑", icons.getText().toString());
    }

    @Test
    public void toggleTextViewValuesAreOneAndZero() {
        ToggleTextView toggle = new ToggleTextView(activity, attrs("fieldName", "open"));
        // Off shows ○. Only the string "1" turns the toggle on, showing ◉.
        assertEquals("○", toggle.getText().toString());
        toggle.setFieldValue("1");
        assertEquals("◉", toggle.getText().toString());
        assertEquals("1", toggle.getFieldValue());
        // The integer 1 is not the string "1", so it reads as off and the value becomes "0"; a
        // click then flips it back to "1".
        toggle.setFieldValue(1);
        assertEquals("0", toggle.getFieldValue());
        toggle.performClick();
        assertEquals("1", toggle.getFieldValue());
    }

    @Test
    public void textViewLoadsItsFontFromAssetsAndHidesBySecurity() {
        TextView plain = new TextView(activity, attrs("securityID", "x"));
        // With no fontName attribute, the view still ends up with a typeface.
        assertNotNull(plain.getTypeface());
        assertEquals("x", plain.getSecurityID());
        plain.setSecurityVisible(false);
        assertEquals(View.GONE, plain.getVisibility());
        // A fontName missing from the assets makes the constructor throw a RuntimeException, which
        // the empty catch absorbs; no exception means fail.
        try {
            new TextView(activity, attrs("fontName", "missing.ttf"));
            fail("a font that assets lack must not load");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void gridViewGrowsToShowEveryRow() {
        GridView grid = new GridView(activity, attrs("securityID", "grid"));
        assertEquals("grid", grid.getSecurityID());
        // One column with ten items gives ten rows, far more than an exact 100-pixel height can
        // show.
        grid.setNumColumns(1);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")));
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // The grid measures taller than the EXACTLY 100 it was given, so it sizes itself to show
        // every row instead of scrolling.
        assertTrue(grid.getMeasuredHeight() > 100);
        grid.setSecurityVisible(false);
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void radioGroupBindsItsDataAndKeepsOnePicked() {
        RadioGroup group = new RadioGroup(activity, attrs("fieldName", "carType"));
        // Binding builds one LinearLayout as the group's first child, holding one button per
        // domain entry in map order, each labelled with the entry's value.
        group.setBindData(domain());
        LinearLayout row = (LinearLayout) group.getChildAt(0);
        assertEquals(3, row.getChildCount());
        assertEquals("客车", ((CompoundButton) row.getChildAt(1)).getText().toString());
        // The field value is the key: "2" checks the 客车 button at index 1.
        group.setFieldValue("2");
        assertTrue(((CompoundButton) row.getChildAt(1)).isChecked());
        // Clicking another button moves the single pick: key "1" is now chosen and button 1 is
        // unchecked.
        row.getChildAt(0).performClick();
        assertEquals("1", group.getFieldValue());
        assertTrue(((CompoundButton) row.getChildAt(0)).isChecked());
        assertFalse(((CompoundButton) row.getChildAt(1)).isChecked());
        // Binding again rebuilds the buttons, so the earlier pick is gone.
        group.setBindData(domain());
        assertFalse(((CompoundButton) ((LinearLayout) group.getChildAt(0)).getChildAt(0)).isChecked());
    }

    @Test
    public void checkGroupValuesAreCommaJoined() {
        CheckGroup group = new CheckGroup(activity, attrs("fieldName", "services"));
        group.setBindData(domain());
        // With nothing ticked, the value is the empty string.
        assertEquals("", group.getFieldValue());
        // Keys are joined by commas with no spaces.
        group.setFieldValue("1,3");
        assertEquals("1,3", group.getFieldValue());
        // A list of keys works as well as a joined string.
        group.setFieldValue(Arrays.asList("2"));
        assertEquals("2", group.getFieldValue());
        // The integer 7 changes nothing, and the earlier value "2" stays.
        group.setFieldValue(7);
        assertEquals("2", group.getFieldValue());
    }

    @Test
    public void domainRadioViewPicksOnOkAndKeepsOnCancel() {
        DomainRadioView view = new DomainRadioView(activity, attrs("fieldName", "carType"));
        // The view shows the label of the chosen key in a text view whose id it shares with
        // DatePickerView's layout.
        view.setBindData(domain());
        view.setFieldValue("1");
        android.widget.TextView text = view.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_textview);
        assertEquals("轿车", text.getText().toString());

        // Tapping the text opens a single-choice dialog that lists the domain labels.
        text.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Row 2 is 货车. Choosing it and then pressing cancel leaves the value at "1" and the label
        // at 轿车.
        rowButton(dialogList(dialog), 2).performClick();
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("1", view.getFieldValue());
        assertEquals("轿车", text.getText().toString());

        // The down arrow shows the same dialog object again, so the old reference still works; OK
        // now commits row 2 as key "3" and closes the dialog.
        view.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_down).performClick();
        rowButton(dialogList(dialog), 2).performClick();
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("3", view.getFieldValue());
        assertEquals("货车", text.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void domainCheckViewPicksSeveral() {
        DomainCheckView view = new DomainCheckView(activity, attrs("fieldName", "services"));
        view.setBindData(domain());
        // Value "2" shows 客车, and ticking row 0 adds key 1 to it.
        view.setFieldValue("2");
        android.widget.TextView text = view.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_textview);
        assertEquals("客车", text.getText().toString());
        text.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        rowButton(dialogList(dialog), 0).performClick();
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // Both keys and labels are comma-joined in domain order: "1,2" and 轿车,客车.
        assertEquals("1,2", view.getFieldValue());
        assertEquals("轿车,客车", text.getText().toString());
        view.setFieldValue(""); // what getFieldValue gives when none is checked
        assertEquals("", text.getText().toString());
    }

    @Test
    public void confirmDialogReportsOkOrCancel() {
        // Title and message go to the constructor, and the message appears in txtContent.
        ConfirmDialog dialog = new ConfirmDialog(activity, "删除", "确定删除这条评论吗？");
        DialogResult[] closed = new DialogResult[1];
        // The close listener receives each close's result, and getDialogResult keeps the last one.
        dialog.setDialogCloseListener((d, result) -> closed[0] = result);
        dialog.show();
        assertEquals("确定删除这条评论吗？", ((android.widget.TextView) dialog.findViewById(R.id.txtContent)).getText().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(DialogResult.Ok, closed[0]);
        assertEquals(DialogResult.Ok, dialog.getDialogResult());
        // The same dialog can be shown again; a cancel then reports Cancel and closes it.
        dialog.show();
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(DialogResult.Cancel, closed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void datePickerViewMonthsAreOneBased() {
        DatePickerView view = new DatePickerView(activity, attrs("fieldName", "carTime"));
        // Values are year/month/day with a one-based month and no zero padding. The picker's month
        // is zero-based, so March shows as 2.
        view.setFieldValue("2024/3/5");
        view.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_textview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.findViewById(R.id.datePicker);
        assertEquals(2, picker.getMonth());

        // updateDate(2025, 0, 31) is January 31. Cancel drops it, and the value stays 2024/3/5.
        picker.updateDate(2025, 0, 31);
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("2024/3/5", view.getFieldValue());
        dialog.show();
        picker.updateDate(2025, 0, 31);
        // OK converts the month back by adding one: month 0 gives 2025/1/31.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("2025/1/31", view.getFieldValue());
        // A value in another format is shown exactly as given.
        view.setFieldValue("2025-01-31");
        assertEquals("2025-01-31", ((android.widget.TextView) view.findViewById(
                R.id.com_zenranex_core_ui_base_datepickerview_textview)).getText().toString());
    }

    @Test
    public void doubleDatePickerViewReportsBothDates() {
        DoubleDatePickerView view = new DoubleDatePickerView(activity, attrs("fieldName", "range"));
        // A range value is the start date, a hyphen with a space on each side, then the end date,
        // each in y/m/d form.
        view.setFieldValue("2024/1/2 - 2024/12/31");
        view.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_down).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // December shows as month 11 on the end picker, which shows the end half was parsed.
        assertEquals(11, ((DatePicker) dialog.findViewById(R.id.datePickerEnd)).getMonth());
        ((DatePicker) dialog.findViewById(R.id.datePickerStart)).updateDate(2024, 5, 1);
        // Only the start picker changed, to updateDate(2024, 5, 1), which is June 1. OK writes it
        // back as 2024/6/1 and keeps the end 2024/12/31.
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("2024/6/1 - 2024/12/31", view.getFieldValue());
        // null clears the shown text to empty.
        view.setFieldValue(null);
        assertEquals("", ((android.widget.TextView) view.findViewById(
                R.id.com_zenranex_core_ui_base_datepickerview_textview)).getText().toString());
    }

    @Test
    public void timePickerViewReportsThePickedTime() {
        TimePickerView view = new TimePickerView(activity, attrs("fieldName", "time"));
        // Time values are hour:minute, and 09:05 puts the picker at hour 9.
        view.setFieldValue("09:05");
        view.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_textview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The time dialog uses the datePicker id for its TimePicker.
        TimePicker picker = dialog.findViewById(R.id.datePicker);
        assertEquals(9, (int) picker.getCurrentHour());
        // Sets 13:45 in 24-hour form, which OK writes back as "13:45".
        picker.setCurrentHour(13);
        picker.setCurrentMinute(45);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("13:45", view.getFieldValue());
    }

    @Test
    public void validationsAreFoundByTheFieldsValidatorName() {
        Context c = activity;
        // The executor is found through the field's validatorName attribute, by name.
        EditText password = new EditText(c, attrs("validatorName", "PasswordValidation"));
        ValidationExecutor check = ValidationRegister.getValidationExecutor(password.getValidatorName());
        // An empty string means the value passed, and anything else is the message to show.
        // abc_123 has 7 characters and passes; ab1 has 3 and fails.
        assertEquals("", check.doValidate(c, "abc_123"));
        assertEquals("必需是7-11位英文字符和数字！", check.doValidate(c, "ab1"));
        ValidationExecutor user = ValidationRegister.getValidationExecutor("UserNameValidation");
        // zhang_san has 9 characters and passes. Chinese characters fail, whether alone or mixed
        // with valid ones.
        assertEquals("", user.doValidate(c, "zhang_san"));
        assertEquals("必需是6-11位英文字符和数字！", user.doValidate(c, "张三"));
        assertEquals("必需是6-11位英文字符和数字！", user.doValidate(c, "张三zhang_san"));
        // An unregistered name gives null, so a caller must check for null before calling
        // doValidate.
        assertNull(ValidationRegister.getValidationExecutor("MobileValidation"));
    }
}
