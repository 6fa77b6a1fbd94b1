/*
 * Simple XML binding for wind direction with a required double deg and optional name and id.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class WindDirection {
    @Attribute
    public double deg;

    @Attribute(required = false)
    public String name;

    @Attribute(required = false)
    public String id;
}
