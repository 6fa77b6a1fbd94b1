/*
 * Root binding for a weatherdata document: a required product with the time slots, plus optional
 * meta and a created timestamp.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "weatherdata", strict = false)
public class WeatherData extends BaseYrItem{

    @Element(required = false)
	public Meta meta;

    @Element
	public Product product;

    @Attribute(required = false)
    public String created;

	

    /**
     * Returns created as epoch seconds, or 0 when it is absent or not Z-terminated.
     */
    public long getCreated() {
        return getDateTimeInMillisFromString(created);
    }
}
