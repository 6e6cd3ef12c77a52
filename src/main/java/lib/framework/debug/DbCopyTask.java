/*
 * Copies the app's database of the given name into the app's external files directory under the
 * same name. It then shows either the target path or the error message through
 * StatusBarHelper.showMessage.
 */
package lib.framework.debug;

import android.content.Context;
import android.preference.PreferenceFragment;

import com.talrobex.ruirui.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.frame.core.view.bar.StatusBarHelper;

// 把同名数据库复制到外部存储（应用的外部文件目录），toast 告知结果
public class DbCopyTask implements Runnable {
    public Context context;
    public String dbName;

    public DbCopyTask(PreferenceFragment fragment, String dbName) {
        // Only the application context is kept, so a running task holds neither the fragment nor
        // its activity. The fragment must be attached when this is constructed, because
        // getActivity is called here.
        context = fragment.getActivity().getApplicationContext();
        this.dbName = dbName;
    }

    @Override
    public void run() {
        File target = new File(context.getExternalFilesDir(null), dbName);
        try (InputStream in = new FileInputStream(context.getDatabasePath(dbName));
             OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            StatusBarHelper.showMessage(context.getString(R.string.test_db_copied, target.getPath()));
        } catch (IOException e) {
            // A missing source database makes FileInputStream throw FileNotFoundException, which
            // is an IOException, so that case is reported here too.
            StatusBarHelper.showMessage(context.getString(R.string.test_db_copy_failed, e.getMessage()));
        }
    }
}
