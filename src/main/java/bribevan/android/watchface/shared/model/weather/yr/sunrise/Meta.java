/*
 * Maps a meta element's single required licenseurl attribute as a package-private string.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "meta")
public class Meta {

    @Attribute
    String licenseurl;
}
