/*
 * Gson fills each field from the JSON key named in its SerializedName, so Java names differ from
 * wire names such as country_code or address_line1. Only getters are offered, so an item does not
 * change after parsing.
 */
package bribevan.android.watchface.shared.model.geo.geoapify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of Geoapify's geocoding "results"; missing strings stay null and missing
 * coordinates stay 0.
 */
public class GeoApifyItem {

	/**
	 * Expose matters only when the Gson instance is built with
	 * excludeFieldsWithoutExposeAnnotation; every field here carries it, so none is skipped either
	 * way.
	 */
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("postcode")
	@Expose
	private String postcode;
	@SerializedName("city")
	@Expose
	private String city;
	@SerializedName("country_code")
	@Expose
	private String countryCode;
	/**
	 * A primitive double cannot tell an absent coordinate from a real 0.0 on the equator or prime
	 * meridian.
	 */
	@SerializedName("lat")
	@Expose
	private double lat;
	@SerializedName("lon")
	@Expose
	private double lon;
	@SerializedName("formatted")
	@Expose
	private String formatted;
	@SerializedName("address_line1")
	@Expose
	private String addressLine1;
	@SerializedName("address_line2")
	@Expose
	private String addressLine2;

	public String getName() {
		return name;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getCity() {
		return city;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public double getLat() {
		return lat;
	}

	public double getLon() {
		return lon;
	}

	public String getFormatted() {
		return formatted;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}
}
