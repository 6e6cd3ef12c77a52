/*
 * Drives a timed reveal of a list. startAnimate posts step, and each step marks the current row
 * done, reveals the next row and posts itself again, until every row is done. getItemCount and
 * onBindViewHolder both read ended: rows below ended show a check, and the row at ended shows a
 * pending mark. listener must be set before the first step runs.
 */
package com.zennora.lib.ui.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.frame.core.thread.AppHandler;
import app.wifi.feature.ui.animate.AnimateItem;

/**
 * 逐条出现的动画列表：每条进行 STEP_MILLIS 后打勾（onItemAnimateEnd）并出现下一条；
 * 最后一条出现时回调 onAnimateAlmostEnd，它结束时回调 onAnimateComplete。
 */
public class CommonAnimateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final long STEP_MILLIS = 1000L;
    public final List<AnimateItem> items;
    public Listener listener;
    /** 已结束的条数；显示到第 ended 条（含） */
    public int ended;
    public final Runnable step = this::step;

    public CommonAnimateAdapter(List<AnimateItem> items) {
        this.items = items;
    }

    public void startAnimate() {
        AppHandler.handler.postDelayed(step, STEP_MILLIS);
    }

    /**
     * With 3 items, step 1 ends row 0 and reveals row 1. Step 2 ends row 1; ended is then 2, which
     * is size - 1, so onAnimateAlmostEnd fires and row 2 is revealed. Step 3 ends row 2, and ended
     * reaches 3, so onAnimateComplete fires and no further step is posted. With a single item,
     * onAnimateAlmostEnd never fires.
     */
    public void step() {
        listener.onItemAnimateEnd(ended);
        // The post-increment rebinds the finished row so it shows its check, then moves ended to
        // the next row.
        notifyItemChanged(ended++);
        if (ended == items.size()) {
            listener.onAnimateComplete();
            return;
        }
        if (ended == items.size() - 1) {
            listener.onAnimateAlmostEnd();
        }
        notifyItemInserted(ended);
        AppHandler.handler.postDelayed(step, STEP_MILLIS);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(0, 12, 0, 12);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText((position < ended ? "✓ " : "… ") + items.get(position).content);
    }

    @Override
    public int getItemCount() {
        // Shows rows up to and including ended, capped at the list size once all rows are done.
        return Math.min(ended + 1, items.size());
    }

    public interface Listener {
        void onItemAnimateEnd(int index);

        void onAnimateAlmostEnd();

        void onAnimateComplete();
    }
}
