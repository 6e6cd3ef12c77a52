package com.clean.sdk;

import com.talrobex.framework.base.BaseFrameActivity;

/**
 * 清理 SDK 各页面的基类。
 */
public class BaseActivity extends BaseFrameActivity {
}
