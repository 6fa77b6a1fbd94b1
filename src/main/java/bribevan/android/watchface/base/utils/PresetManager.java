/*
 * Keeps named snapshots of the watch face settings. savePreset copies each savable config value
 * (the stored preference, else its default) into child rows linked to a new Preset row, and
 * renders a view into a PNG thumbnail. applyPreset writes a preset's child values back into
 * preferences, and resetToDefault writes the defaults instead. One shared instance caches all
 * presets newest first, reloads that cache after saves and deletes, and tells one optional
 * listener about creates, deletes and applies. setContext must be called before a thumbnail is
 * saved, because sizing and the file path read the context.
 */
package bribevan.android.watchface.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import bribevan.android.watchface.base.model.db.Preset;
import bribevan.android.watchface.base.model.db.PresetConfigItem;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.ConfigItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for managing (add, remove, read) app presets
 */

public class PresetManager {
    /**
     * Subfolder of the app's internal files directory that holds thumbnails; the leading and
     * trailing slashes let it be joined directly between getFilesDir() and a file name.
     */
    private static final String DIR_TO_SAVE_IMAGES = "/screenshots/";
    private static final String IMAGE_TYPE = ".png";
    /**
     * Cached result of the last refreshData, ordered by creation time with the newest first;
     * getAll hands out this same list.
     */
    private List<Preset> mAllPresets;
    private Context mCtx;
    /**
     * Only one listener is held; each call to setOnCreatedListener replaces the previous one, and
     * every notification is skipped while it is null.
     */
    private OnPresetChangeListener onPresetChangeListener;
    private static PresetManager instance;

    public interface OnPresetChangeListener {
        void onPresetCreated(Preset preset);

        void onPresetDeleted();

        void onPresetApplied(boolean isReset);
    }

    /**
     * Creates the instance lazily on the first call; construction loads the preset list from
     * storage right away, before any context has been set.
     */
    public static PresetManager getInstance() {
        if (instance == null) {
            instance = new PresetManager();
        }
        return instance;
    }

    private PresetManager() {
        init();
    }

    public void setOnCreatedListener(OnPresetChangeListener onPresetChangeListener) {
        this.onPresetChangeListener = onPresetChangeListener;
    }

    private void init() {
        refreshData();
    }

    private void refreshData() {
        refreshData(false);
    }

    /**
     * Replaces the cached list with a fresh query sorted on the created column in descending
     * order, so index 0 is the most recently saved preset.
     */
    private void refreshData(boolean reloadCurrentPreset) {
        if (mAllPresets == null) {
            mAllPresets = new ArrayList<>();
        }
        mAllPresets = Preset.listAll(Preset.class, "created DESC");
    }

    /**
     * Removes every Preset row and then reloads the cache, so getAll returns an empty list
     * afterwards.
     */
    public void deleteAll() {
        Preset.deleteAll(Preset.class);
        refreshData();
    }

    public List<Preset> getAll() {
        return mAllPresets;
    }

    /**
     * Deletes the child config rows first, then the thumbnail file, then the preset row, and
     * reloads the cache before notifying the listener. Any exception is logged and swallowed, and
     * on failure neither the refresh nor the callback happens.
     */
    public void deletePreset(long id) {
        try {
            String[] whereArgs = new String[]{String.valueOf(id)};

            int num = PresetConfigItem.deleteAll(PresetConfigItem.class, "PARENT_ID = ?", whereArgs);
            Preset preset = Preset.findById(Preset.class, id);
            deleteBitmap(preset);
            boolean isDeleted = preset.delete();

            Log.d("H_WF", "PresetManager.deletePreset"
                    + " id:" + id
                    + ", isDeleted:" + isDeleted
                    + ", deletedChildItems:" + num);
            refreshData();
            if (onPresetChangeListener != null) {
                onPresetChangeListener.onPresetDeleted();
            }
        } catch (Exception e) {
            Log.e("H_WF", "PresetManager.deletePreset delete failed e:" + e.getMessage());
        }
    }

