/*
 * Simple XML binding whose inline time elements collect into timeList, one TimeItem per slot.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Product {

    @ElementList(inline = true)
	public List<TimeItem> timeList;
}
