package bribevan.android.watchface.shared.model.weather.yr.sunrise30;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson root of the sunrise 3.0 sun response; the events sit in its properties.
 */
public class AstroDataSun {
    @Expose
    @SerializedName("properties")
    private PropertiesSun properties;

    public PropertiesSun getProperties() {
        return properties;
    }
}
