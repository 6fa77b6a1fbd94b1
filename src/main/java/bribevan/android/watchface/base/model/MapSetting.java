/*
 * Gson model for map limits: a daily refresh cap and two distance values named premium and free,
 * each with a getter and a setter.
 */
package bribevan.android.watchface.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MapSetting {

    @SerializedName("maxDayRefresh")
    @Expose
    private int maxDayRefresh;
    @Expose
    private int distancePremium;
    @Expose
    private int distanceFree;

    /**
     * @return The maxDayRefresh
     */
    public int getMaxDayRefresh() {
        return maxDayRefresh;
    }

    public void setMaxDayRefresh(int maxDayRefresh) {
        this.maxDayRefresh = maxDayRefresh;
    }

    /**
     * @return The distancePremium
     */
    public int getDistancePremium() {
        return distancePremium;
    }

    public void setDistancePremium(int distancePremium) {
        this.distancePremium = distancePremium;
    }

    /**
     * @return The distanceFree
     */
    public int getDistanceFree() {
        return distanceFree;
    }

    public void setDistanceFree(int distanceFree) {
        this.distanceFree = distanceFree;
    }
}
