/*
 * Simple XML binding with a required unit and value; Location reuses it for dew point and
 * extremes.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Temperature {

    @Attribute(required = false)
    public String id;

    @Attribute
    public String unit;

    @Attribute
    public double value;
}
