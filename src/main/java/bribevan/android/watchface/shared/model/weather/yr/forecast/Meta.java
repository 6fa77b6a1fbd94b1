/*
 * Simple XML binding whose inline model elements collect into modelList as Model objects.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Meta {

    @ElementList(inline = true)
	public List<Model> modelList;
}
