/*
 * Renders the same result text as CommonResultActivity inside a fragment. It reuses that layout
 * and describe, with the fragment arguments in place of Intent extras. newInstance stores the
 * Bundle as arguments, so the Bundle must hold extra_page_type and the matching result extras.
 */
package com.zennora.free.business.clean.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrobex.framework.base.BaseFragment;
import com.zennora.intelligence.R;

/**
 * 结果页的内容，文字同 CommonResultActivity。
 */
public class CommonResultFragment extends BaseFragment {

    public static CommonResultFragment newInstance(Bundle args) {
        CommonResultFragment fragment = new CommonResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_common_result, container, false);
        // The layout's own navigation bar is hidden, so only the result text and the ad area show.
        view.findViewById(R.id.navi).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.result_text)).setText(CommonResultActivity.describe(getContext(), getArguments()));
        return view;
    }
}
