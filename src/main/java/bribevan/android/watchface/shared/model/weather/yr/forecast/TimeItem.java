/*
 * Simple XML binding for one forecast time slot: required from and to timestamps, an optional
 * datatype, and inline location elements in locationList.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import bribevan.android.watchface.shared.model.weather.yr.BaseYrItem;

import java.util.Date;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "time", strict = false)
public class TimeItem extends BaseYrItem{

    @Attribute
	public String from;
    @Attribute
	public String to;

    @ElementList(inline = true)
	public List<Location> locationList;

    @Attribute(name = "datatype", required = false)
	public String dataType;
	
	
	/**
	 * Both getters use getDateTimeFromString, so only Z-terminated GMT strings give a Date; others
	 * give null.
	 */
	public Date getFromDateTime() {
        return getDateTimeFromString(from);
    }
	public Date getToDateTim() {
        return getDateTimeFromString(to);
    }


}
