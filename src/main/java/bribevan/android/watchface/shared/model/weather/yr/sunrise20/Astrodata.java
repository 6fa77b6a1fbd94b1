/*
 * Root of the second sunrise XML format: astrodata with a single required location child, other
 * children ignored.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise20;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "astrodata", strict = false)
public class Astrodata {

    @Element
    public LocationType location;

}
