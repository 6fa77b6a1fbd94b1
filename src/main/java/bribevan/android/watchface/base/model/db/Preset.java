package bribevan.android.watchface.base.model.db;

import com.orm.SugarRecord;

/**
 * Saved look of the watch face (Sugar ORM table PRESET); its settings are PresetConfigItem rows
 * whose PARENT_ID is this row's id.
 */
public class Preset extends SugarRecord {
    private String name;
    private String type;
    private String description;
    private String imageFileNameWithPath;
    /** Creation time in millis; the list is ordered by it. */
    private long created;
    private boolean isDefault;

    /** Sugar needs a no-arg constructor to read rows. */
    public Preset() {
    }

    public Preset(String name, String type, String description, String imageFileNameWithPath,
                  long created, boolean isDefault) {
        this.name = name;
        this.type = type;
        this.description = description;
        this.imageFileNameWithPath = imageFileNameWithPath;
        this.created = created;
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageFileNameWithPath() {
        return imageFileNameWithPath;
    }

    public void setImageFileNameWithPath(String imageFileNameWithPath) {
        this.imageFileNameWithPath = imageFileNameWithPath;
    }
}
