/*
 * Simple XML binding for a required unit and float value; Location uses it for humidity.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class UnitValue {

    @Attribute
    public String unit;

    @Attribute
    public float value;

}
