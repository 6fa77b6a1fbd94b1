/*
 * Gson binding for a rain block, mapping the JSON key 3h onto a nullable Double.
 */
package bribevan.android.watchface.shared.model.weather.openweather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rain {

    /**
     * Boxed, so it stays null when the key is absent.
     */
    @SerializedName("3h")
    @Expose
    private Double threeHours;

    /**
     * @return The threeHours
     */
    public Double get3h() {
        return threeHours;
    }

    /**
     * @param threeHours The 3h
     */
    public void set3h(Double threeHours) {
        this.threeHours = threeHours;
    }
}
