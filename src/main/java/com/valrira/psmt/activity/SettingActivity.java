/*
 * Mirrors one stored boolean in a Switch: initData reads it, and every user toggle writes it back
 * through SpUtils.
 */
package com.valrira.psmt.activity;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.valrira.psmt.R;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.prefs.SpUtils;
import com.valrira.psmt.view.TopBar;

/**
 * The switch that allows playing videos over mobile data ("CARD_NET_SWITCH").
 */
public class SettingActivity extends BaseActivity {
    private Switch switchCardNet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        ((TopBar) findViewById(R.id.top_bar)).setTitle("设置");
        switchCardNet = findViewById(R.id.switch_card_net);
    }

    @Override
    public void initData() {
        // Runs before initListener in BaseActivity.onCreate, so this setChecked reaches no
        // listener and stores nothing.
        switchCardNet.setChecked(SpUtils.getBoolean(context, "CARD_NET_SWITCH"));
    }

    @Override
    public void initListener() {
        switchCardNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored on every change, with no save step; the value is read again the next time
                // this screen opens.
                SpUtils.put(context, "CARD_NET_SWITCH", isChecked);
            }
        });
    }
}
