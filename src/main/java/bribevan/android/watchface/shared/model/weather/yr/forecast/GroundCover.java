/*
 * Simple XML binding for ground cover; number is required, while id and name may be absent.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GroundCover {

    @Attribute(required = false)
    public String id;

    @Attribute(required = false)
    public String name;

    @Attribute
    public int number;
}
