/*
 * Maps a location element: its coordinates as attributes, plus one sun child and one moon child.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "location")
public class LocationItem {
    @Attribute
    public double latitude;
    @Attribute
    public double longitude;
    /**
     * Required by default, so a location without sun or moon fails to parse.
     */
    @Element
    public Sun sun;
    @Element
    public Moon moon;

}
