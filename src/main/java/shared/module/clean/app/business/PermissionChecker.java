/*
 * Checks the secure setting that lists the enabled notification listeners for the flattened
 * component name of MessageInterceptService.
 */
package shared.module.clean.app.business;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import com.talrobex.function.messagebox.service.MessageInterceptService;

/**
 * 通知使用权：已启用的通知监听里有本应用的服务。
 */
public class PermissionChecker {

    public static boolean isGranted(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        // A null setting counts as not granted; the check is a plain substring match on the
        // setting's text.
        return enabled != null && enabled.contains(new ComponentName(context, MessageInterceptService.class).flattenToString());
    }
}
