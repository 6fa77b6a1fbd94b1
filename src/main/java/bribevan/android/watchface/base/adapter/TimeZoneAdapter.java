/*
 * Displays CustomTimeZone entries as two-line rows, with getRow1 on top and getRow2 beneath. Both
 * getView and getDropDownView go through getCustomView, which inflates a new row every time.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bribevan.android.watchface.shared.model.CustomTimeZone;

import java.util.List;

public class TimeZoneAdapter extends ArrayAdapter<String> {

    private Context mCtx;
    private List data;
    private LayoutInflater inflater;
    private CustomTimeZone val = null;

    public TimeZoneAdapter(Context context, int textViewResourceId, List data) {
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
        // The platform two-line layout supplies text1 and text2 for the two rows.
        View row = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        // Requires every element to be a CustomTimeZone and position to be in range. A null
        // element leaves both lines empty.
        val = (CustomTimeZone) data.get(position);
        if (val != null) {
            TextView textUp = row.findViewById(android.R.id.text1);
            TextView valUp = row.findViewById(android.R.id.text2);
            textUp.setText(val.getRow1());
            valUp.setText(val.getRow2());
        }
        return row;
    }
}
