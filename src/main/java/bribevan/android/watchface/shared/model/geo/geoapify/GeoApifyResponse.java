/*
 * Gson-mapped response whose JSON "results" array becomes a list of GeoApifyItem; the list starts
 * empty rather than null until deserialization or setResults replaces it.
 */
package bribevan.android.watchface.shared.model.geo.geoapify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GeoApifyResponse {

	@SerializedName("results")
	@Expose
	private List<GeoApifyItem> results = new ArrayList<>();

	public List<GeoApifyItem> getResults() {
		return results;
	}

	public void setResults(List<GeoApifyItem> results) {
		this.results = results;
	}

}
