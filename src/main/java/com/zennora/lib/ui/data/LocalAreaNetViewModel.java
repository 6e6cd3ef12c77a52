/*
 * Starts a LocalAreaNetStore scan when the ViewModel is created, so a configuration change that
 * keeps the ViewModel does not start another scan.
 */
package com.zennora.lib.ui.data;

import androidx.lifecycle.ViewModel;

import app.wifi.lib.page.core.LocalAreaNetStore;

public class LocalAreaNetViewModel extends ViewModel {
    public LocalAreaNetViewModel() {
        LocalAreaNetStore.INSTANCE.scan();
    }
}
