package bribevan.android.watchface.base.model.db;

import com.orm.SugarRecord;

/**
 * One setting of a Preset (Sugar ORM table PRESET_CONFIG_ITEM, columns PARENT_ID, KEY, VAL,
 * VAL_TYPE). The value is kept as text with the name of its type, so getVal gives back the same
 * Integer, String, Boolean, Long or Double that was stored.
 */
public class PresetConfigItem extends SugarRecord {
    private long parentId;
    private String key;
    private String val;
    private String valType;

    /** Sugar needs a no-arg constructor to read rows. */
    public PresetConfigItem() {
    }

    public PresetConfigItem(long parentId, String key, Object val) {
        this.parentId = parentId;
        this.key = key;
        this.val = String.valueOf(val);
        this.valType = val.getClass().getSimpleName();
    }

    public String getKey() {
        return key;
    }

    /**
     * An unknown type name gives back the text itself.
     */
    public Object getVal() {
        if ("Integer".equals(valType)) {
            return Integer.valueOf(val);
        } else if ("Boolean".equals(valType)) {
            return Boolean.valueOf(val);
        } else if ("Long".equals(valType)) {
            return Long.valueOf(val);
        } else if ("Double".equals(valType)) {
            return Double.valueOf(val);
        }
        return val;
    }
}
