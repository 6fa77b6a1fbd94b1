package bribevan.android.watchface.shared.model.weather.yr.sunrise;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Lenient root; all attributes and children are optional.
 */
@Root(name = "sun", strict = false)
public class Sun extends BaseYrItem {

    @Attribute(required = false)
    private String rise;
    @Attribute(required = false)
    private String set;
    /**
     * Defaults to 0.0 when absent, the same value as a real zero-length day.
     */
    @Attribute(required = false)
    public double daylength;
    /**
     * Flags default to false when absent, so missing flags read as normal rise and set.
     */
    @Attribute(required = false)
    public boolean never_rise;
    @Attribute(required = false)
    public boolean never_set;
    @Element(required = false)
    public ErrorItem error;
    @Element(required = false)
    public Noon noon;

    /**
     * Returns the rise time in milliseconds
     * @return rise time in millis
     */
    public long getRise() {
        return getDateTimeInMillisFromString(rise);
    }

    /**
     * Returns the set time in milliseconds
     * @return set time in millis
     */
    public long getSet() {
        return getDateTimeInMillisFromString(set);
    }

}
