/*
 * The config keeps the same Builder object rather than copying its fields, so changes made to the
 * Builder afterwards show through here.
 */
package shared.cleanui.config.permission;

import android.os.Bundle;

/**
 * 权限申请页的外观，由 Builder 填好；buttonTextColor 是已解析的颜色，其余是资源 id。
 */
public class PermissionUiConfig {

    public final Builder builder;

    public PermissionUiConfig(Builder builder, Bundle extras) {
        this.builder = builder;
    }

    public static class Builder {
        public int titleBarColorRes;
        public int backgroundRes;
        public int buttonColorRes;
        public int buttonTextRes;
        public int buttonTextColor;
    }
}
