/*
 * Simple XML binding with optional eights, percent and id; Location uses it for cloudiness, fog
 * and three cloud layers.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Cloudiness {

    @Attribute(required = false)
    public int eights;

    @Attribute(required = false)
    public String percent;

    @Attribute(required = false)
    public String id;
}
