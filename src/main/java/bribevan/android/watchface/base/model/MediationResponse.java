/*
 * Gson model for a JSON response that carries an API version, a list of Watchface entries, display
 * counters, a campaign hash, a MapSetting and a Translation. Most fields have both a getter and a
 * setter, but mapSetting and translation have only getters. Each @SerializedName key equals its
 * field's name.
 */
package bribevan.android.watchface.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MediationResponse {

    @SerializedName("apiVersion")
    @Expose
    private int apiVersion;
    /**
     * The JSON key is the singular watchface, while the getter and setter are named
     * getWatchfaceList and setWatchfaceList.
     */
    @SerializedName("watchface")
    @Expose
    private List<Watchface> watchface = new ArrayList<Watchface>();
    /**
     * showEveryNStart and the two max counts stay 0 when their keys are absent.
     */
    @SerializedName("showEveryNStart")
    @Expose
    private int showEveryNStart;
    @SerializedName("maxShowedCount")
    @Expose
    private int maxShowedCount;
    @SerializedName("campaignHash")
    @Expose
    private String campaignHash;
    @SerializedName("maxOnSaleShowedCount")
    @Expose
    private int maxOnSaleShowedCount;
    /**
     * Stays null when the response has no mapSetting object.
     */
    @SerializedName("mapSetting")
    @Expose
    private MapSetting mapSetting;
    @SerializedName("translation")
    @Expose
    private Translation translation;

    /**
     * @return The apiVersion
     */
    public int getApiVersion() {
        return apiVersion;
    }

    /**
     * @param apiVersion The apiVersion
     */
    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    /**
     * @return The watchface
     */
    public List<Watchface> getWatchfaceList() {
        return watchface;
    }

    /**
     * @param watchface The watchface
     */
    public void setWatchfaceList(List<Watchface> watchface) {
        this.watchface = watchface;
    }

    /**
     * @return The showEveryNStart
     */
    public int getShowEveryNStart() {
        return showEveryNStart;
    }

    /**
     * @param showEveryNStart The showEveryNStart
     */
    public void setShowEveryNStart(int showEveryNStart) {
        this.showEveryNStart = showEveryNStart;
    }

    /**
     * @return The maxShowedCount
     */
    public int getMaxShowedCount() {
        return maxShowedCount;
    }

    /**
     * @param maxShowedCount The maxShowedCount
     */
    public void setMaxShowedCount(int maxShowedCount) {
        this.maxShowedCount = maxShowedCount;
    }

    /**
     * @return The campaignHash
     */
    public String getCampaignHash() {
        return campaignHash;
    }

    /**
     * @param campaignHash The campaignHash
     */
    public void setCampaignHash(String campaignHash) {
        this.campaignHash = campaignHash;
    }

    /**
     * @return The maxOnSaleShowedCount
     */
    public int getMaxOnSaleShowedCount() {
        return maxOnSaleShowedCount;
    }

    /**
     * @param maxOnSaleShowedCount The maxOnSaleShowedCount
     */
    public void setMaxOnSaleShowedCount(int maxOnSaleShowedCount) {
        this.maxOnSaleShowedCount = maxOnSaleShowedCount;
    }

    public MapSetting getMapSetting() {
        return mapSetting;
    }

    public Translation getTranslation() {
        return translation;
    }
}
