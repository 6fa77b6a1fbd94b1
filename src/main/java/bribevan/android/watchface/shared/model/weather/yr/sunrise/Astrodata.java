/*
 * Root of the first sunrise XML format: maps the astrodata element and gathers its time entries,
 * ignoring unknown children.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "astrodata", strict = false)
public class Astrodata {

    /**
     * Inline, so each time child sits directly under astrodata without a wrapper element.
     */
    @ElementList(inline = true, required = true)
    public List<TimeItem> timeList;

}
