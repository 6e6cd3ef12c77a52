/*
 * Shows the final connection-failure message in the connect-result dialog layout.
 * WifiPageUtils.applyDialogWidth sizes the window with the value 92, and the close icon hands the
 * click to CloseDialogClickListener.
 */
package com.zennora.lib.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.zennora.lib.R;

import app.wifi.base.common.util.WifiPageUtils;
import app.wifi.lib.page.CloseDialogClickListener;

/** Final failure page, on the connect result layout. */
public class WifiFinalConnectFailedActivity extends BaseFrameActivity {

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_connect_result);
        WifiPageUtils.applyDialogWidth(this, 92);
        ((TextView) findViewById(R.id.tvConnectWifiStatus)).setText(R.string.final_connect_failed);
        findViewById(R.id.ivCloseDialog).setOnClickListener(new CloseDialogClickListener(this));
    }
}
