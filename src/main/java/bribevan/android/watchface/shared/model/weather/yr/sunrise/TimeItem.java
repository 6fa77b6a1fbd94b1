/*
 * Maps one time element of the first format: a required date attribute and the location entries
 * listed directly beneath it.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "time", strict = false)
public class TimeItem extends BaseYrItem {

    /**
     * Kept as the raw string; callers read the parsed form through getDate.
     */
    @Attribute
    private String date;
    /**
     * Inline, so each location child sits directly under time with no wrapper element.
     */
    @ElementList(inline = true, required = true)
    public List<LocationItem> location;

    /**
     * Returns the date as a java.util.Date or null
     *
     * @return date
     */
    public Date getDate() {
        return getDateFromString(date);
    }

}
