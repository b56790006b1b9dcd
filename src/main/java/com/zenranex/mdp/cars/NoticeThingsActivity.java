/*
 * Displays the vehicle annual-inspection notes by loading a fixed web page into a WebView under
 * the standard top bar. On API 19 and later the WebView uses LOAD_CACHE_ELSE_NETWORK: a cached
 * copy is used when one exists, even if it has expired, and the network otherwise. JavaScript is
 * enabled after the load call.
 */
package com.zenranex.mdp.cars;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;

public class NoticeThingsActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noticethingsactivity);

        //设置状态栏颜色
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.notice);
        initSystemBar(frameLayout,R.color.barTintColor3);

        //设置标题
        TextView textView = (TextView)findViewById(R.id.formbarfragment_textview);
        textView.setText("机动车年检注意事项");


        WebView webView = (WebView)findViewById(R.id.notice_web);

        //加载需要显示的网页
        webView.loadUrl("http://www.carservice.example/app/index.php?m=car&a=jianche");

        if (android.os.Build.VERSION.SDK_INT >= 19) {
            WebSettings mWebSettings = webView.getSettings();
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
