/*
 * Shows LauncherItem entries as spinner rows with an app name beside an icon bitmap. The icon is
 * built at the size given to the constructor. Both view callbacks use getCustomView, which
 * inflates a new row on each call.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.List;

public class LauncherAdapter extends ArrayAdapter<String> {

    private Context mCtx;
    private List data;
    private LayoutInflater inflater;
    private LauncherItem val = null;

    /**
     * Icon size passed to LauncherItem.getBitmap for every row. It is fixed at construction.
     */
    private float mIconSize = 0;

    public LauncherAdapter(Context context, int textViewResourceId, List data, float iconSize) {
        super(context, textViewResourceId, data);
        this.mCtx = context;
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIconSize = iconSize;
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
        View row = inflater.inflate(R.layout.inc_spinner_row_with_image, parent, false);
        // With null or empty data, or a position past the end, the row is returned unfilled rather
        // than throwing. Example: data of size 3 and position 3 gives a blank row.
        if (data != null && data.size() > 0) {
            if (data.size() > position) {
                // The element is used without a null check, so a null entry throws at getAppName.
                val = (LauncherItem) data.get(position);
                TextView textUp = row.findViewById(R.id.actionTv);
                ImageView imageView = row.findViewById(R.id.imageIv);
                textUp.setText(val.getAppName());
                imageView.setImageBitmap(val.getBitmap(mIconSize, false, mCtx));
            }
        }
        return row;
    }
}
