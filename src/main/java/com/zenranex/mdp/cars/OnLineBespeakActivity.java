/*
 * Shows the online vehicle-inspection booking screen: onCreate inflates the layout, tints the top
 * bar and sets its title, then initView wires both the station-chooser row and the book-now button
 * to this activity's onClick, which opens ChooseCheckStationActivity for either view.
 */
package com.zenranex.mdp.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenranex.core.ui.activity.BaseActivity;
import com.zenranex.mdp.R;

public class OnLineBespeakActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout chooseCheckStation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlinebespeakactivity);
        FrameLayout barView = (FrameLayout) findViewById(R.id.onlinebespeak_topbar);
        initSystemBar(barView, R.color.barTintColor3);
        ((TextView) findViewById(R.id.formbarfragment_textview)).setText("在线预约检车");
        // initView must run after setContentView, since findViewById only finds views in the
        // layout inflated above.
        initView();
    }

    private void initView() {
        chooseCheckStation = (LinearLayout) findViewById(R.id.choosecheckstation);
        chooseCheckStation.setOnClickListener(this);
        Button bespeakButton = (Button) findViewById(R.id.bespeaknow);
        bespeakButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch because both handled ids open the same screen; a
        // click from any other view builds it and starts nothing.
        Intent intent = new Intent(this,ChooseCheckStationActivity.class);
        switch (v.getId()){
            case R.id.choosecheckstation:
                startActivity(intent);
                break;
            case R.id.bespeaknow:
                startActivity(intent);
                break;
        }
    }
}
