/*
 * Holds one geocoding match (place name, zip, city, country code, coordinates, plus optional
 * formatted text and two address lines) and builds display strings from it. getRow1 gives the
 * place name; getRow2 and toString join the non-empty parts with ", ", and toString returns the
 * formatted text instead whenever it is set.
 */
package bribevan.android.watchface.shared.model.geo;

import android.text.TextUtils;

public class GeoNameResult {
	public String placeName;
	public String zip;
	public String city;
	public String countryCode;
	public double lat;
	public double lon;
	private String formatted;
	private String addressLine1;
	private String addressLine2;

	public String getRow1() {
		return placeName;
	}

	public String getRow2() {
		String str = "";

		if ((!TextUtils.isEmpty(city)) && (!TextUtils.isEmpty(zip))) {
			str = city + ", " + zip;
		} else {
			// A city without a zip is dropped: city "Berlin" with zip "10115" gives "Berlin,
			// 10115", but with no zip str is only the empty or null zip.
			str = zip;
		}

		// Without city and zip only the country code is returned; without a country code, city
		// and zip alone.
		if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(countryCode))) {
			str = str + ", " + countryCode;
		} else if (TextUtils.isEmpty(str)) {
			return countryCode;
		}
		return str;
	}

	@Override
	public String toString() {
		if (!TextUtils.isEmpty(formatted)) {
			return getFormatted();
		}

		// Each later part is appended only while str is non-empty, so a missing placeName returns
		// it as is (null or "") whatever the other fields hold; all four present gives "Mitte,
		// 10115, Berlin, DE".
		String str = placeName;

		if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(zip))) {
			str = str + ", " + zip;
		}

		if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(city))) {
			str = str + ", " + city;
		}

		if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(countryCode))) {
			str = str + ", " + countryCode;
		} else {
			return str;
		}
		return str;
	}

	public String getAddressLine1() {
		return addressLine1;
	}

	public void setAddressLine1(String addressLine1) {
		this.addressLine1 = addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public void setAddressLine2(String addressLine2) {
		this.addressLine2 = addressLine2;
	}

	public String getFormatted() {
		return formatted;
	}

	public void setFormatted(String formatted) {
		this.formatted = formatted;
	}
}
