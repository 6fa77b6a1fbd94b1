package bribevan.android.watchface.shared.model.weather.yr.sunrise30;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

/**
 * Gson model for the moon response; event fields stay null when the JSON leaves them out.
 */
public class PropertiesMoon extends BaseYrItem {
    @Expose
    @SerializedName("body")
    private String body;
    /**
     * Stays null on days without a moonrise, so check before use.
     */
    @Expose
    @SerializedName("moonrise")
    private AzimuthTimeItem moonrise;
    /**
     * Stays null on days without a moonset.
     */
    @Expose
    @SerializedName("moonset")
    private AzimuthTimeItem moonset;
    @Expose
    @SerializedName("high_moon")
    private ElevationTimeItem highMoon;
    @Expose
    @SerializedName("low_moon")
    private ElevationTimeItem lowMoon;
    /**
     * A missing moonphase leaves 0.0, which getMoonPhaseId reads as NEW_MOON rather than invalid.
     */
    @Expose
    @SerializedName("moonphase")
    private double moonphase;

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
     * Gets the AzimuthTimeItem that indicted the moon rise time. This event is only present if the moon rises during the day. It is always present for the Sun.
     *
     * @return the moon rise data
     */
    public AzimuthTimeItem getMoonrise() {
        return moonrise;
    }

    /**
     * Sets the AzimuthTimeItem that indicted the moon rise time. This event is only present if the moon rises during the day. It is always present for the Sun.
     *
     * @param moonrise the moon rise data
     */
    public void setMoonrise(AzimuthTimeItem moonrise) {
        this.moonrise = moonrise;
    }

    /**
     * Gets the AzimuthTimeItem that indicted the moon set time. This event is only present if the moon sets during the day. It is always present for the Sun.
     *
     * @return the moon set data
     */
    public AzimuthTimeItem getMoonset() {
        return moonset;
    }

    /**
     * Sets the AzimuthTimeItem that indicted the moon set time. This event is only present if the moon sets during the day. It is always present for the Sun.
     *
     * @param moonset the moon set data
     */
    public void setMoonset(AzimuthTimeItem moonset) {
        this.moonset = moonset;
    }

    /**
     * Gets the ElevationTimeItem that indicated the moon's high moon time. This is the closest approximation to the noon event for the Sun.
     *
     * @return the high moon time
     */
    public ElevationTimeItem getHighMoon() {
        return highMoon;
    }

    /**
     * Sets the ElevationTimeItem that indicated the moon's high moon time. This is the closest approximation to the noon event for the Sun.
     *
     * @param highMoon the high moon time
     */
    public void setHighMoon(ElevationTimeItem highMoon) {
        this.highMoon = highMoon;
    }

    /**
     * Gets the ElevationTimeItem that indicated the moon's low moon time. This is the closest approximation to the midnight event for the Sun.
     *
     * @return the low moon / midnight
     */
    public ElevationTimeItem getLowMoon() {
        return lowMoon;
    }

    /**
     * Sets the ElevationTimeItem that indicated the moon's low moon time. This is the closest approximation to the midnight event for the Sun.
     *
     * @param lowMoon the low moon / midnight
     */
    public void setLowMoon(ElevationTimeItem lowMoon) {
        this.lowMoon = lowMoon;
    }

    /**
     * Returns the corresponding MoonPhaseId as String according to the Yr.no moon phase value.
     *
     * @return phase as moonPhase id or INVALID_OR_DEFAULT_VALUE if there is no valid value.
     */
    public String getMoonPhaseId() {
        String moonPhase;
        // Same eight 45-degree sectors as Moonphase; for example 180 gives FULL_MOON and 300 gives
        // WANING_CRESCENT.
        if (moonphase > 337.5 || moonphase <= 22.5) {
            moonPhase = "NEW_MOON";
        } else if (moonphase > 22.5 && moonphase <= 67.5) {
            moonPhase = "WAXING_CRESCENT";
        } else if (moonphase > 67.5 && moonphase <= 112.5) {
            moonPhase = "FIRST_QUARTER";
        } else if (moonphase > 112.5 && moonphase <= 157.5) {
            moonPhase = "WAXING_GIBBOUS";
        } else if (moonphase > 157.5 && moonphase <= 202.5) {
            moonPhase = "FULL_MOON";
        } else if (moonphase > 202.5 && moonphase <= 247.5) {
            moonPhase = "WANING_GIBBOUS";
        } else if (moonphase > 247.5 && moonphase <= 292.5) {
            moonPhase = "THIRD_QUARTER";
        } else if (moonphase > 292.5 && moonphase <= 337.5) {
            moonPhase = "WANING_CRESCENT";
        } else
            moonPhase = "INVALID_OR_DEFAULT_VALUE";
        return moonPhase;
    }

    /**
     * Gets the moon phase value in degrees. Zero means new moon and 180 means full moon.
     *
     * @return The moon phase value in degrees from new moon.
     */
    public double getMoonphase() {
        return moonphase;
    }

    /**
     * Sets the moon phase value in degrees. Zero means new moon and 180 means full moon.
     *
     * @param value The moon phase value in degrees from new moon.
     */
    public void setMoonphase(double value) {
        this.moonphase = value;
    }
}
