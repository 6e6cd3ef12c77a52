/*
 * Plain static fields with no guard; reading them before they are set yields null.
 */
package shared.platform.app.context.holder.global;

import android.app.Application;
import android.content.Context;

/**
 * 全局 Context，由 WifiApplication 在创建时设置。
 */
public class AppContext {
    public static Context context;
    public static Application application;
}
