/*
 * Ends the cooling flow: when the base snow animation reports its result code, that code is passed
 * on as the hot count to the shared result page for type 6, and this screen closes.
 */
package com.zennora.free.business.clean.act;

import android.os.Bundle;

import com.clean.sdk.cooling.BaseSnowActivity;
import com.zennora.free.business.clean.result.CommonResultActivity;
import com.zennora.free.business.main.MainActivity;

import shared.framework.function.stats.EventTracker;

public class CoolingSnowActivity extends BaseSnowActivity {

    @Override
    public void onCoolingFinished(int resultCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_hot_count", resultCode);
        startActivity(CommonResultActivity.createIntent(6, bundle));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The main screen opens first, then the base back handling runs.
        startActivity(MainActivity.createIntent());
        super.onBackPressed();
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);

        // 降温
        EventTracker.getInstance().onEvent("cooling", "done");
    }

}
