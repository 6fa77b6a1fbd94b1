/*
 * Carries a device's manufacturer, model, screen width and height, densities, SDK level and
 * Android and Wear version strings as a Gson-mapped record. Each serialized field is marked
 * @Expose and mapped to a short JSON key, so renaming a Java field leaves the JSON format
 * unchanged, while changing a key stops data written with the old key from being read back. The id
 * sits outside that mapping and is filled in only through setId.
 */
package bribevan.android.watchface.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceItem {
    /**
     * Keys are short codes, and the JSON must use exactly these strings; for example, the
     * manufacturer appears under "man" and the model under "mo".
     */
    @Expose
    @SerializedName("man")
    private String manufacturer;
    @Expose
    @SerializedName("mo")
    private String model;
    @Expose
    @SerializedName("w")
    private int width;
    @Expose
    @SerializedName("h")
    private int height;
    @Expose
    @SerializedName("sd")
    private float scaledDensity;
    @Expose
    @SerializedName("d")
    private int density;
    @Expose
    @SerializedName("sdk")
    private int sdk;

    @Expose
    @SerializedName("an")
    private String androidVersion;
    @Expose
    @SerializedName("aw")
    private String androidWearVersion;

    private String id;

    /**
     * Sets every exposed field; id stays null until setId is called.
     */
    public DeviceItem(String manufacturer,
                      String model, int width,
                      int height, float scaledDensity,
                      int density, int sdk,
                      String androidVersion,
                      String androidWearVersion) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.width = width;
        this.height = height;
        this.scaledDensity = scaledDensity;
        this.density = density;
        this.sdk = sdk;
        this.androidVersion = androidVersion;
        this.androidWearVersion = androidWearVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getScaledDensity() {
        return scaledDensity;
    }

    public void setScaledDensity(float scaledDensity) {
        this.scaledDensity = scaledDensity;
    }

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public int getSdk() {
        return sdk;
    }

    public void setSdk(int sdk) {
        this.sdk = sdk;
    }

    public String getAndroidWearVersion() {
        return androidWearVersion;
    }

    public void setAndroidWearVersion(String androidWearVersion) {
        this.androidWearVersion = androidWearVersion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
