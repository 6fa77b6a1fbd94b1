package bribevan.android.watchface.shared.model.weather.yr.sunrise30;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

/**
 * Gson model for a timed elevation event; fields map through SerializedName.
 */
public class ElevationTimeItem extends BaseYrItem {
    @Expose
    @SerializedName("time")
    private String time;
    @Expose
    @SerializedName("disc_centre_elevation")
    private double discCentreElevation;
    @Expose
    @SerializedName("visible")
    private boolean visible;

    /**
     * Gets the time string.
     *
     * @return The UTC time in ISO format.
     */
    public String getTimeVal() {
        return time;
    }

    /**
     * Sets the time string.
     *
     * @param time The UTC time in ISO format.
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Gets the Elevation above horizon of the center of the sun's or moon's disc. A negative number means it has set below the horizon..
     *
     * @return the disc centre elevation
     */
    public double getDiscCentreElevation() {
        return discCentreElevation;
    }

    /**
     * Sets the Elevation above horizon of the center of the sun's or moon's disc. A negative number means it has set below the horizon..
     *
     * @param discCentreElevation The disc centre elevation
     */
    public void setDiscCentreElevation(double discCentreElevation) {
        this.discCentreElevation = discCentreElevation;
    }

    /**
     * If true, body is above the horizon (at the aproximation given by discCentreElevation). Otherwise, it has set below horizon.
     *
     * @return true if body is above horizon.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * If true, body is above the horizon (at the aproximation given by discCentreElevation). Otherwise, it has set below horizon.
     *
     * @param visible If true, body is above the horizon (at the aproximation given by discCentreElevation). Otherwise, it has set below horizon.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * Returns the time in milliseconds
     *
     * @return time in millis
     */
    public long getTime() {
        return getDateTimeInMillisFromStringWithoutSecond(time);
    }
}
