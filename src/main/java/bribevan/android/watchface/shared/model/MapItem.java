/*
 * Plain public fields for a latitude and longitude, a map type, a download flag and an image name.
 */
package bribevan.android.watchface.shared.model;

public class MapItem {
    public double lat;
    public double lon;
    public int mapType;
    public boolean needDownload;
    public String imageName;
}
