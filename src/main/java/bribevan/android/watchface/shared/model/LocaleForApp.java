/*
 * Pairs an integer app id with an array of language strings; the getter returns the same array
 * reference that was passed in.
 */
package bribevan.android.watchface.shared.model;

public class LocaleForApp {

    private int appId;
    private String[] languagesArray;

    public LocaleForApp(int appId, String[] languagesArray) {
        this.appId = appId;
        this.languagesArray = languagesArray;
    }

    public int getAppId(){
        return appId;
    }

    public String[] getLanguagesArray(){
        return languagesArray;
    }
}
