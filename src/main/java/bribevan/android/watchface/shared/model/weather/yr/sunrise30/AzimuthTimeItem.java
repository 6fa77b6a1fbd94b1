package bribevan.android.watchface.shared.model.weather.yr.sunrise30;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

/**
 * Gson model for a rise or set event: its time and the azimuth where it happens.
 */
public class AzimuthTimeItem extends BaseYrItem {
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("azimuth")
    private double azimuth;

    /**
     * Gets the time string.
     *
     * @return The time in ISO format.
     */
    public String getTimeVal() {
        return time;
    }

    /**
     * Gets the azimuth of the event in degrees from north.
     *
     * @return the azimuth
     */
    public double getAzimuth() {
        return azimuth;
    }

    /**
     * Returns the time as epoch seconds, like ElevationTimeItem.getTime.
     *
     * @return time in seconds, 0 when it cannot be parsed
     */
    public long getTime() {
        return getDateTimeInMillisFromStringWithoutSecond(time);
    }
}
