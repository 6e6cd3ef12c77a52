package com.zennora.free.business.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.zennora.free.business.clean.act.CoolingDownActivity;
import com.zennora.free.business.clean.act.MemoryBoostActivity;
import com.zennora.free.business.clean.act.OneKeyShortCutActivity;
import com.zennora.intelligence.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import shared.platform.app.context.holder.global.AppContext;

/**
 * 首页：各功能入口的列表，点击打开对应页面。
 */
public class MainActivity extends BaseFrameActivity {

    /** 入口标题的字符串 id → 打开该页面的 Intent */
    public final Map<Integer, Supplier<Intent>> entries = new LinkedHashMap<>();

    public static Intent createIntent() {
        return new Intent(AppContext.context, MainActivity.class);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // issue 3
        entries.put(com.zennora.intelligence.R.string.home_trash_clean, com.zennora.free.business.clean.act.TrashCleanActivity::createIntent);
        entries.put(com.zennora.intelligence.R.string.home_deep_clean, com.zennora.free.business.clean.act.DeepClearActivity::createIntent);
        // issue 4
        entries.put(R.string.home_memory_boost, MemoryBoostActivity::createIntent);
        entries.put(R.string.home_cooling, CoolingDownActivity::createIntent);
        entries.put(R.string.home_one_key_boost, () -> new Intent(this, OneKeyShortCutActivity.class).putExtra("info_name", 0));
        entries.put(R.string.home_one_key_cooling, () -> new Intent(this, OneKeyShortCutActivity.class).putExtra("info_name", 1));
        // issue 5
        entries.put(com.zennora.intelligence.R.string.home_message_box, com.zennora.free.business.clean.act.MessageBoxOpenActivity::createIntent);
        // issue 6
        entries.put(com.zennora.intelligence.R.string.home_smart_connect, () -> com.zennora.lib.ui.WifiSmartConnectActivity.createIntent(this, 1, 141));
        // issue 7
        entries.put(com.zennora.intelligence.R.string.home_speed_test, () -> new Intent(this, com.zennora.lib.ui.SpeedTestActivity.class));
        entries.put(com.zennora.intelligence.R.string.home_speed_up, () -> new Intent(this, com.zennora.lib.ui.WifiSpeedUpActivity.class));
        // issue 8
        entries.put(com.zennora.intelligence.R.string.home_lan_devices,
                () -> new Intent(AppContext.context, com.zennora.lib.ui.LocalAreaNetworkDeviceActivity.class));
        List<String> titles = new ArrayList<>();
        for (int titleRes : entries.keySet()) {
            titles.add(getString(titleRes));
        }
        List<Supplier<Intent>> intents = new ArrayList<>(entries.values());
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(intents.get(position).get()));
        setContentView(listView);
    }
}
