/*
 * A GridView that measures to the full height of its content instead of scrolling within a bounded
 * height, and that reads a security ID for visibility control. Only the height spec is replaced;
 * width is measured as the parent gives it.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.zenranex.core.R;

/**
 * 编码说明: 高度随内容全部展开的GridView
 */
public class GridView extends android.widget.GridView implements ISecurity {

    private String securityID;
    private boolean securityVisible = true;

    public GridView(Context context) {
        super(context);
    }

    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.getAttrs(context, attrs);
    }

    public GridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.getAttrs(context, attrs);
    }

    protected void getAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleView);
        securityID = a.getString(R.styleable.SimpleView_securityID);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits and the size in the rest, so
        // Integer.MAX_VALUE >> 2 (536870911) is a size that fits; with AT_MOST the grid takes the
        // height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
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
