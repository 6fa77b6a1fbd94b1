/*
 * Holds one notification's display text, icon and promo image links, payload type and display
 * flags, with the @Expose fields marked for Gson. Besides being stored, the payload type is the
 * only input getId uses to pick the numeric id it returns.
 */
package bribevan.android.watchface.shared.model;

import com.google.gson.annotations.Expose;

public class NotificationInfo {
    @Expose
    private String title;
    @Expose
    private String text;
    @Expose
    private String packageName;
    @Expose
    private String iconUrl;

    @Expose
    private String payloadType;

    @Expose
    private String promoImageUrl;

    /**
     * Leaves every field at its default value; Gson can use a no-argument constructor like this
     * one when it builds an instance from JSON.
     */
    public NotificationInfo() {

    }

    @Expose
    private boolean bigPicture;

    @Expose
    private boolean directMessage;

    private int id;

    /**
     * Fills only the five text fields; promoImageUrl stays null and both flags stay false until
     * their setters run.
     */
    public NotificationInfo(String payloadType, String title, String text, String packageName, String iconUrl) {
        this.payloadType = payloadType;
        this.title = title;
        this.text = text;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    /**
     * Computes the id from payloadType alone: each of three known types maps to its own fixed
     * value and any other type to one shared default. payloadType must not be null, since a switch
     * on a null String throws NullPointerException.
     */
    public int getId() {
        switch (payloadType) {
            case "NOTIFICATION_DOZE_MODE":
                return 88888;
            case "NOTIFICATION_NEW_WF":
                return 47512;
            case "NOTIFICATION_SALE":
                return 47511;
            default:
                return -258561174;
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPayloadType() {
        return payloadType;
    }

    public void setPayloadType(String payloadType) {
        this.payloadType = payloadType;
    }

    public boolean isDirectMessage() {
        return directMessage;
    }

    public void setDirectMessage(boolean directMessage) {
        this.directMessage = directMessage;
    }

    public void setIsBigPicture(boolean isPromo) {
        bigPicture = isPromo;
    }

    public boolean isBigPicture() {
        return bigPicture;
    }

    public String getPromoImageUrl() {
        return promoImageUrl;
    }

    public void setPromoImageUrl(String promoImageUrl) {
        this.promoImageUrl = promoImageUrl;
    }
}
