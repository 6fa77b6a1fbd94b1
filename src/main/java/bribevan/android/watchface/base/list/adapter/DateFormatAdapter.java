/*
 * Renders DateFormatItem objects as single-line rows that show each item's date example, in both
 * the closed view and the drop-down. Both callbacks go to getCustomView, which inflates a new row
 * on each call and reads the entry at that position from the constructor's list.
 */
package bribevan.android.watchface.base.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.DateFormatItem;

import java.util.List;

public class DateFormatAdapter extends ArrayAdapter<String> {
    private Context mCtx;
    private List data;
    /**
     * Scratch slot that each getCustomView call reassigns, so it ends up holding the last item
     * drawn.
     */
    private DateFormatItem val = null;
    private LayoutInflater inflater;

    public DateFormatAdapter(Context context, int resourceId, List val) {
        super(context, resourceId, val);
        this.mCtx = context;
        this.data = val;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        final View row = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);

        val = (DateFormatItem) data.get(position);
        // A null entry yields a row with empty text instead of throwing.
        if (val != null) {
            TextView firstRow = row.findViewById(android.R.id.text1);
            firstRow.setText(val.getDateExample());
        }
        return row;
    }
}
