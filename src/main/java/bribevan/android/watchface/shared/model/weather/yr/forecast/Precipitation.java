/*
 * Simple XML binding for precipitation; unit and value are required, maxvalue, minvalue and
 * probability are optional floats, and id is an optional string.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Precipitation {

    @Attribute
    public String unit;

    @Attribute
    public double value;

    @Attribute(name = "maxvalue", required = false)
	public float maxValue;

    @Attribute(name = "minvalue", required = false)
	public float minValue;

    @Attribute(required = false)
	public float probability;


    @Attribute(required = false)
    public String id;
}
