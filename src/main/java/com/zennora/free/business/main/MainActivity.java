/*
 * Builds the home list from an ordered map of title string ids to Intent factories and starts the
 * chosen page when a row is tapped. onSafeCreate fills the map, then turns its keys into row
 * titles and its values into a parallel list, so a row's position selects the factory at the same
 * index. Intents are built only on click, through Supplier.get.
 */
package com.zennora.free.business.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talrobex.framework.base.BaseFrameActivity;
import com.zennora.free.business.clean.act.CoolingDownActivity;
import com.zennora.free.business.clean.act.DeepClearActivity;
import com.zennora.free.business.clean.act.MemoryBoostActivity;
import com.zennora.free.business.clean.act.MessageBoxOpenActivity;
import com.zennora.free.business.clean.act.OneKeyShortCutActivity;
import com.zennora.free.business.clean.act.TrashCleanActivity;
import com.zennora.intelligence.R;
import com.zennora.lib.ui.LocalAreaNetworkDeviceActivity;
import com.zennora.lib.ui.SpeedTestActivity;
import com.zennora.lib.ui.WifiSmartConnectActivity;
import com.zennora.lib.ui.WifiSpeedUpActivity;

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
        // 回到已有的首页，不再叠一个新的
        return new Intent(AppContext.context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        // Insertion order here is the on-screen order, because LinkedHashMap iterates in insertion
        // order. Putting a title id a second time would replace the earlier factory but keep its
        // original position.
        entries.put(R.string.home_trash_clean, TrashCleanActivity::createIntent);
        entries.put(R.string.home_memory_boost, MemoryBoostActivity::createIntent);
        entries.put(R.string.home_cooling, CoolingDownActivity::createIntent);
        entries.put(R.string.home_deep_clean, DeepClearActivity::createIntent);
        entries.put(R.string.home_message_box, MessageBoxOpenActivity::createIntent);
        // Both one-key entries open the same activity and differ only in info_name: 0 under the
        // boost title and 1 under the cooling title.
        entries.put(R.string.home_one_key_boost, () -> new Intent(this, OneKeyShortCutActivity.class).putExtra("info_name", 0));
        entries.put(R.string.home_one_key_cooling, () -> new Intent(this, OneKeyShortCutActivity.class).putExtra("info_name", 1));
        entries.put(R.string.home_smart_connect, () -> WifiSmartConnectActivity.createIntent(this, 1, 141));
        entries.put(R.string.home_speed_test, () -> new Intent(this, SpeedTestActivity.class));
        entries.put(R.string.home_speed_up, () -> new Intent(this, WifiSpeedUpActivity.class));
        entries.put(R.string.home_lan_devices, () -> new Intent(this, LocalAreaNetworkDeviceActivity.class));
        // keySet and values walk the map in the same order, so titles.get(i) and intents.get(i)
        // belong to the same entry.
        List<String> titles = new ArrayList<>();
        for (int titleRes : entries.keySet()) {
            titles.add(getString(titleRes));
        }
        List<Supplier<Intent>> intents = new ArrayList<>(entries.values());
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // position is the row index in titles, which is also the index in intents. A fresh Intent
        // is built on every tap.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(intents.get(position).get()));
        setContentView(listView);
    }
}
