package bribevan.android.watchface.shared.model.weather.yr.sunrise30;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

/**
 * Gson model for the sun response; an object missing from the JSON leaves its field null.
 */
public class PropertiesSun  extends BaseYrItem {

    @Expose
    @SerializedName("body")
    private String body;
    /**
     * Null when the JSON has no sunrise object, so callers must check.
     */
    @Expose
    @SerializedName("sunrise")
    private AzimuthTimeItem sunrise;
    /**
     * Null when the JSON has no sunset object.
     */
    @Expose
    @SerializedName("sunset")
    private AzimuthTimeItem sunset;
    @Expose
    @SerializedName("solarnoon")
    private ElevationTimeItem solarnoon;
    /**
     * Low point of the sun, mirroring solarnoon; null when absent.
     */
    @Expose
    @SerializedName("solarmidnight")
    private ElevationTimeItem solarmidnight;

    /**
     * Gets the name of the body. Currently "Moon" for the Moon and "Sun" for the Sun.
     *
     * @return The name of the body. Currently "Moon" for the Moon and "Sun" for the Sun.
     */
    public String getBody() {
        return body;
    }

    /**
     * Sets the name of the body. Currently "Moon" for the Moon and "Sun" for the Sun.
     *
     * @param body The name of the body. Currently "Moon" for the Moon and "Sun" for the Sun.
     */
    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Gets the AzimuthTimeItem that indicted the sun rise time. This event is only present if the sun rises during the day. It is always present for the Sun.
     *
     * @return the sun rise data
     */
    public AzimuthTimeItem getSunrise() {
        return sunrise;
    }

    /**
     * Sets the AzimuthTimeItem that indicted the sun rise time. This event is only present if the sun rises during the day. It is always present for the Sun.
     *
     * @param sunrise the sun rise data
     */
    public void setSunrise(AzimuthTimeItem sunrise) {
        this.sunrise = sunrise;
    }

    /**
     * Gets the AzimuthTimeItem that indicted the sun set time. This event is only present if the sun sets during the day. It is always present for the Sun.
     *
     * @return the sun set data
     */
    public AzimuthTimeItem getSunset() {
        return sunset;
    }

    /**
     * Sets the AzimuthTimeItem that indicted the sun set time. This event is only present if the sun sets during the day. It is always present for the Sun.
     *
     * @param sunset the sun set data
     */
    public void setSunset(AzimuthTimeItem sunset) {
        this.sunset = sunset;
    }

    /**
     * Gets the ElevationTimeItem that indicated the sun's high sun time. This is the closest approximation to the noon event for the Sun.
     *
     * @return the noon time
     */
    public ElevationTimeItem getSolarnoon() {
        return solarnoon;
    }

    /**
     * Sets the ElevationTimeItem that indicated the sun's high sun time. This is the closest approximation to the noon event for the Sun.
     *
     * @param solarnoon the noon time
     */
    public void setSolarnoon(ElevationTimeItem solarnoon) {
        this.solarnoon = solarnoon;
    }

    /**
     * Gets the ElevationTimeItem that indicated the sun's low sun time. This is the closest approximation to the midnight event for the Sun.
     *
     * @return the midnight time
     */
    public ElevationTimeItem getSolarmidnight() {
        return solarmidnight;
    }

    /**
     * Sets the ElevationTimeItem that indicated the sun's low sun time. This is the closest approximation to the midnight event for the Sun.
     *
     * @param solarmidnight the midnight time
     */
    public void setSolarmidnight(ElevationTimeItem solarmidnight) {
        this.solarmidnight = solarmidnight;
    }
}
