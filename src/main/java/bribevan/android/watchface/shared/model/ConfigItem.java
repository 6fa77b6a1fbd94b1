package bribevan.android.watchface.shared.model;

/**
 * One stored setting: its Prefs key, the default the screen reads it with (null when it has
 * none) and whether a preset may carry it.
 */
public class ConfigItem {
    private String key;
    private Object defaultValue;
    private boolean canBeSaved;

    public ConfigItem(String key, Object defaultValue, boolean canBeSaved) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.canBeSaved = canBeSaved;
    }

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public boolean canBeSaved() {
        return canBeSaved;
    }
}
