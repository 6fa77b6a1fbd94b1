/*
 * Renders CustomTimeZone objects as two-line rows for both the closed view and the drop-down, with
 * the first line from getRow1 and the second from getRow2. getCustomView inflates the platform
 * two-line layout on each call and reads the entry at the position from the constructor's list.
 */
package bribevan.android.watchface.base.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.CustomTimeZone;

import java.util.List;

public class TimeZoneAdapter extends ArrayAdapter<String> {
    private Context mCtx;
    private List data;
    /**
     * Scratch slot that each getCustomView call overwrites with the entry being drawn.
     */
    private CustomTimeZone val = null;
    private LayoutInflater inflater;

    public TimeZoneAdapter(Context context, int resourceId, List val) {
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
        final View row = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);

        val = (CustomTimeZone) data.get(position);
        // A null entry returns the row with both lines empty.
        if (val != null) {
            TextView firstRow = row.findViewById(android.R.id.text1);
            TextView secondRow = row.findViewById(android.R.id.text2);
            firstRow.setText(val.getRow1());
            secondRow.setText(val.getRow2());
        }
        return row;
    }
}
