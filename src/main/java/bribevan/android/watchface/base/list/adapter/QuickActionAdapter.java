/*
 * Renders AssetItem entries as rows with a name and an optional bitmap, and lets the caller
 * replace the whole list through setData. getCustomView reads rows from the field data, which
 * setData points at the caller's new list. The ArrayAdapter's own contents, which back its item
 * count, are refilled from a copy of that list.
 */
package bribevan.android.watchface.base.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.R;

import java.util.ArrayList;
import java.util.List;

public class QuickActionAdapter extends ArrayAdapter<String> {
    private Context mCtx;
    private List data;
    private AssetItem val = null;
    private LayoutInflater inflater;
    private float mIconSize;

    public QuickActionAdapter(Context context, int resourceId, List val, float iconSize) {
        super(context, resourceId, val);
        this.mCtx = context;
        this.data = val;
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mIconSize = iconSize;
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise an old list other than the
     * new one is emptied; the new rows are copied first, so a caller that passes in the list it
     * already gave keeps every entry.
     */
    public void setData(List val) {
        if (val != null) {
            List items = new ArrayList(val);
            if (data != null) {
                if (data != val) {
                    data.clear();
                }
                // clear() empties the adapter's own item list; it runs only when data was
                // non-null, so if the constructor got a null list, the first setData only appends.
                clear();
            }
            data = val;
            addAll(items);
            notifyDataSetChanged();
        }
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
        final View row = inflater.inflate(R.layout.inc_spinner_row_with_image, parent, false);

        // A null or empty list, or a position out of range, gives a bare row. A null entry leaves
        // the text and image as the layout defines them, and a null bitmap skips only the image.
        if (data != null && data.size() > 0 && data.size() > position) {
            val = (AssetItem) data.get(position);
            TextView firstRow = row.findViewById(R.id.actionTv);
            ImageView secondImage = row.findViewById(R.id.imageIv);

            if (this.val != null) {
                firstRow.setText(val.name);
                if (val.bitmap != null) {
                    secondImage.setImageBitmap(val.bitmap);
                }
            }
        }

        return row;
    }
}
