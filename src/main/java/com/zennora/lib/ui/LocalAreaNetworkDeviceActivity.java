/*
 * Screen that lists the devices found on the local network. On create it tracks a show event, sets
 * up a RecyclerView with a lazily created LocalDeviceAdapter, and wires btnPreventRubbingNetwork
 * and item clicks to listener objects that hold this activity. It then observes the device list
 * and scan state LiveData of the shared LocalAreaNetStore singleton, with this activity as the
 * lifecycle owner.
 */
package com.zennora.lib.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.zennora.lib.R;
import com.zennora.lib.ui.adapter.LocalDeviceAdapter;
import com.zennora.lib.ui.data.LocalAreaNetViewModel;

import shared.framework.function.stats.EventTracker;
import app.wifi.lib.AppConfig;
import app.wifi.lib.page.DeviceItemClickListener;
import app.wifi.lib.page.DeviceListObserver;
import app.wifi.lib.page.PreventRubbingClickListener;
import app.wifi.lib.page.ScanStateObserver;
import app.wifi.lib.page.core.LocalAreaNetStore;
import app.wifi.lib.page.feature.LocalDeviceCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class LocalAreaNetworkDeviceActivity extends BaseFrameActivity implements LocalDeviceCallback {
    /**
     * The ViewModel is scoped to this activity through NewInstanceFactory. LocalAreaNetViewModel
     * therefore needs a public no-argument constructor, and the same instance is returned across
     * configuration changes.
     */
    public final Lazy<LocalAreaNetViewModel> viewModelLazy = LazyKt.lazy(
            new Function0<LocalAreaNetViewModel>() {
                @Override
                public LocalAreaNetViewModel invoke() {
                    return new ViewModelProvider(LocalAreaNetworkDeviceActivity.this, new ViewModelProvider.NewInstanceFactory()).get(LocalAreaNetViewModel.class);
                }
            }
    );

    public final Lazy<LocalDeviceAdapter> adapterLazy = LazyKt.lazy(
            new Function0<LocalDeviceAdapter>() {
                @Override
                public LocalDeviceAdapter invoke() {
                    // Created with a null argument on first access, which happens in onSafeCreate
                    // when the RecyclerView gets its adapter.
                    return new LocalDeviceAdapter(null);
                }
            }
    );
    public final LocalAreaNetViewModel getViewModel(){
        return viewModelLazy.getValue();
    }
    public final LocalDeviceAdapter getDeviceAdapter() {
        return adapterLazy.getValue();
    }


    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_local_area_network_device);
        EventTracker.getInstance().track("scanning_equipment", "show");
        getWindow().setStatusBarColor(AppConfig.statusBarColor);

        ((RecyclerView)findViewById(R.id.rvLocalDevices)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView)findViewById(R.id.rvLocalDevices)).setAdapter(this.getDeviceAdapter());
        findViewById(R.id.btnPreventRubbingNetwork).setOnClickListener(new PreventRubbingClickListener(this));
        // Set after the adapter is attached; the same lazy instance is used in both places.
        this.getDeviceAdapter().itemClickListener = new DeviceItemClickListener(this);
        // 观察共享的 LocalAreaNetStore 之前先创建 ViewModel
        this.getViewModel();
        // Both observers are bound to this activity's lifecycle, so they get updates only while it
        // is started and are removed when it is destroyed.
        LocalAreaNetStore store = LocalAreaNetStore.INSTANCE;
        store.getDeviceList().observe(this, new DeviceListObserver(this));
        store.getScanState().observe(this, new ScanStateObserver(this));

    }
}
