/*
 * Reuses CommonResultFragment's layout but replaces its result text with the no-message tip and
 * fades it in over 800 ms.
 */
package com.zennora.free.business.clean.result;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zennora.intelligence.R;

/**
 * 没有可清理的通知：淡入提示文字。
 */
public class ResultAnimFragment extends CommonResultFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs after onCreateView, so it overwrites the text that describe set there; the
        // arguments are still read and must be present.
        super.onViewCreated(view, savedInstanceState);
        TextView text = view.findViewById(R.id.result_text);
        text.setText(R.string.msg_box_no_message);
        text.setAlpha(0);
        text.animate().alpha(1).setDuration(800);
    }
}
