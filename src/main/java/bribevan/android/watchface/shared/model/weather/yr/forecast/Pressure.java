/*
 * Simple XML binding for pressure with a required unit and double value and an optional id.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Pressure {

    @Attribute
    public String unit;

    @Attribute
    public double value;

    @Attribute(required = false)
    public String id;
}
