/*
 * Simple XML binding for a weather symbol; the int number is required, while name and id are
 * optional.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Symbol {

    @Attribute
    public int number;

    @Attribute(required = false)
    public String name;

    @Attribute(required = false)
    public String id;
}
