package app.wifi.lib.page;

import android.view.View;

import com.zennora.lib.ui.BrowserActivity;

public class CloseBrowserListener implements View.OnClickListener {
    public BrowserActivity activity;

    public CloseBrowserListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
