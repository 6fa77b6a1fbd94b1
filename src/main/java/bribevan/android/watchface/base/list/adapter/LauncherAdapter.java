/*
 * Renders LauncherItem objects as rows with an app name and an icon, using the same row layout for
 * the closed view and the drop-down. getCustomView inflates the image row layout and looks up the
 * item at the position. It then asks that item for a bitmap, passing along the icon size given at
 * construction and the stored context.
 */
package bribevan.android.watchface.base.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.LauncherItem;

import java.util.List;

public class LauncherAdapter extends ArrayAdapter<String> {
    private Context mCtx;
    private List data;
    private LauncherItem val = null;
    private LayoutInflater inflater;
    /**
     * Passed unchanged to each item's getBitmap call together with false and the context.
     */
    private float mIconSize;

    public LauncherAdapter(Context context, int resourceId, List val, float iconSize) {
        super(context, resourceId, val);
        this.mCtx = context;
        this.data = val;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mIconSize = iconSize;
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
        final View row = inflater.inflate(
                R.layout.inc_spinner_row_with_image, parent, false);

        // A null or empty list, or a position at or past the end, returns the inflated row with no
        // text or image; for example, position 3 in a three-item list.
        if (data != null && data.size() > 0 && data.size() > position) {
            val = (LauncherItem) data.get(position);
            TextView firstRow = row.findViewById(R.id.actionTv);
            ImageView secondImage = row.findViewById(R.id.imageIv);
            firstRow.setText(val.getAppName());
            secondImage.setImageBitmap(val.getBitmap(mIconSize, false, mCtx));
        }
        return row;
    }
}
