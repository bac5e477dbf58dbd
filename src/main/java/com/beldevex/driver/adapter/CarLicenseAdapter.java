/*
 * Shows the plate characters as cells of a RecyclerView. Binding gives each cell a
 * CarLicenseItemClickListener built from the adapter, the position and the character. The static
 * getListener gives such outside classes the Linstener passed to the constructor, since that field
 * is private.
 */
package com.beldevex.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldevex.driver.R;

import unnamed.CarLicenseItemClickListener;

/**
 * Keyboard of the plate characters after the province: digits and the letters used on plates
 * (no I and O).
 */
public class CarLicenseAdapter extends RecyclerView.Adapter<CarLicenseAdapter.ViewHolder> {
    /**
     * There are 34 entries: ten digits, then 24 letters. A position indexes straight into this
     * array, so reordering it changes the pos that a character is reported with.
     */
    public String[] entities = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Context context;
    private LayoutInflater inflater;
    private Linstener listener;

    public interface Linstener {
        void select(int pos, String title);
    }

    public static Linstener getListener(CarLicenseAdapter adapter) {
        return adapter.listener;
    }

    public CarLicenseAdapter(Context context, Linstener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_car_license_id, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        final String entity = entities[pos];
        viewHolder.textView.setText(entity);
        // Each bind creates a fresh listener, because a recycled holder would otherwise keep the
        // position and character of the row it showed before.
        viewHolder.textView.setOnClickListener(new CarLicenseItemClickListener(CarLicenseAdapter.this, pos, entity));
    }

    @Override
    public int getItemCount() {
        // entities is public and not final, so it may be replaced with null; the count is then 0.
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
