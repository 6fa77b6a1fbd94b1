/*
 * Simple XML binding with a required mps and optional beaufort, name and id; Location reuses it
 * for maximum speed and gusts.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class WindSpeed {

    @Attribute
    public double mps;

    @Attribute(required = false)
    public int beaufort;

    @Attribute(required = false)
    public String name;
    
    @Attribute(required = false)
    public String id;
}
