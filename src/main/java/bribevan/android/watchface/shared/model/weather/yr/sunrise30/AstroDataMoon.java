package bribevan.android.watchface.shared.model.weather.yr.sunrise30;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson root of the sunrise 3.0 moon response; the events sit in its properties.
 */
public class AstroDataMoon {
    @Expose
    @SerializedName("properties")
    private PropertiesMoon properties;

    public PropertiesMoon getProperties() {
        return properties;
    }
}
