package com.zennora.free.business.setting;

import com.talrobex.function.watchdog.permission.ui.AbsPermissionTipsActivity;

/**
 * 消息盒子设置：通知使用权（消息盒子据此拦截通知）的入口。
 */
public class WifiMessageBoxSettingActivity extends AbsPermissionTipsActivity {
}
