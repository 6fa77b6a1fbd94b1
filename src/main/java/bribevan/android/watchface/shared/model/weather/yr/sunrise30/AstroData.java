/*
 * Plain holder with no annotations that pairs moon and sun data, filled through the setters and
 * read through the getters.
 */
package bribevan.android.watchface.shared.model.weather.yr.sunrise30;

public class AstroData {
    /**
     * Both fields stay null until their setters are called.
     */
    private AstroDataMoon moonData;

    private AstroDataSun sunData;

    public AstroDataMoon getMoonData() {
        return moonData;
    }

    public void setMoonData(AstroDataMoon moonData) {
        this.moonData = moonData;
    }

    public AstroDataSun getSunData() {
        return sunData;
    }

    public void setSunData(AstroDataSun sunData) {
        this.sunData = sunData;
    }
}
