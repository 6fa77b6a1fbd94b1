package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner adapter for AssetItem rows with a name and optional bitmap. Its contents can be replaced
 * later through setData.
 */
public class QuickActionAdapter extends ArrayAdapter<String> {

    private Context mCtx;
    private List data;
    private LayoutInflater inflater;
    private AssetItem val = null;

    private float mIconSize = 0;

    public QuickActionAdapter(Context context, int textViewResourceId, List data, float iconSize) {
        super(context, textViewResourceId, data);
        this.mCtx = context;
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIconSize = iconSize;
    }

    /**
     * A null argument is ignored and the current items stay. An old list other than the new one is
     * emptied; the new items are copied first, so a caller that passes in the list it already gave
     * keeps its entries, and both views of the data match after the call.
     */
    public void setData(List data) {
        if (data != null) {
            List items = new ArrayList(data);
            if (this.data != null) {
                if (this.data != data) {
                    this.data.clear();
                }
                clear();
            }
            this.data = data;
            addAll(items);
            notifyDataSetChanged();
        }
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

    /**
     * A null or empty list, a position past the end, or a null element returns an empty row. An
     * item without a bitmap keeps the layout's default image.
     */
    public View getCustomView(int position, View v, ViewGroup parent) {
        View row = inflater.inflate(R.layout.inc_spinner_row_with_image, parent, false);
        if (data != null && data.size() > 0) {
            if (data.size() > position) {
                val = (AssetItem) data.get(position);
                TextView textUp = row.findViewById(R.id.actionTv);
                ImageView imageView = row.findViewById(R.id.imageIv);
                if (val != null) {
                    textUp.setText(val.name);
                    if (val.bitmap != null) {
                        imageView.setImageBitmap(val.bitmap);
                    }
                }
            }
        }
        return row;
    }
}
