/*
 * Shows a message passed in through intent extras: a title, a body text and an optional thumbnail
 * given as encoded image bytes. A missing title or message extra is null, and setText(null) shows
 * empty text.
 */
package com.zenranex.mdp.cars;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;

/**
 * 显示微信传来的消息：标题、内容和缩略图
 */
public class ShowFromWXActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showfromwx);
        FrameLayout barView = (FrameLayout) findViewById(R.id.showfromwx_topbar);
        initSystemBar(barView, R.color.barTintColor3);
        ((TextView) findViewById(R.id.formbarfragment_textview)).setText("微信消息");

        ((TextView) findViewById(R.id.showmsg_title)).setText(getIntent().getStringExtra("showmsg_title"));
        ((TextView) findViewById(R.id.showmsg_message)).setText(getIntent().getStringExtra("showmsg_message"));
        // Without thumbnail bytes, the image view keeps whatever the layout gave it.
        byte[] thumb = getIntent().getByteArrayExtra("showmsg_thumb_data");
        // If the bytes cannot be decoded, decodeByteArray returns null, and the image view is then
        // cleared.
        if (thumb != null) {
            ((ImageView) findViewById(R.id.showmsg_thumb)).setImageBitmap(BitmapFactory.decodeByteArray(thumb, 0, thumb.length));
        }
    }
}
