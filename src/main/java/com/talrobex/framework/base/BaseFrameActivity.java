/*
 * Activity base that keeps the activity as mContext and runs onSafeCreate after onCreate, but only
 * when checkPrivacy allows it.
 */
package com.talrobex.framework.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * 页面基类：onCreate 之后调用 onSafeCreate，子类在其中 setContentView 和查找控件。
 */
public class BaseFrameActivity extends FragmentActivity {

    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // When checkPrivacy returns false, onSafeCreate does not run, so no layout is set and
        // fields assigned there stay null.
        if (checkPrivacy()) {
            onSafeCreate(savedInstanceState);
        }
    }

    public void onSafeCreate(Bundle savedInstanceState) {
    }

    /**
     * 是否可以打开本页面；需要先同意隐私协议的页面可重写。
     */
    public boolean checkPrivacy() {
        return true;
    }

    public boolean isActivityDestroyed() {
        // True once finish has been called or the activity is destroyed.
        return isFinishing() || isDestroyed();
    }
}
