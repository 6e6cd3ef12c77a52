/*
 * Finds junk files on a background thread and groups them into categories named by a string array.
 * Each category is shown as a header plus one checkbox per file. scan builds empty categories,
 * walk recurses through directories filling them, and kind picks the category index for each file.
 * Checkbox changes write back into the TrashInfo objects held in categories. clean later reads
 * those objects, deletes the checked files and sums the sizes of the ones actually deleted.
 */
package com.clean.sdk.trash;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clean.sdk.R;
import com.qihoo.cleandroid.cleanwx.sdk.model.CategoryInfo;
import com.qihoo.cleandroid.cleanwx.sdk.model.TrashInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.function.LongConsumer;

import app.frame.core.thread.AppHandler;
import lib.framework.common.task.TaskExecutor;

/**
 * 扫描垃圾文件（普通：缓存、临时、日志、残留安装包；深度：10 MB 以上的大文件），按分类列在 trash_list 布局里，
 * 清理按钮删除勾选的文件并把删掉的字节数交给 onClean。
 */
public class TrashScanner {

    /**
     * Deep-mode threshold: 10 × 1024 × 1024 = 10,485,760 bytes; smaller files are skipped.
     */
    public static final long LARGE_FILE_SIZE = 10L * 1024 * 1024;
    // 按扩展名分类，下标同 trash_categories（0 是缓存目录）和 deep_categories
    static final String[] TRASH_TYPES = {"", ".tmp.temp.", ".log.", ".apk."};
    /**
     * Each entry is a dot-delimited extension list, and kind tests ".ext." against it with
     * contains, so the surrounding dots stop "gz" from matching inside a longer extension. Deep
     * mode also uses a fourth index, types.length, for any other large file.
     */
    static final String[] DEEP_TYPES = {".mp4.mkv.avi.mov.3gp.wmv.flv.", ".mp3.flac.wav.m4a.aac.ogg.", ".zip.rar.7z.tar.gz.apk."};

    public final View root;
    public final boolean deep;
    /**
     * show replaces this list wholesale, and clean reads whatever list is current; before the
     * first result it is empty and clean returns 0.
     */
    public ArrayList<CategoryInfo> categories = new ArrayList<>();

    public TrashScanner(View root, boolean deep, LongConsumer onClean) {
        this.root = root;
        this.deep = deep;
        // The click runs clean and passes the bytes it freed straight to onClean.
        root.findViewById(R.id.trash_clean).setOnClickListener(v -> onClean.accept(clean()));
        // 扫描结果显示前不能清理
        root.findViewById(R.id.trash_clean).setEnabled(false);
    }

    // 在后台扫描，结果回到主线程显示
    public void refresh() {
        Context context = root.getContext();
        TaskExecutor.execute(() -> {
            // Each refresh builds a fresh category list, so a later scan replaces earlier results
            // and checkbox states entirely.
            ArrayList<CategoryInfo> found = scan(context, deep);
            AppHandler.handler.post(() -> show(found));
        });
    }

    public void show(ArrayList<CategoryInfo> found) {
        Context context = root.getContext();
        categories = found;
        long total = 0;
        LinearLayout list = root.findViewById(R.id.trash_list);
        // Rows from a previous scan are removed before the new ones are added.
        list.removeAllViews();
        for (CategoryInfo category : categories) {
            total += category.totalSize;
            TextView header = new TextView(context);
            header.setText(category.name + "  " + Formatter.formatFileSize(context, category.totalSize));
            list.addView(header);
            for (TrashInfo trash : category.clusterInfoList) {
                CheckBox box = new CheckBox(context);
                box.setText(new File(trash.path).getName() + "  " + Formatter.formatFileSize(context, trash.size));
                box.setChecked(trash.isChecked);
                box.setTag(trash.path);
                // The listener writes to the same TrashInfo held in categories, which is how the
                // user's choices reach clean.
                box.setOnCheckedChangeListener((b, checked) -> trash.isChecked = checked);
                list.addView(box);
            }
        }
        ((TextView) root.findViewById(R.id.trash_summary)).setText(context.getString(R.string.trash_found, Formatter.formatFileSize(context, total)));
        // Enabled only once results are shown, matching the disable in the constructor.
        root.findViewById(R.id.trash_clean).setEnabled(true);
    }

    public long clean() {
        long bytes = 0;
        for (CategoryInfo category : categories) {
            for (TrashInfo trash : category.clusterInfoList) {
                // A file counts only if it is checked and delete succeeds. Example: checked files
                // of 3 MB and 2 MB where the second delete fails return 3 MB.
                if (trash.isChecked && new File(trash.path).delete()) {
                    bytes += trash.size;
                }
            }
        }
        return bytes;
    }

    public static ArrayList<CategoryInfo> scan(Context context, boolean deep) {
        ArrayList<CategoryInfo> categories = new ArrayList<>();
        // The category count comes from this array, and every index kind returns must exist in it.
        // So deep_categories needs DEEP_TYPES.length + 1 entries for the "other" slot, and
        // trash_categories needs at least four.
        String[] names = context.getResources().getStringArray(deep ? R.array.deep_categories : R.array.trash_categories);
        for (int i = 0; i < names.length; i++) {
            CategoryInfo category = new CategoryInfo();
            category.name = names[i];
            // 大文件可能是用户要的，默认不勾
            category.isSelectDefault = !deep;
            category.clusterInfoList = new ArrayList<>();
            categories.add(category);
        }
        // 深度清理不碰应用自己的数据目录（数据库等）
        if (!deep) {
            // The parent of getFilesDir is the app's private data directory, so cache folders
            // under it are included in a normal scan.
            walk(context.getFilesDir().getParentFile(), false, deep, categories);
        }
        // Walking starts with inCache false, and it becomes true below any directory named cache,
        // in any letter case.
        walk(Environment.getExternalStorageDirectory(), false, deep, categories);
        return categories;
    }

    static void walk(File dir, boolean inCache, boolean deep, ArrayList<CategoryInfo> categories) {
        File[] files = dir.listFiles();
        // listFiles returns null for unreadable paths, which ends that branch without error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Once inside a cache directory, every deeper level stays inCache.
                walk(file, inCache || file.getName().equalsIgnoreCase("cache"), deep, categories);
                continue;
            }
            int kind = kind(file, inCache, deep);
            if (kind < 0) {
                continue;
            }
            CategoryInfo category = categories.get(kind);
            TrashInfo trash = new TrashInfo();
            trash.path = file.getPath();
            // Size is measured once here, and clean reports this value rather than the size at
            // deletion time.
            trash.size = file.length();
            trash.isChecked = category.isSelectDefault;
            category.clusterInfoList.add(trash);
            category.totalSize += trash.size;
        }
    }

    static int kind(File file, boolean inCache, boolean deep) {
        // The size filter runs before extension matching, so in deep mode only files of at least
        // LARGE_FILE_SIZE are classified.
        if (deep && file.length() < LARGE_FILE_SIZE) {
            return -1;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        // 没有扩展名的文件不按类型归类
        String extension = name.indexOf('.') < 0 ? ".." : "." + name.substring(name.lastIndexOf('.') + 1) + ".";
        String[] types = deep ? DEEP_TYPES : TRASH_TYPES;
        for (int i = 0; i < types.length; i++) {
            // TRASH_TYPES[0] is empty, so no extension matches index 0; that slot is filled only
            // by the cache-directory fallback below.
            if (types[i].contains(extension)) {
                return i;
            }
        }
        // 其余的：深度清理归“其他大文件”，普通清理只收缓存目录里的
        return deep ? types.length : inCache ? 0 : -1;
    }
}
