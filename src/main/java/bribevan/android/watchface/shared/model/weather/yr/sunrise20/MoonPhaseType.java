package bribevan.android.watchface.shared.model.weather.yr.sunrise20;

import org.simpleframework.xml.Attribute;

/**
 * The phase value here runs on a 0 to 100 scale, not degrees.
 */
public class MoonPhaseType {

    @Attribute
    public String desc;
    @Attribute
    public String time;
    @Attribute
    public float value;

    /**
     * Returns the corresponding MoonPhaseId as String according to the Yr.no moon phase value.
     *
     * @return phase as moonPhase id or INVALID_OR_DEFAULT_VALUE if there is no valid value.
     */
    public String getMoonPhaseId() {
        String moonPhase;
        // New moon wraps round the scale: 89 and above or 2 and below, so 95 and 1 both give
        // NEW_MOON.
        if (value >= 89 || value <= 2) {
            moonPhase = "NEW_MOON";
        } else if (value > 2 && value < 12) {
            moonPhase = "WAXING_CRESCENT";
        } else if (value >= 12 && value <= 22) {
            moonPhase = "FIRST_QUARTER";
        } else if (value > 22 && value < 34) {
            moonPhase = "WAXING_GIBBOUS";
        } else if (value >= 34 && value <= 46) {
            moonPhase = "FULL_MOON";
        } else if (value > 46 && value < 61) {
            moonPhase = "WANING_GIBBOUS";
        } else if (value >= 61 && value <= 75) {
            moonPhase = "THIRD_QUARTER";
        } else if (value > 75 && value < 89) {
            moonPhase = "WANING_CRESCENT";
        } else
            moonPhase = "INVALID_OR_DEFAULT_VALUE";
        return moonPhase;
    }
}
