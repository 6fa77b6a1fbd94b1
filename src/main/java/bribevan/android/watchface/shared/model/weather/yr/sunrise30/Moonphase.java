package bribevan.android.watchface.shared.model.weather.yr.sunrise30;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Adds the phase angle to the AzimuthTimeItem fields.
 */
public class Moonphase extends AzimuthTimeItem {

    @Expose
    @SerializedName("value")
    private double value;

    /**
     * Gets the moon phase value in degrees. Zero means new moon and 180 means full moon.
     *
     * @return The moon phase value in degrees from new moon.
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the moon phase value in degrees. Zero means new moon and 180 means full moon.
     *
     * @param value The moon phase value in degrees from new moon.
     */
    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Returns the corresponding MoonPhaseId as String according to the Yr.no moon phase value.
     *
     * @return phase as moonPhase id or INVALID_OR_DEFAULT_VALUE if there is no valid value.
     */
    public String getMoonPhaseId() {
        String moonPhase;
        // Eight 45-degree sectors centred on the main phases; new moon wraps through 0, so 350 and
        // 10 both give NEW_MOON.
        if (value > 337.5 || value <= 22.5) {
            moonPhase = "NEW_MOON";
        } else if (value > 22.5 && value <= 67.5) {
            moonPhase = "WAXING_CRESCENT";
        } else if (value > 67.5 && value <= 112.5) {
            moonPhase = "FIRST_QUARTER";
        } else if (value > 112.5 && value <= 157.5) {
            moonPhase = "WAXING_GIBBOUS";
        } else if (value > 157.5 && value <= 202.5) {
            moonPhase = "FULL_MOON";
        } else if (value > 202.5 && value <= 247.5) {
            moonPhase = "WANING_GIBBOUS";
        } else if (value > 247.5 && value <= 292.5) {
            moonPhase = "THIRD_QUARTER";
        } else if (value > 292.5 && value <= 337.5) {
            moonPhase = "WANING_CRESCENT";
        } else
            moonPhase = "INVALID_OR_DEFAULT_VALUE";
        return moonPhase;
    }
}
