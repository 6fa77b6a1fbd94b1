/*
 * Gson model for one watch face entry in a JSON response. It holds the name, description, version
 * text and code, and package name, plus icon and promo image URLs, promotion and sale dialog
 * texts, a sale icon and a linked package. It also holds flags for promotion and sale and an
 * integer promotion weight. Every field is private with a plain getter and setter, and every
 * @SerializedName key equals its field's name except package. Absent keys leave strings null,
 * booleans false and integers 0.
 */
package bribevan.android.watchface.base.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Watchface {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("versionCode")
    @Expose
    private int versionCode;
    @SerializedName("package")
    @Expose
    private String _package;
    /**
     * Kept as the raw string from the JSON; nothing in this class checks or loads the URL.
     */
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;
    /**
     * The getters of the boolean flags keep the is prefix, as in isPromotedByMe(), and their
     * setters put Is after set, as in setIsPromotedByMe.
     */
    @SerializedName("isPromotedByMeAsSecondWf")
    @Expose
    private boolean isPromotedByMeAsSecondWf;
    @SerializedName("isPromotedByMe")
    @Expose
    private boolean isPromotedByMe;
    /**
     * The promotion and sale dialog titles and texts are four independent strings, and any of them
     * is null when the response omits it.
     */
    @SerializedName("promotionDialogText")
    @Expose
    private String promotionDialogText;
    @SerializedName("promotionDialogTitle")
    @Expose
    private String promotionDialogTitle;
    @SerializedName("saleDialogTitle")
    @Expose
    private String saleDialogTitle;
    @SerializedName("saleDialogText")
    @Expose
    private String saleDialogText;
    /**
     * Gson reads JSON true or false here; a missing key leaves the flag false.
     */
    @SerializedName("isOnSale")
    @Expose
    private boolean isOnSale;
    @SerializedName("saleIcon")
    @Expose
    private String saleIcon;
    /**
     * A second package name stored apart from _package; nothing in this class relates the two.
     */
    @SerializedName("linkedPackage")
    @Expose
    private String linkedPackage;
    @SerializedName("promoImageUrl")
    @Expose
    private String promoImageUrl;
    /**
     * Read as an int; a missing key or a JSON null leaves the weight at 0.
     */
    @SerializedName("promoWeight")
    @Expose
    private int promoWeight;
    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @param desc The desc
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @return The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param version The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return The versionCode
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * @param versionCode The versionCode
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * @return The _package
     */
    public String getPackage() {
        return _package;
    }

    /**
     * @param _package The package
     */
    public void setPackage(String _package) {
        this._package = _package;
    }

    /**
     * @return The iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * @param iconUrl The iconUrl
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * @return The isPromotedByMeAsSecondWf
     */
    public boolean isPromotedByMeAsSecondWf() {
        return isPromotedByMeAsSecondWf;
    }

    /**
     * @param isPromotedByMeAsSecondWf The isPromotedByMeAsSecondWf
     */
    public void setIsPromotedByMeAsSecondWf(boolean isPromotedByMeAsSecondWf) {
        this.isPromotedByMeAsSecondWf = isPromotedByMeAsSecondWf;
    }

    /**
     * @return The isPromotedByMe
     */
    public boolean isPromotedByMe() {
        return isPromotedByMe;
    }

    /**
     * @param isPromotedByMe The isPromotedByMe
     */
    public void setIsPromotedByMe(boolean isPromotedByMe) {
        this.isPromotedByMe = isPromotedByMe;
    }

    /**
     * @return The promotionDialogText
     */
    public String getPromotionDialogText() {
        return promotionDialogText;
    }

    /**
     * @param promotionDialogText The promotionDialogText
     */
    public void setPromotionDialogText(String promotionDialogText) {
        this.promotionDialogText = promotionDialogText;
    }

    /**
     * @return The promotionDialogTitle
     */
    public String getPromotionDialogTitle() {
        return promotionDialogTitle;
    }

    /**
     * @param promotionDialogTitle The promotionDialogTitle
     */
    public void setPromotionDialogTitle(String promotionDialogTitle) {
        this.promotionDialogTitle = promotionDialogTitle;
    }

    public String getSaleDialogTitle() {
        return saleDialogTitle;
    }

    public void setSaleDialogTitle(String saleDialogTitle) {
        this.saleDialogTitle = saleDialogTitle;
    }

    public String getSaleDialogText() {
        return saleDialogText;
    }

    public void setSaleDialogText(String saleDialogText) {
        this.saleDialogText = saleDialogText;
    }

    public boolean isOnSale() {
        return isOnSale;
    }

    public void setIsOnSale(boolean isOnSale) {
        this.isOnSale = isOnSale;
    }

    public String getSaleIcon() {
        return saleIcon;
    }

    public void setSaleIcon(String saleIcon) {
        this.saleIcon = saleIcon;
    }

    public String getLinkedPackage() {
        return linkedPackage;
    }

    public void setLinkedPackage(String linkedPackage) {
        this.linkedPackage = linkedPackage;
    }

    public String getPromoImageUrl() {
        return promoImageUrl;
    }

    public void setPromoImageUrl(String promoImageUrl) {
        this.promoImageUrl = promoImageUrl;
    }

    public int getPromoWeight() {
        return promoWeight;
    }

    public void setPromoWeight(int promoWeight) {
        this.promoWeight = promoWeight;
    }

}
