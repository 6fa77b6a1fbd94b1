/*
 * Lists DateFormatItem entries as single-line rows that show each item's example date, not the
 * pattern itself. Both getView and getDropDownView route through getCustomView, which inflates a
 * new row each time instead of reusing one.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bribevan.android.watchface.shared.model.DateFormatItem;

import java.util.List;

public class DateFormatAdapter extends ArrayAdapter<String> {

    private Context mCtx;
    private List data;
    private LayoutInflater inflater;
    /**
     * Overwritten by each getCustomView call; it keeps only the last row's item.
     */
    private DateFormatItem val = null;

    public DateFormatAdapter(Context context, int textViewResourceId, List data) {
        super(context, textViewResourceId, data);
        this.mCtx = context;
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, View view, @NonNull ViewGroup parent) {
        return getCustomView(position, view, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull ViewGroup parent) {
        return getCustomView(position, view, parent);
    }

    public View getCustomView(int position, View v, ViewGroup parent) {
        View row = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        // Assumes every element is a DateFormatItem and position is in range. A null element
        // leaves the row's text empty.
        val = (DateFormatItem) data.get(position);
        if (val != null) {
            TextView textUp = row.findViewById(android.R.id.text1);
            textUp.setText(val.getDateExample());
        }
        return row;
    }
}
