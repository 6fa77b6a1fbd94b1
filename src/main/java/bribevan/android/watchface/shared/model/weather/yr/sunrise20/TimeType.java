/*
 * Maps one date's time element: optional sun and moon event children, each bound to its own model
 * type, plus a required date attribute read through getDate.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise20;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "time", strict = false)
public class TimeType extends BaseYrItem {
    /**
     * Every child is optional; an absent one leaves its field null, so callers must check before
     * reading it.
     */
    @Element(name = "sunrise", required = false)
    public EventTimeType sunrise;
    @Element(name = "sunset", required = false)
    public EventTimeType sunset;
    @Element(name = "solarnoon", required = false)
    public ElevationTimeType solarnoon;
    @Element(name = "moonrise", required = false)
    public EventTimeType moonrise;
    @Element(name = "moonset", required = false)
    public EventTimeType moonset;
    @Element(name = "moonphase", required = false)
    public MoonPhaseType moonphase;

    /**
     * The raw string stays private; getDate parses it with the BaseYrItem helper.
     */
    @Attribute
    private String date;

    /**
     * Returns the date as a java.util.Date or null
     *
     * @return date
     */
    public Date getDate() {
        return getDateFromString(date);
    }
}
