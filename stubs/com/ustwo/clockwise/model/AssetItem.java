// Stand-in for com.ustwo.clockwise.model.AssetItem (ustwo Clockwise), which is not served: one
// named watch asset with its identifier and picture.
package com.ustwo.clockwise.model;

import android.graphics.Bitmap;

public class AssetItem {
    public String name;
    public String identifier;
    public Bitmap bitmap;

    public AssetItem(String name, String identifier, Bitmap bitmap) {
        this.name = name;
        this.identifier = identifier;
        this.bitmap = bitmap;
    }
}
