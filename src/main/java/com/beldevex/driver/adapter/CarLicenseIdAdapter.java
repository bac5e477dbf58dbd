/*
 * Backs a selectable list or grid of 30 fixed one-character labels held in the built-in entities
 * array, so callers supply no data. Each cell's text view gets a CarLicenseIdItemClickListener
 * that holds this adapter, the cell position and its label. The static getListener lets that
 * outside code reach the select callback passed to the constructor.
 */
package com.beldevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldevex.driver.R;

import unnamed.CarLicenseIdItemClickListener;

public class CarLicenseIdAdapter extends RecyclerView.Adapter<CarLicenseIdAdapter.ViewHolder> {
    /**
     * Public and not final, so callers can replace the label set; getItemCount returns 0 if it is
     * set to null.
     */
    public String[] entities = {"粤", "京", "津", "沪", "渝", "冀", "晋", "辽", "吉", "黑", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "琼", "川", "贵", "云", "陕", "甘", "青", "藏", "桂", "蒙", "新"};
    private Context context;
    private LayoutInflater inflater;
    private Linstener listener;

    public interface Linstener {
        void select(int pos, String title);
    }

    // Accessor for the item click listener
    public static Linstener getListener(CarLicenseIdAdapter adapter) {
        return adapter.listener;
    }

    public CarLicenseIdAdapter(Context context, Linstener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_car_license_id, parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        final String entity = entities[pos];
        viewHolder.textView.setText(entity);
        // The position and label are fixed when the cell is bound, and a recycled holder gets a
        // fresh listener for its new position.
        viewHolder.textView.setOnClickListener(new CarLicenseIdItemClickListener(CarLicenseIdAdapter.this,pos,entity));
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
