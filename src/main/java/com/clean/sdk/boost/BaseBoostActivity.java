/*
 * Lists the running processes of other apps with their memory use and kills the ones the user
 * checks. onSafeCreate builds the views, then scan fills apps, the parallel sizes array and the
 * adapter rows, checking each row. boost walks the same indexes, kills the packages of checked
 * processes and reports the totals to the hooks. apps and sizes share one index, which is shifted
 * by one in the ListView for the header.
 */
package com.clean.sdk.boost;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.clean.sdk.BaseActivity;
import com.clean.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机加速：列出运行中的应用，结束选中的后台进程。
 */
public class BaseBoostActivity extends BaseActivity {

    public ViewGroup adContainer;
    public ArrayAdapter<String> listAdapter;
    public View headerView;
    public TextView indicatorView;
    public boolean canLoadBanner;
    public ListView listView;
    public List<RunningAppProcessInfo> apps;
    /** 各应用占用的内存（字节） */
    public long[] sizes;

    public static ActivityManager am(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** 本应用以外正在运行的进程 */
    public static List<RunningAppProcessInfo> runningApps(Context context) {
        List<RunningAppProcessInfo> apps = new ArrayList<>();
        for (RunningAppProcessInfo info : am(context).getRunningAppProcesses()) {
            // Filtering by process name prefix also drops this package's extra processes, such as
            // pkg:remote.
            if (!info.processName.startsWith(context.getPackageName())) {
                apps.add(info);
            }
        }
        return apps;
    }

    public static void kill(Context context, RunningAppProcessInfo info) {
        // killBackgroundProcesses works per package, so every package hosted in the process is
        // passed.
        for (String pkg : info.pkgList) {
            am(context).killBackgroundProcesses(pkg);
        }
    }

    @Override
    public void onSafeCreate(Bundle savedInstanceState) {
        super.onSafeCreate(savedInstanceState);
        setContentView(R.layout.activity_boost);
        initView();
        scan();
    }

    public void initView() {
        adContainer = findViewById(R.id.boost_ad_container);
        indicatorView = findViewById(R.id.boost_indicator);
        listView = findViewById(R.id.boost_list);
        headerView = getLayoutInflater().inflate(R.layout.boost_header, listView, false);
        // isSelectable false keeps the header from being checked or clicked.
        listView.addHeaderView(headerView, null, false);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice);
        listView.setAdapter(listAdapter);
        findViewById(R.id.boost_button).setOnClickListener(v -> boost());
    }

    public void scan() {
        apps = runningApps(this);
        sizes = new long[apps.size()];
        long total = 0;
        for (int i = 0; i < apps.size(); i++) {
            // getTotalPss is in KB, so multiplying by 1024 gives bytes; e.g. 51200 KB becomes
            // 52428800 bytes.
            sizes[i] = am(this).getProcessMemoryInfo(new int[]{apps.get(i).pid})[0].getTotalPss() * 1024L;
            total += sizes[i];
            listAdapter.add(apps.get(i).processName + "  " + Formatter.formatFileSize(this, sizes[i]));
            // 默认全选；第 0 行是列表头
            listView.setItemChecked(i + 1, true);
        }
        // Shows the process count and the summed size of all listed processes.
        indicatorView.setText(getString(R.string.boost_indicator, apps.size(), Formatter.formatFileSize(this, total)));
        canLoadBanner = true;
    }

    public void boost() {
        long released = 0;
        int count = 0;
        for (int i = 0; i < apps.size(); i++) {
            // Position i + 1 skips the header at position 0.
            if (listView.isItemChecked(i + 1)) {
                kill(this, apps.get(i));
                released += sizes[i];
                count++;
            }
        }
        // With nothing checked no process is killed, and onNothingToBoost runs instead of the
        // result hook.
        if (count == 0) {
            onNothingToBoost();
            return;
        }
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        am(this).getMemoryInfo(memory);
        // Percent of total RAM; e.g. 314572800 bytes released of 6442450944 gives about 4.88.
        onBoostFinished(released, count, released * 100f / memory.totalMem);
    }

    public void loadBannerAd() {
    }

    /**
     * Empty hook; boost passes the freed bytes, the killed process count and the percent of total
     * RAM.
     */
    public void onBoostFinished(long releasedSize, int releasedCount, float percent) {
    }

    public void onNothingToBoost() {
    }
}
