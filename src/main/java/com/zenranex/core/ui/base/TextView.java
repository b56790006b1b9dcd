/*
 * A TextView that loads its typeface from an app asset during construction. It takes the asset
 * name from the fontName attribute or falls back to a fixed default. It also reads a security ID
 * and hides or shows itself through setSecurityVisible.
 */
package com.zenranex.core.ui.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zenranex.core.R;
import com.zenranex.core.utils.StringUtils;

/**
 * 编码说明: 自定义文本显示TextView,具备设置字体功能
 */
public class TextView extends android.widget.TextView implements ISecurity {

    private String fontName;
    private String securityID;
    private boolean securityVisible = true;

    public TextView(Context context) {
        super(context);
        // Without attributes fontName is null, so this constructor always uses the default asset.
        setCustomTypeface();
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getFontName(context, attrs);
        setCustomTypeface();
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getFontName(context, attrs);
        setCustomTypeface();
    }

    protected void getFontName(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleView);
        fontName = a.getString(R.styleable.SimpleView_fontName);
        securityID = a.getString(R.styleable.SimpleView_securityID);
        a.recycle();
    }

    protected void setCustomTypeface(){
        if  (StringUtils.IsNullOrEmpty(fontName)){
            fontName = "mdp.ttf";
        }
        // The font is read from assets on every construction; a name missing from assets makes
        // createFromAsset throw.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), fontName);
        setTypeface(font);
    }

    @Override
    public String getSecurityID() {
        return securityID;
    }

    @Override
    public void setSecurityVisible(boolean visible) {
        securityVisible = visible;
        // GONE also takes the view out of layout.
        setVisibility(visible ? VISIBLE : GONE);
    }
}
