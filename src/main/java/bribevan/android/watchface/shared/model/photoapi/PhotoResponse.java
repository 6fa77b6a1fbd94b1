/*
 * Gson-mapped photo API response carrying category and photo lists plus scalar metadata (API
 * version, campaign hash, new-photo count, new category, app link and weather icon prefix),
 * reached through plain getters and setters. Each field carries @Expose and @SerializedName, with
 * its own name as the JSON key.
 */
package bribevan.android.watchface.shared.model.photoapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoResponse {
	/**
	 * Both lists start null, so a response without these keys leaves getCategoryList and
	 * getPhotoList returning null, and callers must check before iterating.
	 */
	@Expose
	@SerializedName("categoryList")
	private List<Category> categoryList = null;
	@Expose
	@SerializedName("photoList")
	private List<Photo> photoList = null;
	/**
	 * A missing apiVersion or newPhotos key leaves the int at 0, while the String fields stay
	 * null.
	 */
	@Expose
	@SerializedName("apiVersion")
	private int apiVersion;
	@Expose
	@SerializedName("campaignHash")
	private String campaignHash;
	@Expose
	@SerializedName("newPhotos")
	private int newPhotos;
	@Expose
	@SerializedName("newCategory")
	private String newCategory;
	@Expose
	@SerializedName("appLink")
	private String appLink;
	@Expose
	@SerializedName("weaIconPrefix")
	private String weaIconPrefix;

	public int getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(int apiVersion) {
		this.apiVersion = apiVersion;
	}

	public String getCampaignHash() {
		return campaignHash;
	}

	public void setCampaignHash(String campaignHash) {
		this.campaignHash = campaignHash;
	}

	public int getNewPhotos() {
		return newPhotos;
	}

	public void setNewPhotos(int newPhotos) {
		this.newPhotos = newPhotos;
	}

	public String getNewCategory() {
		return newCategory;
	}

	public void setNewCategory(String newCategory) {
		this.newCategory = newCategory;
	}

	public String getAppLink() {
		return appLink;
	}

	public void setAppLink(String appLink) {
		this.appLink = appLink;
	}

	public List<Category> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<Category> categoryList) {
		this.categoryList = categoryList;
	}

	public List<Photo> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(List<Photo> photoList) {
		this.photoList = photoList;
	}

    public String getWeaIconPrefix() {
        return weaIconPrefix;
    }

    public void setWeaIconPrefix(String weaIconPrefix) {
        this.weaIconPrefix = weaIconPrefix;
    }
}