    /**
     * Copies each stored child value of the preset into shared preferences. Blank keys and the
     * premium-unlock key (matched ignoring case) are skipped, so applying a preset never changes
     * unlock state. An unknown id returns silently. An unsupported value type makes putObject
     * throw, which stops the loop and is only logged, and items written before it stay written.
     */
    public void applyPreset(long id) {
        try {
            Preset preset = Preset.findById(Preset.class, id);
            if (preset == null) {
                return;
            }
            String[] whereArgs = new String[]{String.valueOf(id)};
            List<PresetConfigItem> configItemsList = PresetConfigItem.find(PresetConfigItem.class, "PARENT_ID = ?", whereArgs);
            if (configItemsList != null) {
                for (int i = 0; i < configItemsList.size(); i++) {
                    PresetConfigItem item = configItemsList.get(i);
                    String key = item.getKey();
                    if (!TextUtils.isEmpty(key) && !key.equalsIgnoreCase("KEY_CONFIG_PREMIUM_UNLOCKED")) {
                        SharedPreferencesUtil.putObject(item.getKey(), item.getVal());
                        Log.d("H_WF", "PresetManager.applyPreset apply item for id:" + id
                                + ", key:" + item.getKey()
                                + ", value:" + item.getVal()
                        );
                    }
                }
                // Passes false so the listener can tell a preset apply from a reset to defaults.
                if (onPresetChangeListener != null) {
                    onPresetChangeListener.onPresetApplied(false);
                }
            }
        } catch (Exception e) {
            Log.e("H_WF", "PresetManager.applyPreset failed e:" + e.getMessage());
        }
    }

    /**
     * The preset row is saved first because its generated id becomes the parent id of every child
     * row. The thumbnail step then sets the image path and saves the same row a second time.
     */
    public void savePreset(String presetName, String presetDesc, View resultView) {
        try {
            // save preset
            Preset preset = new Preset(presetName,
                    "Watch face preset",
                    presetDesc,
                    "path",
                    System.currentTimeMillis(),
                    false);
            long parentId = preset.save();
            // save snapshot of preset
            saveBitmapFromView(resultView, preset);
            // save preset childs (preset config items)
            List<ConfigItem> configItemList = Const.getConfigKeyList(12);
            if (configItemList != null && configItemList.size() > 0) {
                for (int i = 0; i < configItemList.size(); i++) {
                    ConfigItem item = configItemList.get(i);
                    if (item != null) {
                        String key = item.getKey();
                        // Items whose canBeSaved returns false are never recorded, so applying
                        // this preset later leaves their current preference untouched.
                        if (!TextUtils.isEmpty(key) && item.canBeSaved()) {
                            Object val = SharedPreferencesUtil.getObject(key);
                            if (val == null) {
                                val = item.getDefaultValue(); // in case there is no value store yet in shared preferences, get the default one
                            }
                            // A key whose stored and default values are both null gets no child
                            // row.
                            if (val != null) {
                                PresetConfigItem presetConfigItem = new PresetConfigItem(parentId, key, val);
                                long id = presetConfigItem.save();

                                Log.d("H_WF", "PresetManager.savePreset"
                                        + " title:" + presetName
                                        + ", put value of identifier: " + key
                                        + " value is " + val
                                        + " perentId: " + parentId
                                        + ",id of item is: " + id);
                            }
                        }
                    }
                }
                // The cache refresh and onPresetCreated run only when the config list is
                // non-empty; the preset row and its thumbnail are already saved either way.
                refreshData();
                if (onPresetChangeListener != null) {
                    onPresetChangeListener.onPresetCreated(preset);
                }
            }
        } catch (Exception ex) {
            Log.e("H_WF", "PresetManager.savePreset saving new preset failed e:" + ex.getMessage());
        }
    }

    /**
     * Writes each config item's default into preferences, skipping blank keys, the premium-unlock
     * key and items with no default, then reports onPresetApplied(true). Nothing is reported when
     * the config list is empty. Exceptions are not caught here, so an unsupported default type
     * from putObject reaches the caller.
     */
    public void resetToDefault() {
        List<ConfigItem> configItemList = Const.getConfigKeyList(12);
        if (configItemList != null && configItemList.size() > 0) {

            for (int i = 0; i < configItemList.size(); i++) {
                ConfigItem item = configItemList.get(i);
                String key = item.getKey();
                if (!TextUtils.isEmpty(key) && !key.equalsIgnoreCase("KEY_CONFIG_PREMIUM_UNLOCKED")) {
                    Object val = item.getDefaultValue();
                    if (val != null) {
                        SharedPreferencesUtil.putObject(key, val);

                        Log.d("H_WF", "PresetManager.resetToDefault put value tp SharedPreferences of identifier: " + key
                                + " value is " + val
                        );
                    }
                }
            }
            if (onPresetChangeListener != null) {
                onPresetChangeListener.onPresetApplied(true);
            }
        }
    }

