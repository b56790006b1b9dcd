/*
 * Form for an inspection-exempt car, where a voucher can lower the price before payment. The
 * voucher icon opens MyPage_Voucher for a result. When that screen returns result code 1, the
 * voucher amount is shown and subtracted from the original price, which is first read from the
 * price view. The pay button passes the currently shown amount to OrderPayActivity as "paynum".
 */
package com.zenranex.mdp.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;
import com.zenranex.mdp.cars.car.MyPage_Voucher;

/**
 * 免检车辆表单填写
 * 
 */
public class ExemptionCheckActivity extends BaseActivity implements View.OnClickListener {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exemptioncheckactivity);
        ButterKnife.bind(this);
        FrameLayout barView = (FrameLayout)findViewById(R.id.exemption);
        super.initSystemBar(barView,R.color.barTintColor3);
        TextView titleTextView = (TextView)findViewById(R.id.formbarfragment_textview);
        titleTextView.setText("免检车辆填写表单");
        commitpayButton = (Button) findViewById(R.id.commitpayButton);
        commitpayButton.setOnClickListener(this);
        GoIV = (ImageView) findViewById(R.id.daijinGo);
        GoIV.setOnClickListener(this);
    }
    
  @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.daijinGo:
            Intent intent = new Intent(this, MyPage_Voucher.class);
            // The reply is recognised in onActivityResult by result code 1, not by this request
            // code.
            startActivityForResult(intent,1);
            break;
        case R.id.commitpayButton:
            Intent intent1 = new Intent(this, OrderPayActivity.class);
            // Sends the displayed text as it is, so the amount includes any voucher already
            // applied.
            intent1.putExtra("paynum", ((TextView)findViewById(R.id.paymoney)).getText()
                     .toString());
            startActivity(intent1);
            break;
        default:
            break;
        }
       
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //如果返回码是1，则如下操作，否则返回之前的逻辑
        if (resultCode == 1) {
        	TextView daijin = (TextView) findViewById(R.id.daijinquan2);
        	 //data接收从代金券页面返回的包含数据的intent
            String sMoney = data.getStringExtra("daijinquan");   
            daijin.setText(sMoney+"¥");
            TextView moneytopay = (TextView) findViewById(R.id.paymoney);
            if (fullMoney == null) {// 选券前的原价
                fullMoney = moneytopay.getText().toString();
            }
            // Both the stored price and the voucher amount must be integer strings, or parseInt
            // throws NumberFormatException.
            int num = Integer.parseInt(fullMoney);
            int reduce = Integer.parseInt(sMoney.toString());  
            // For example, 100 minus a voucher of 20 shows 80. Picking another voucher subtracts
            // it from 100 instead.
            moneytopay.setText(String.valueOf(num-reduce));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
	private ImageView GoIV;
	/**
	 * Null until the first voucher returns, and then fixed to the price that was shown before any
	 * discount.
	 */
	private String fullMoney;
	Button  commitpayButton;
 
    
    
    
    
}
