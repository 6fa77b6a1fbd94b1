/*
 * Renders a list of LocaleItem objects as single-line rows, and uses the same rows for the closed
 * view and the drop-down. Each row shows the item's label followed by its locale code in
 * parentheses. Both view callbacks go to getCustomView, which inflates a fresh row and reads the
 * item at the given position from the list handed to the constructor.
 */
package bribevan.android.watchface.base.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.List;

public class AvailableLanguagesAdapter extends ArrayAdapter<String> {
    private Context mCtx;
    private List data;
    /**
     * Scratch slot that every getCustomView call overwrites, so it holds whichever item was drawn
     * last.
     */
    private LocaleItem val = null;
    private LayoutInflater inflater;

    public AvailableLanguagesAdapter(Context context, int resourceId, List val) {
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

        val = (LocaleItem) data.get(position);
        // A null entry leaves the row's text blank; otherwise a label English with code en gives
        // the text English (en).
        if (val != null) {
            TextView firstRow = row.findViewById(android.R.id.text1);
            firstRow.setText(val.getLabel() + " (" + val.getLocaleCode() + ")");
        }
        return row;
    }
}
