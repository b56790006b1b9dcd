/*
 * Shows one choice as text in an inflated input row and changes it through a DomainRadioDialog
 * opened by tapping the text or the arrow view. The chosen key lives in the dialog, not in this
 * view. The bind data, read as a Map from key to label, supplies the text. The label refreshes
 * after setFieldValue and after an Ok close, so setBindData should come before setFieldValue for a
 * label to appear.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenranex.core.R;
import com.zenranex.core.ui.dialog.DialogCloseListener;
import com.zenranex.core.ui.dialog.DialogResult;
import com.zenranex.core.ui.dialog.DomainRadioDialog;

import java.util.Map;

/**
 * 编码说明: （域）单选视图
 */
public class DomainRadioView extends LinearLayout
        implements IDataView,
        View.OnClickListener,
        ISecurity {

    private String fieldName;
    private android.widget.TextView textView;
    /**
     * Created once in setView and holds the checked value; getFieldValue and setFieldValue go
     * straight to it.
     */
    private DomainRadioDialog radioDialog;
    private Object bindData;
    /**
     * Field initializers run right after super() returns, so this default is already set when
     * setView hands it to the dialog.
     */
    private String dialogTitle = "单选项";
    private String securityID;
    private boolean securityVisible = true;

    public DomainRadioView(Context context) {
        super(context);
        setView(context);
    }

    public DomainRadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
        // setView must run first so the dialog exists; getAttrs only fills fieldName and
        // securityID, which stay null with the one-argument constructor.
        getAttrs(context, attrs);
    }

    public DomainRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void setFieldName(String name) {
        fieldName = name;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldValue(Object value) {
        radioDialog.setCheckedValue(value);
        setValueText();
    }

    public Object getFieldValue() {
        return radioDialog.getCheckedValue();
    }

    @Override
    public void setBindData(Object data) {
        this.bindData = data;
        // Only forwards the data; the text is not refreshed here, so an earlier value keeps its
        // old label until setFieldValue or an Ok close.
        radioDialog.setBindData(this.bindData);
    }

    @Override
    public Object getBindData() {
        return bindData;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        radioDialog.setDialogTitle(dialogTitle);
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    protected void setView(Context context) {
        // 设置布局内容
        View view = View.inflate(context, R.layout.com_zenranex_core_ui_base_inputitem, null);
        textView = (android.widget.TextView) view.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_textview);
        textView.setOnClickListener(this);
        TextView downView = (TextView) view.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_down);
        downView.setOnClickListener(this);
        LinearLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, param);

        radioDialog = new DomainRadioDialog(getContext());
        radioDialog.setDialogTitle(dialogTitle);
        radioDialog.setDialogCloseListener(new DialogCloseListener() {
            @Override
            public void OnClosed(Object send, DialogResult result) {
                // Any other result leaves the text as it was.
                if (result == DialogResult.Ok) {
                    setValueText();
                }
            }
        });
    }

    protected void setValueText() {
        // 设置值
        if (this.bindData instanceof Map) {
            Map data = (Map) this.bindData;
            // 判断值存在不存在
            if (radioDialog.getCheckedValue() != null &&
                    data.containsKey(radioDialog.getCheckedValue())) {
                // With bind data {1: "A", 2: "B"} and checked value 2 the text becomes "B"; a
                // checked value of 3, null, or non-Map bind data keeps the previous text, and a
                // null label throws NullPointerException.
                textView.setText(data.get(radioDialog.getCheckedValue()).toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The text and the arrow view both route here and open the same dialog instance.
        radioDialog.show();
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
