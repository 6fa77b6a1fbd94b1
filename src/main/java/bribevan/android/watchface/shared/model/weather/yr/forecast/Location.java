/*
 * Simple XML binding for one location element in a forecast time slot. Every child element and
 * coordinate attribute is optional, and strict=false skips unknown ones, so a slot may fill only a
 * few fields and readers must check for null. Several fields share a type under different element
 * names: Temperature covers temperature, dew point and the day and night extremes, WindSpeed
 * covers speed, maximum and gusts, and Cloudiness covers cloudiness, fog and three cloud layers.
 */
package bribevan.android.watchface.shared.model.weather.yr.forecast;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "location", strict = false)
public class Location {

    /**
     * Without a name in the annotation, each element name is the field name, such as
     * dewpointTemperature or windGust.
     */
    @Element(required = false)
    public Temperature temperature;
    @Element(required = false)
    public Cloudiness cloudiness;
    @Element(required = false)
	public Temperature dewpointTemperature;
    @Element(required = false)
	public Symbol symbol;
    @Element(required = false)
	public Temperature maxTemperature;
    @Element(required = false)
	public Temperature minTemperature;
    @Element(required = false)
	public Temperature maxTemperatureDay;
    @Element(required = false)
	public Temperature minTemperatureDay;
    @Element(required = false)
    public Temperature maxTemperatureNight;
    @Element(required = false)
    public Temperature minTemperatureNight;
    @Element(required = false)
	public WindDirection windDirection;
    @Element(required = false)
    public WindSpeed windSpeed;
    @Element(required = false)
    public WindSpeed maxWindSpeed;
    @Element(required = false)
    public WindSpeed windGust;
    @Element(required = false)
	public Pressure pressure;
    @Element(required = false)
	public Precipitation precipitation;
    @Element(required = false)
	public Precipitation maximumPrecipitation;

    @Element(required = false)
    public Cloudiness fog;
    @Element(required = false)
    public Cloudiness lowClouds;
    @Element(required = false)
    public Cloudiness mediumClouds;
    @Element(required = false)
    public Cloudiness highClouds;
    @Element(required = false)
    public GroundCover groundCover;
    @Element(required = false)
    public UnitValue humidity;

    @Attribute(required = false)
	public double altitude;
    @Attribute(required = false)
	public double latitude;
    @Attribute(required = false)
	public double longitude;
}
