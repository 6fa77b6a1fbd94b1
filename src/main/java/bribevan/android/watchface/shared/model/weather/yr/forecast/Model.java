/*
 * Simple XML binding for one forecast model element with a required name and optional from, to and
 * runended strings.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "model", strict = false)
public class Model extends BaseYrItem{

    @Attribute
    public String name;

    @Attribute(name = "from", required = false)
	public String from;

    @Attribute(name = "to", required = false)
	public String to;

    @Attribute(name = "runended", required = false)
	public String runEnded;

    /**
     * Returns runended as epoch seconds via the Z-pattern parser, or 0 when it is absent or
     * unparseable.
     */
    public long getLastUpdate() {
        return getDateTimeInMillisFromString(runEnded);
    }
}
