/*
 * Maps an error element's rise and set attributes as raw strings, and Simple XML requires both.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "error")
public class ErrorItem {

    @Attribute
    public String rise;
    @Attribute
    public String set;

}
