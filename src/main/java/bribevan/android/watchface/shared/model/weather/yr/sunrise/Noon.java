/*
 * Maps a noon element with optional time, altitude and direction attributes; getTime turns the raw
 * time string into a Date through the shared BaseYrItem helper.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "noon", strict = false)
public class Noon extends BaseYrItem {

    @Attribute(required = false)
    public String time;
    /**
     * When absent, altitude keeps the Java default 0.0, which cannot be told apart from a real
     * zero.
     */
    @Attribute(required = false)
    public double altitude;
    @Attribute(required = false)
    public String direction;

    /**
     * Returns the time as a java.util.Date or null
     *
     * @return date
     */
    public Date getTime() {
        return getDateTimeFromString(time);
    }

}
