package bribevan.android.watchface.shared.model.weather.yr.sunrise;

import android.text.TextUtils;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Lenient root; every attribute is optional, so missing values stay null or false.
 */
@Root(name = "moon", strict = false)
public class Moon extends BaseYrItem {

    /**
     * Kept private and read only through getRise, which converts the raw string to millis.
     */
    @Attribute(required = false)
    private String rise;
    @Attribute(required = false)
    private String set;
    @Attribute(required = false)
    public String phase;
    @Attribute(required = false)
    public boolean never_rise;
    @Attribute(required = false)
    public boolean never_set;
    /**
     * Present instead of times when the service reports a problem for this day.
     */
    @Element(required = false)
    public ErrorItem error;

    /**
     * Returns the rise time in milliseconds
     *
     * @return rise time in millis
     */
    public long getRise() {
        return getDateTimeInMillisFromString(rise);
    }

    /**
     * Returns the set time in milliseconds
     *
     * @return set time in millis
     */
    public long getSet() {
        return getDateTimeInMillisFromString(set);
    }

    /**
     * Returns the corresponding MoonPhaseId as String according to the Yr.no moon phase description.
     *
     * @return phase as moonPhase id or INVALID_OR_DEFAULT_VALUE if there is no valid value
     */
    public String getMoonPhaseId() {
        // The phase text is lower-cased and stripped of spaces first, so "Waxing crescent" and
        // "waxingcrescent" both map to WAXING_CRESCENT.
        String moonPhase;
        // A null or empty phase skips the switch, since switching on a null string would throw.
        if (!TextUtils.isEmpty(phase)) {
            String compare = phase.toLowerCase().replace(" ", "");
            switch (compare) {
                case "newmoon":
                    moonPhase = "NEW_MOON";
                    break;
                case "waxingcrescent":
                    moonPhase = "WAXING_CRESCENT";
                    break;
                case "firstquarter":
                    moonPhase = "FIRST_QUARTER";
                    break;
                case "waxinggibbous":
                    moonPhase = "WAXING_GIBBOUS";
                    break;
                case "fullmoon":
                    moonPhase = "FULL_MOON";
                    break;
                case "waninggibbous":
                    moonPhase = "WANING_GIBBOUS";
                    break;
                case "thirdquarter":
                    moonPhase = "THIRD_QUARTER";
                    break;
                case "waningcrescent":
                    moonPhase = "WANING_CRESCENT";
                    break;
                // Any unrecognised wording falls back to the invalid marker instead of failing.
                default:
                    moonPhase = "INVALID_OR_DEFAULT_VALUE";
            }
        } else {
            moonPhase = "INVALID_OR_DEFAULT_VALUE";
        }
        return moonPhase;
    }
}
