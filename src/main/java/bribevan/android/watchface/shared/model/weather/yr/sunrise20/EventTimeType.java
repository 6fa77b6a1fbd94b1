/*
 * Maps an event element such as sunrise or moonset, named by the TimeType field holding it, with
 * required desc and time attributes.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise20;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

import org.simpleframework.xml.Attribute;
import org.threeten.bp.LocalDateTime;

public class EventTimeType extends BaseYrItem {

    @Attribute
    public String desc;
    @Attribute
    public String time;

    /**
     * Re-parses time on each call through the BaseYrItem ISO 8601 helper.
     */
    public LocalDateTime getLocalDateTime() {
        return getDateTimeISO8601FromString(time);
    }

    public long getDateTimeToMillis() {
        return getMillisISO8601FromString(time);
    }
}