    /**
     * For every stored preset, adds a child row holding the default value of any config key that
     * preset lacks. Presets saved before a key existed then still carry a value for it when
     * applied. Existing rows are never changed. Returns true when the pass finishes, and false if
     * an exception interrupted it; presets handled before the failure keep their new rows.
     */
    public boolean upgradePresetsWithNewDefaultsPrefs() {
        boolean isVersionChanged = true;
        try {
            List<ConfigItem> configItemList = Const.getConfigKeyList(12);
            if (configItemList != null && configItemList.size() > 0) {
                List<Preset> presetList = Preset.listAll(Preset.class);
                if (presetList != null && presetList.size() > 0) {
                    for (Preset preset : presetList) {
                        for (int i = 0; i < configItemList.size(); i++) {

                            ConfigItem item = configItemList.get(i);
                            String key = item.getKey();
                            if (!TextUtils.isEmpty(key)) {
                                String[] whereArgs = new String[]{String.valueOf(preset.getId()), key.toUpperCase()};
                                // One query runs per preset and per config key, so the work grows
                                // with presets times config items.
                                List<PresetConfigItem> configItemsList = PresetConfigItem.find(PresetConfigItem.class, "PARENT_ID = ? and KEY like ?", whereArgs);
                                if (configItemsList == null || configItemsList.size() <= 0) {
                                    //not exist need to add new preset config item to preset
                                    Object val = item.getDefaultValue();
                                    if (val != null) {
                                        PresetConfigItem presetConfigItem = new PresetConfigItem(preset.getId(), key, val);
                                        presetConfigItem.save();

                                        Log.d("H_WF", "PresetManager.upgradePresetsWithNewDefaultsPrefs put value to SharedPreferences "
                                                + "of identifier: " + key + " value is " + val + " for Preset of id: " + preset.getId());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("H_WF", "PresetManager.upgradePresetsWithNewDefaultsPrefs error:" + e.getMessage());
            isVersionChanged = false;
        }
        return isVersionChanged;
    }

    /**
     * Deletes the preset's thumbnail file if it exists and returns true only when a file was
     * actually removed. A null preset gives false, and a null path or a delete error is logged and
     * also gives false.
     */
    private boolean deleteBitmap(Preset preset) {
        boolean isDeleted = false;
        if (preset != null) {
            String path = preset.getImageFileNameWithPath();
            try {
                File file = new File(path);
                if (file.exists()) {
                    isDeleted = file.delete();
                }
            } catch (Exception e) {
                Log.e("H_WF", "PresetManager.deleteBitmap Exception e:" + e.getMessage());
            }
            if (isDeleted) {
                Log.d("H_WF", "PresetManager.deleteBitmap file: " + path + " were deleted");
            } else {
                Log.d("H_WF", "PresetManager.deleteBitmap file: " + path + " were note deleted");
            }
        }
        return isDeleted;
    }

    /**
     * Converts density-independent pixels to whole pixels using the system display density, with
     * 160 dpi meaning one pixel per dp. For example, 180 dp at 320 dpi gives 180 * 2 = 360. mCtx
     * must already be set.
     */
    protected float convertDpToPixel(float dp) {
        Resources resources = mCtx.getResources();
        DisplayMetrics metrics = resources.getSystem().getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    /**
     * Renders the view offscreen into a square bitmap 180 dp on each side and writes it as a PNG
     * with a unique name under the files directory. It then stores that path on the preset and
     * saves the preset. A null view skips all of this.
     */
    private void saveBitmapFromView(View resultView, Preset preset) {
        if (resultView != null) {
            String uniqueName = bribevan.android.watchface.shared.util.Util.createUniqueName();
            int width = (int) convertDpToPixel(180);
            int height = (int) convertDpToPixel(180);

            String mPath = mCtx.getFilesDir() + DIR_TO_SAVE_IMAGES;
            String savedImagePath = mPath + uniqueName + IMAGE_TYPE;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);
            // Measuring with EXACTLY and then laying out at 0,0 forces the view to the bitmap's
            // size before it draws, whatever size or attachment it has on screen.
            resultView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            resultView.layout(0, 0, width, height);
            resultView.draw(canvas);
            try {
                File dir = new File(mPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream out = new FileOutputStream(savedImagePath);
                // PNG is lossless, so the quality argument has no effect. A failed compress is
                // only logged, and the path is still stored on the preset below.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                    Log.d("H_WF", "PresetManager.saveBitmapFromView Compress/Write failed");
                }
                out.flush();
                out.close();
                preset.setImageFileNameWithPath(savedImagePath);
                preset.save();
            } catch (FileNotFoundException e) {
                Log.e("H_WF", "PresetManager.saveBitmapFromView FileNotFoundException e:" + e.getMessage());
            } catch (IOException e) {
                Log.e("H_WF", "PresetManager.saveBitmapFromView IOException e:" + e.getMessage());
            }
        }
    }

    /**
     * Must be called with a usable context before savePreset is given a view, because
     * convertDpToPixel and the save directory both read it.
     */
    public void setContext(Context ctx) {
        mCtx = ctx;
    }
}
