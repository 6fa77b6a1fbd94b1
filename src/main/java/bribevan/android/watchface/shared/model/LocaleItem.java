/*
 * Describes a selectable locale by id, locale code and display label, plus a mutable default flag.
 */
package bribevan.android.watchface.shared.model;

public class LocaleItem {

    private String id;
    private String localeCode;
    private String label;
    private boolean isDefault;

    /**
     * The labelId argument is stored as the locale code; this overload leaves isDefault false.
     */
    public LocaleItem(String id, String labelId, String label) {
        this.id = id;
        this.localeCode = labelId;
        this.label = label;
    }

    public LocaleItem(String id, String labelId, String label, boolean isDefault) {
        this.id = id;
        this.localeCode = labelId;
        this.label = label;
        this.isDefault = isDefault;
    }

    public String getLabel() {
        return label;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public String getId() {
        return id;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Changes only this item's flag; no other item is updated.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
