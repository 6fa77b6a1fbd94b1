package bribevan.android.watchface.shared.model.photoapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One photo of the photo API reply; categoryId points to a Category id.
 */
public class Photo {
	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("categoryId")
	private int categoryId;
	@Expose
	@SerializedName("url")
	private String url;
	@Expose
	@SerializedName("thumbUrl")
	private String thumbUrl;

	public int getId() {
		return id;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getUrl() {
		return url;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}
}
