/*
 * Maps an event that also carries an elevation; desc, elevation and time are all required
 * attributes.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise20;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

import org.simpleframework.xml.Attribute;
import org.threeten.bp.LocalDateTime;

public class ElevationTimeType extends BaseYrItem {

    @Attribute
    public String desc;
    @Attribute
    public float elevation;
    @Attribute
    public String time;

    /**
     * Both getters re-parse the same time string through BaseYrItem, one to a LocalDateTime and
     * one to epoch milliseconds.
     */
    public LocalDateTime getLocalDateTime() {
        return getDateTimeISO8601FromString(time);
    }

    public long getDateTimeToMillis() {
        return getMillisISO8601FromString(time);
    }
}
