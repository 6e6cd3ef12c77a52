/*
 * Debug settings screen built as an activity that hosts a legacy PreferenceFragment.
 * Battery-capacity flags and a chosen speed-test URL are stored in a dedicated preference file.
 * The fragment writes them when the user changes a preference, and the static getters let other
 * code read the same keys. The URL choice is stored as an index into speedTestUrls, and
 * speedSource maps that index back to a URL. The fragment also offers actions that copy databases
 * and force a crash.
 */
package com.talrobex.ruirui;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;

import androidx.annotation.Nullable;

import com.talrobex.framework.base.BaseFrameActivity;

import shared.platform.app.context.holder.global.AppContext;
import lib.framework.common.device.rom.RomHelper;
import lib.framework.common.prefs.PrefsHelper;
import lib.framework.common.task.TaskExecutor;
import app.frame.core.view.bar.StatusBarHelper;
import lib.framework.debug.DbCopyTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ForTestActivity extends BaseFrameActivity {

    /**
     * Name of the preference file shared by the static getters and by the fragment's writes.
     */
    public static final String TEST_SETTING_CONFIG_FILE = "test_setting_config_file";
    /**
     * Key comes from a string resource, the same one the fragment writes under. The result
     * defaults to true when the user has never changed the flag.
     */
    public static boolean getBatteryConfigUseServer() {
        String key = AppContext.application.getString(R.string.test_battery_use_server_capacity_key);
        return PrefsHelper.getBoolean(key, true, TEST_SETTING_CONFIG_FILE);
    }

    /**
     * Works like getBatteryConfigUseServer but for the profile flag, and also defaults to true.
     */
    public static boolean useBatteryConfigFromProfile() {
        String key = AppContext.application.getString(R.string.test_battery_use_profile_capacity_key);
        return PrefsHelper.getBoolean(key, true, TEST_SETTING_CONFIG_FILE);
    }

    /**
     * The stored index defaults to -1, meaning no choice, and then the method returns an empty
     * string. If 2 is stored, it returns the third URL in speedTestUrls.
     */
    public static String speedSource() {
        int from = PrefsHelper.getInt("key_speed_fake_source", -1, TEST_SETTING_CONFIG_FILE);
        if (from >= 0) {
            return TestSettingsFragment.speedTestUrls[from];
        }
        return "";
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_for_test);
        // Replaces whatever sits in the test_layout container with a fresh settings fragment on
        // each create.
        getFragmentManager().beginTransaction().replace(R.id.test_layout, new TestSettingsFragment()).commit();
    }

    /**
     * Handles both click actions and value changes for its preferences. Clicks on buttons and
     * edits on settings are dispatched by comparing preference keys.
     */
    public static class TestSettingsFragment extends android.preference.PreferenceFragment implements
            android.preference.Preference.OnPreferenceClickListener,
            android.preference.Preference.OnPreferenceChangeListener {

        /**
         * Used as both the display entries and the values of the source list. Because the stored
         * index is found by matching URL text, a URL that appears more than once maps to a single
         * index no matter which row was tapped.
         */
        public static final String[] speedTestUrls = new String[]{
                "https://speedtest2.sc.189.cn.prod.hosts.ooklaserver.net:8080/download",
                "https://lanzhouunicom.com.prod.hosts.ooklaserver.net:8080/download",

                "https://speedtest.one-punch.win:8080/download",
                "https://speedtest1.sc.189.cn.prod.hosts.ooklaserver.net:8080/download",
                "https://221.199.9.35.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest.one-punch.win:8080/download",
                "https://speedtest1.yn.chinamobile.com:8080/download",
                "https://speedtest1.cqccn.com.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest.one-punch.win:8080/download",
                "https://speedtest2.sc.chinamobile.com.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest1.wangjia.net.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest.qh.chinamobile.com.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest.qh.chinamobile.com.prod.hosts.ooklaserver.net:8080/download",
                "https://221.199.9.35.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest.one-punch.win:8080/download",
                "https://lanzhouunicom.com.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest1.yncuc.net.prod.hosts.ooklaserver.net:8080/download",
                "https://xatest.wo-xa.com.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest1.yncuc.net.prod.hosts.ooklaserver.net:8080/download",
                "https://113.57.249.2.prod.hosts.ooklaserver.net:8080/download",
                "https://5g.unicomjnwy.com:8080/download",
                "https://nmgspeedtest1.ffcs.cn:8080/download",
                "https://supernet-hanoi.supernet.vn.prod.hosts.ooklaserver.net:8080/download",
                "https://shenron.smartone.com.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest02.hn165.com.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest.one-punch.win:8080/download",
                "https://speedtest1.tj.chinamobile.com.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest.zjmobile.com.prod.hosts.ooklaserver.net:8080/download",
                "https://ltetest3.139site.com.prod.hosts.ooklaserver.net:8080/download",
                "https://xatest.wo-xa.com.prod.hosts.ooklaserver.net:8080/download",
                "https://5gnanjing.speedtest.jsinfo.net.prod.hosts.ooklaserver.net:8080/download",
                "https://5gnanjing.speedtest.jsinfo.net.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtesthn.fpt.vn.prod.hosts.ooklaserver.net:8080/download",
                "https://spttp2.tfn.net.tw.prod.hosts.ooklaserver.net:8080/download",
                "https://www.suntechspeedtest.com.prod.hosts.ooklaserver.net:8080/download",
                "https://ltetest3.139site.com.prod.hosts.ooklaserver.net:8080/download",
                "https://st-per-01.gcomm.com.au.prod.hosts.ooklaserver.net:8080/download",
                "https://st-per-01.gcomm.com.au.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest6.xj.chinamobile.com:8080/download",
                "https://122.229.136.10.prod.hosts.ooklaserver.net:8080/download",
                "https://ookla-speedtest.hgconair.hgc.com.hk:8080/download",
                "https://speedtest1.gzuni.com:8080/download",
                "https://speedtest.telin.hk:8080/download",
                "https://speedtest1.tj.chinamobile.com.prod.hosts.ooklaserver.net:8080/download",
                "https://bj3.unicomtest.com.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest1.gx.chinamobile.com.prod.hosts.ooklaserver.net:8080/download",
                "https://speedtest3.online.tj.cn:8080/download",
                "https://speedtest3.sd.huawei.com.prod.hosts.ooklaserver.net:8080/download",
                "https://112.122.10.26.prod.hosts.ooklaserver.net:8080/download",
        };

        /**
         * The three fields are kept so that onPreferenceChange can update the source summary
         * directly.
         */
        public CheckBoxPreference serverCapacityPreference;
        public CheckBoxPreference profileCapacityPreference;
        public ListPreference sourcePreference;

        /**
         * Runs after onCreate has inflated the XML, so findPreference can resolve every key. Each
         * key looked up here must exist in that XML, or the next call on the result throws
         * NullPointerException.
         */
        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            android.preference.Preference copy2SDCard = findPreference(getString(R.string.test_db_copy_2_sdcard_key));
            copy2SDCard.setOnPreferenceClickListener(this);

            android.preference.Preference copyServiceDb2SDCard = findPreference(getString(R.string.test_db_service_copy_2_sdcard_key));
            copyServiceDb2SDCard.setOnPreferenceClickListener(this);

            serverCapacityPreference = (CheckBoxPreference) findPreference(getString(R.string.test_battery_use_server_capacity_key));
            serverCapacityPreference.setOnPreferenceChangeListener(this);
            // Shows the effective stored value, including the true default, instead of relying on
            // the checkbox's own state.
            serverCapacityPreference.setChecked(getBatteryConfigUseServer());

            profileCapacityPreference = (CheckBoxPreference) findPreference(getString(R.string.test_battery_use_profile_capacity_key));
            profileCapacityPreference.setOnPreferenceChangeListener(this);
            profileCapacityPreference.setChecked(useBatteryConfigFromProfile());

            sourcePreference = (ListPreference) findPreference(getString(R.string.test_5g_source_key));
            sourcePreference.setEntries(speedTestUrls);
            sourcePreference.setEntryValues(speedTestUrls);
            sourcePreference.setOnPreferenceChangeListener(this);
            // The summary shows the saved URL only when an index was stored; with -1 it keeps its
            // default text.
            int index = PrefsHelper.getInt("key_speed_fake_source", -1, TEST_SETTING_CONFIG_FILE);
            if (index >= 0) {
                sourcePreference.setSummary(speedTestUrls[index]);
            }

            android.preference.Preference crashJavaPreference = findPreference("crash_java");
            crashJavaPreference.setOnPreferenceClickListener(this);

            android.preference.Preference deviceRomPreference = findPreference("device_rom_version");
            // The summary is the ROM name and the system version joined by a comma.
            deviceRomPreference.setSummary(RomHelper.getInstance().getRomName() + "," + StatusBarHelper.systemInfo.getVersion());
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Inflation must happen here, before onViewCreated looks up the preferences.
            addPreferencesFromResource(R.xml.xml_setting_test);
        }

        @Override
        public boolean onPreferenceClick(android.preference.Preference preference) {
            if (preference.getKey().equals(getString(R.string.test_db_copy_2_sdcard_key))) {
                StatusBarHelper.showMessage(R.string.test_now_loading);
                TaskExecutor.execute(new DbCopyTask(this, "benchmark.db"));
                return false;
            } else if (preference.getKey().equals(getString(R.string.test_db_service_copy_2_sdcard_key))) {
                StatusBarHelper.showMessage(R.string.test_now_loading);
                TaskExecutor.execute(new DbCopyTask(this, "benchmark_service.db"));
                return false;
            } else if ("crash_java".equals(preference.getKey())) {
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                throw new RuntimeException("test crash " + now);
            }
            return false;
        }

        @Override
        public boolean onPreferenceChange(android.preference.Preference preference, Object newValue) {
            if (preference.getKey().equals(getString(R.string.test_battery_use_server_capacity_key))) {
                PrefsHelper.putBoolean(getString(R.string.test_battery_use_server_capacity_key), Boolean.valueOf(newValue.toString()), TEST_SETTING_CONFIG_FILE);
                return true;
            }
            if (preference.getKey().equals(getString(R.string.test_battery_use_profile_capacity_key))) {
                PrefsHelper.putBoolean(getString(R.string.test_battery_use_profile_capacity_key), Boolean.valueOf(newValue.toString()), TEST_SETTING_CONFIG_FILE);
                return true;
            } else if (preference.getKey().equals(getString(R.string.test_5g_source_key))) {
                // findIndexOfValue returns -1 when the URL is not among the values, and
                // speedSource treats that stored value as no selection.
                sourcePreference.setSummary((String) newValue);
                int index = sourcePreference.findIndexOfValue((String) newValue);
                PrefsHelper.putInt("key_speed_fake_source", index, TEST_SETTING_CONFIG_FILE);
                return true;
            }
            // Keys not handled above fall through here, and the change is refused.
            return false;
        }
    }
}
