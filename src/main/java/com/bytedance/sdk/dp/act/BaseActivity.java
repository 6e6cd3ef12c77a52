/*
 * Base activity that wraps the subclass layout in a FrameLayout root. onCreate first lets the
 * subclass adjust the window, then inflates getLayoutId into mRootLayout and sets that root as the
 * content.
 */
package com.bytedance.sdk.dp.act;

import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseActivity extends FragmentActivity {
    public FrameLayout mRootLayout;

    /** The id of the layout shown in mRootLayout. */
    public abstract Object getLayoutId();

    /** Called before the layout is set. */
    public void setTransparentWindow(@Nullable Window window) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentWindow(getWindow());
        mRootLayout = new FrameLayout(this);
        // getLayoutId must return an Integer layout id despite its Object type, or this cast
        // fails.
        getLayoutInflater().inflate((Integer) getLayoutId(), mRootLayout, true);
        setContentView(mRootLayout);
    }
}
