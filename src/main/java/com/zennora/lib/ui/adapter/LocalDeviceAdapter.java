/*
 * Lists LAN devices as one text row each, with the IP above the MAC, and sends taps to one shared
 * click listener. That listener can read the Device from the tapped row's tag. A null device list
 * shows no rows.
 */
package com.zennora.lib.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.wifi.lib.page.core.LocalAreaNetStore.Device;

public class LocalDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Device> devices;
    public View.OnClickListener itemClickListener;

    public LocalDeviceAdapter(List<Device> devices) {
        this.devices = devices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(32, 16, 32, 16);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Device device = devices.get(position);
        ((TextView) holder.itemView).setText(device.ip + "\n" + device.mac);
        holder.itemView.setTag(device);
        // The same listener serves every row, and the tag set just above tells which Device was
        // tapped. The listener is read at bind time, so it must be set before rows bind.
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }
}
