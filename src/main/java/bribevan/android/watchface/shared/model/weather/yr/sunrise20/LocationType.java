/*
 * Maps the second format's location element: required height and coordinates, then the per-date
 * time entries.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise20;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "location", strict = false)
public class LocationType {

    @Attribute(required = true)
    public int height;
    @Attribute(required = true)
    public double latitude;
    @Attribute(required = true)
    public double longitude;
    /**
     * Inline, so time children follow directly inside location; unknown children are skipped
     * because strict is false.
     */
    @ElementList(inline = true, required = true)
    public List<TimeType> timeList;

}
