/*
 * Shows the labels of the chosen keys as comma-separated text, and opens a multi-select dialog
 * when the text or the drop-down view is tapped. The dialog holds the options and the checked
 * keys. This view forwards bind data, title and values to the dialog, and rebuilds its text from
 * the dialog's checked keys when a value is set or the dialog closes with Ok. Values go in as a
 * comma-separated String or a List. They come back as a comma-separated String of key strings, or
 * as the dialog's own value when that is not a List. Bind data should be set first, since labels
 * are looked up in it.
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
import com.zenranex.core.ui.dialog.DomainCheckDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 多选框选择对话框
 */
public class DomainCheckView extends LinearLayout implements View.OnClickListener, IDataView, ISecurity {
    private android.widget.TextView textView;
    private DomainCheckDialog checkDialog;
    private Object bindData;
    /**
     * The initial title given to the dialog in setView; setDialogTitle updates both this field and
     * the dialog.
     */
    private String dialogTitle = "多选项";
    private String fieldName;
    private String securityID;
    private boolean securityVisible = true;

    public DomainCheckView(Context context) {
        super(context);
        setView(context);
    }

    public DomainCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setView runs first so the dialog exists before any attribute or setter uses it.
        setView(context);
        getAttrs(context, attrs);
    }

    public DomainCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    @Override
    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getFieldName() {
        return this.fieldName;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setFieldValue(Object fieldValue) {
        // A String is split on commas into String keys, and "" checks none. Types other than
        // String or List leave the dialog untouched, but the text is still refreshed.
        if(fieldValue instanceof String) {
            String[] vArr = ((String) fieldValue).split(",");
            List<Object> list = new ArrayList<Object>();
            for(String v: vArr) {
                // Empty parts are dropped, so "a,,b" yields the keys a and b.
                if (!v.isEmpty()) {
                    list.add(v);
                }
            }

            checkDialog.setCheckedValue(list);
        } else if(fieldValue instanceof List) {
            checkDialog.setCheckedValue((List<Object>) fieldValue);
        }

        setValueText();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object getFieldValue() {
        // A null checked value gives null, and a List of keys 1 and 2 gives "1,2".
        Object retValue = null;
        Object checkedObj = checkDialog.getCheckedValue();
        if (checkedObj == null) {
            retValue = null;
        } else if (checkedObj instanceof List) {
            List<Object> rList = (List<Object>)checkedObj;
            retValue = "";
            for (Object key : rList) {
                retValue = retValue + key.toString() + ",";
            }
            // The reference comparison works because retValue is still the "" literal when the
            // list was empty; otherwise the trailing comma is removed.
            if (retValue != "") {
                retValue = ((String)retValue).substring(0,
                        ((String)retValue).length() - 1);
            }
        } else {
            retValue = checkedObj;
        }
        return retValue;
    }

    @Override
    public void setBindData(Object bindData) {
        this.bindData = bindData;
        // The dialog owns the options; this view keeps the same reference only to return it from
        // getBindData.
        checkDialog.setBindData(this.bindData);
    }

    @Override
    public Object getBindData() {
        return this.bindData;
    }

    /**
     * Updates both the stored title and the dialog, since the dialog was already built in setView.
     */
    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
        checkDialog.setDialogTitle(dialogTitle);
    }

    public String getDialogTitle() {
        return this.dialogTitle;
    }

    protected void setView(Context context) {
        View res = View.inflate(context, R.layout.com_zenranex_core_ui_base_inputitem, null);

        textView = res.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_textview);
        textView.setOnClickListener(this);

        TextView downView = res.findViewById(R.id.com_zenranex_core_ui_base_datepickerview_down);
        downView.setOnClickListener(this);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(res, params);

        // The dialog is built once per view here, so every later call can rely on checkDialog
        // being non-null.
        checkDialog = new DomainCheckDialog(getContext());
        checkDialog.setDialogTitle(this.dialogTitle);
        checkDialog.setDialogCloseListener(new DialogCloseListener() {
            @Override
            public void OnClosed(Object send, DialogResult result) {
                // Only an Ok close refreshes the text; any other result leaves the shown text as
                // it was.
                if (result == DialogResult.Ok) {
                    setValueText();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected void setValueText() {
        // Without Map bind data, or with a null checked value, the text is left unchanged.
        if (bindData instanceof java.util.Map) {
            Map<Object, Object> dic = (Map<Object, Object>)bindData;
            if (checkDialog.getCheckedValue() != null) {
                if (checkDialog.getCheckedValue() instanceof List) {
                    List<Object> keys = (List<Object>)checkDialog.getCheckedValue();
                    String vText = "";
                    for (Object key : keys) {
                        // A key missing from the map throws NullPointerException; for example,
                        // String key "1" from setFieldValue does not match an Integer map key 1.
                        vText += dic.get(key).toString() + ",";
                    }
                    if (vText != "") {
                        vText = vText.substring(0, vText.length() - 1);
                    }
                    textView.setText(vText);
                } else {
                    textView.setText("");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both the text and the drop-down view use this handler, so tapping either opens the
        // dialog.
        checkDialog.show();
    }

    /**
     * 获取当前控件的安全ID
     *
     * @return 安全ID字符串
     */
    @Override
    public String getSecurityID() {
        return securityID;
    }

    /**
     * 设定当前控件是否可见
     *
     * @param visible 是否可见
     */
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
