package bribevan.android.watchface.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where translators are asked to help, as given in the mediation reply; missing strings stay
 * null.
 */
public class Translation {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("email")
    @Expose
    private String email;

    public String getUrl() {
        return url;
    }

    public String getEmail() {
        return email;
    }
}
