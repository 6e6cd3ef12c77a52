/*
 * Supplies the permission request screen with its look: the base class asks for a
 * PermissionUiConfig, and this one fills a builder with the title bar colour, background, button
 * colour and button label, then wraps the builder.
 */
package com.zennora.free.business.clean.act;

import androidx.core.content.ContextCompat;

import com.clean.sdk.explain.BaseApplyPermissionUiActivity;
import com.zennora.intelligence.R;

import shared.cleanui.config.permission.PermissionUiConfig;

public class ApplyPermissionActivity extends BaseApplyPermissionUiActivity {
    @Override
    public PermissionUiConfig createUiConfig() {
        PermissionUiConfig.Builder builder = new PermissionUiConfig.Builder();
        builder.titleBarColorRes = R.color.colorPrimary;
        builder.backgroundRes = R.drawable.permission_background;
        builder.buttonColorRes = R.color.wx_green;
        builder.buttonTextRes = R.string.grant_permission;
        // Unlike the other builder fields, which hold resource ids, the text colour is resolved
        // here to a colour int using this activity.
        builder.buttonTextColor = ContextCompat.getColor(this, R.color.wx_white);
        return new PermissionUiConfig(builder, null);
    }
}
