/*
 * Renders a list of LocaleItem entries as single-line rows reading "label (code)". The closed
 * spinner and its dropdown look the same because getView and getDropDownView both hand off to
 * getCustomView. Each call inflates a fresh row and ignores any recycled view.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.List;

public class AvailableLanguagesAdapter extends ArrayAdapter<String> {

    private Context mCtx;
    private List data;
    private LayoutInflater inflater;
    /**
     * Holds only the item from the most recent getCustomView call and is overwritten on every row.
     */
    private LocaleItem val = null;

    public AvailableLanguagesAdapter(Context context, int textViewResourceId, List data) {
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
        // Every element must be a LocaleItem and position must be in range. A null element yields
        // a blank row. Example: label "English" with code "en" shows "English (en)".
        val = (LocaleItem) data.get(position);
        if (val != null) {
            TextView textUp = row.findViewById(android.R.id.text1);
            String textItem = val.getLabel() + " (" + val.getLocaleCode() + ")";
            textUp.setText(textItem);
        }
        return row;
    }
}
