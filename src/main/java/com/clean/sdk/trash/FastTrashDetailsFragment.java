/*
 * Fragment that inflates trash_list and runs a normal, non-deep scan into it as soon as its view
 * is created. The clean button's freed byte count goes to detailsListener.
 */
package com.clean.sdk.trash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.clean.sdk.R;
import com.talrobex.framework.base.BaseFragment;

/**
 * 快速清理的详情：列出同一份扫描结果，清理后把删掉的大小交给 detailsListener。
 */
public class FastTrashDetailsFragment extends BaseFragment {

    public interface DetailsListener {
        void onCleanFinished(long trashSize);
    }

    public DetailsListener detailsListener;
    public TrashScanner scanner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.trash_list, container, false);
        // detailsListener is read only when clean is pressed, so it can be assigned after creation
        // but must be set before that click.
        scanner = new TrashScanner(root, false, size -> detailsListener.onCleanFinished(size));
        scanner.refresh();
        return root;
    }
}
