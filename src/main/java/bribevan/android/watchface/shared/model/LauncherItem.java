/*
 * Describes one launchable entry, such as an app, a command or a toggle, with its launch intents,
 * type flags and lazily built icon bitmaps. For custom icons the image is a drawable resource
 * named by prefix plus icon; otherwise it comes from the Drawable passed to setDrawable. Either
 * way it is scaled so its longer side equals the requested size. Four bitmap caches (normal,
 * inverse, ambient, activity) are rebuilt only when empty, when forced, or under the per-getter
 * conditions, and resetBitmap clears them all. getIdentifier builds a lookup key, and compareTo
 * orders entries by start count.
 */
package bribevan.android.watchface.shared.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import bribevan.android.watchface.shared.util.Util;

import java.util.List;

public class LauncherItem implements Comparable<LauncherItem> {
    /**
     * Returned by getTapAction unless a sub-type group overrides it; getIdentifier also falls back
     * to it.
     */
    private String tapAction;
    private String appName;

    private Intent launchIntent;
    private Intent fallbackLaunchIntent;
    private List<String> fallbackPackageNameList;
    private List<String> fallbackClassNameList;

    private boolean isCustomIcon;
    private String packageName;
    private String className;
    /**
     * Default prefix put before icon when getBitmap and the short ambient overload look up the
     * drawable resource.
     */
    private String prefix;
    /**
     * Drawable resource name without its prefix; it is read only when isCustomIcon is true.
     */
    private String icon;
    private boolean isCommand;
    private boolean isSoundCommand;
    private boolean isMusicPlayerCommand;
    private boolean isPhoneApp;
    private boolean isWatchApp;
    private boolean isComplicationsProvider;
    private boolean isWatchCommand;
    private boolean isPhoneCommand;
    private boolean isMyCustomHandledWatchApp;
    private boolean isSkippedFromWatchAppList;
    private boolean isInstalledWatchApp;
    private boolean isOneStateToggle;
    private boolean isSystemApp;
    private boolean isView;

    private boolean isDownloadable;

    private boolean isToggle;
    private boolean toggleState;
    /**
     * Used by the short getBitmapInverse overload in place of prefix.
     */
    private String prefixInverse;
    private String toggleGroup;

    private boolean isSubType;
    private String subTypeGroup;


    /**
     * Sort key for compareTo; larger counts sort first.
     */
    private int startCount;

    private String knownParamName;

    /**
     * Cached scaled icons; each one is rebuilt by its own getter and cleared by resetBitmap.
     */
    private Bitmap bitmap;
    private Bitmap bInverse;
    private Bitmap bAmbient;
    private Bitmap bActivity;

    /**
     * Grayscale flag in effect when bitmap, bInverse and bAmbient were last built; a mismatch with
     * the requested flag forces a rebuild.
     */
    boolean isSavedBigIcon;
    boolean isSavedBigIconInverse;
    boolean isSavedBigIconAmbient;

    /**
     * Image source for non-custom items; the getters cast it to BitmapDrawable, so any other type
     * or null ends in their catch blocks.
     */
    private Drawable drawable;

    private int index;

    /**
     * Name-only entries count as installed watch apps with no custom icon, so their icons come
     * from the drawable.
     */
    public LauncherItem(String appName) {
        this.appName = appName;
        isWatchApp = true;
        isInstalledWatchApp = true;
    }

    /**
     * Custom-icon entry resolved from a drawable resource name; no package or class is set.
     */
    public LauncherItem(String tapAction, String appName, String icon) {
        this.tapAction = tapAction;
        this.appName = appName;
        this.icon = icon;
        isCustomIcon = true;
    }

    public LauncherItem(String tapAction, String packageName, String className,
                        String icon, String prefix) {
        this.tapAction = tapAction;
        this.packageName = packageName;
        this.className = className;
        this.icon = icon;
        this.prefix = prefix;
        isCustomIcon = true;
    }

    /**
     * Turns the item into a toggle and records its group and current state in one call.
     */
    public void setToggle(String toggleGroup, boolean toggleState) {
        isToggle = true;
        this.toggleGroup = toggleGroup;
        this.toggleState = toggleState;
    }

    public void setIsToggle(boolean isToggle) {
        this.isToggle = isToggle;
    }

    public boolean isToggle() {
        return isToggle;
    }

    public void setIsOneStateToggle(boolean isOneStateToggle) {
        this.isOneStateToggle = isOneStateToggle;
    }

    public boolean isOneStateToggle() {
        return isOneStateToggle;
    }

    public void setToggleState(boolean toggleState) {
        this.toggleState = toggleState;
    }

    public boolean getToggleState() {
        return this.toggleState;
    }

    public void setToggleGroup(String toggleGroup) {
        this.toggleGroup = toggleGroup;
    }

    public String getToggleGroup() {
        return this.toggleGroup;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Empties all four caches so the next getter call reloads and rescales; the saved grayscale
     * flags are kept, but a null cache forces a reload anyway.
     */
    public void resetBitmap() {
        bitmap = null;
        bInverse = null;
        bAmbient = null;
        bActivity = null;
    }

    public int getIndex() {
        return index;
    }

    public void setPrefixInverse(String prefixInverse) {
        this.prefixInverse = prefixInverse;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isCustomIcon() {
        return isCustomIcon;
    }

    public Bitmap getBitmapInverse(float ySize, boolean isGrayScale, Context mContext) {
        // Uses prefixInverse rather than prefix, so the inverse icon can resolve to a differently
        // named resource.
        return getBitmapInverse(ySize, isGrayScale, mContext, false, prefixInverse);
    }

    public Bitmap getBitmapInverse(float ySize, boolean isGrayScale, Context context, boolean forceRefresh, String prefix) {
        try {
            // True when the requested grayscale flag differs from the saved one, an exclusive-or
            // of the two.
            boolean isGrayChanged = isGrayScale && !isSavedBigIconInverse || !isGrayScale && isSavedBigIconInverse;
            // Unlike getBitmap, a change in ySize alone does not rebuild this cache.
            if (bInverse == null || isGrayChanged || forceRefresh) {
                if (isCustomIcon) {
                    String iconTmp = icon;
                    if (!TextUtils.isEmpty(prefix)){
                        iconTmp = prefix + icon;
                    }
                    if (!TextUtils.isEmpty(iconTmp)) {
                        // getIdentifier returns 0 when this package has no drawable of that name,
                        // and the cache is then left as it was.
                        int resourceValue = context.getResources().getIdentifier(iconTmp, "drawable", context.getPackageName());
                        if (resourceValue != 0) {
                            bInverse = ((BitmapDrawable) ContextCompat.getDrawable(context, resourceValue)).getBitmap();
                            // The longer side is scaled to ySize; the int casts below then
                            // truncate the fractional pixels.
                            PointF mPoint = applyPointValueFromSpec(ySize, new PointF(bInverse.getWidth(), bInverse.getHeight()));
                            bInverse = Bitmap.createScaledBitmap(bInverse, (int) mPoint.x,
                                    (int) mPoint.y, true);
                        }
                    }
                } else {
                    bInverse = ((BitmapDrawable) drawable).getBitmap();
                    PointF mPoint = applyPointValueFromSpec(ySize, new PointF(bInverse.getWidth(), bInverse.getHeight()));
                    bInverse = Bitmap.createScaledBitmap(bInverse, (int) mPoint.x,
                            (int) mPoint.y, true);
                }
                // Saved even when no resource was found, so a later call with the same flag
                // retries only if the cache is still null.
                isSavedBigIconInverse = isGrayScale;
            }
        } catch (Exception e) {
        }
        // Exceptions are swallowed and the field is returned as it stands, which may be null or an
        // unscaled bitmap assigned before the failure.
        return bInverse;
    }

    public Bitmap getBitmap(float ySize, boolean isGrayScale, Context context) {
        return getBitmap(ySize, isGrayScale, context, false, prefix);
    }

    public Bitmap getBitmap(float ySize, boolean isGrayScale, Context context, boolean forceRefresh, String prefix) {
        try {
            boolean isGrayChanged = isGrayScale && !isSavedBigIcon || !isGrayScale && isSavedBigIcon;
            // Rebuilds when the cached longer side no longer equals ySize; for example, a 48x24
            // cache requested at 64 is reloaded.
            boolean isDifferentSize = bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) != ySize;
            if (bitmap == null || isGrayChanged || isDifferentSize || forceRefresh) {
                if (isCustomIcon) {
                    String iconTmp = icon;
                    if (!TextUtils.isEmpty(prefix)){
                        iconTmp = prefix + icon;
                    }
                    if (!TextUtils.isEmpty(iconTmp)) {
                        int resourceValue = context.getResources().getIdentifier(iconTmp, "drawable", context.getPackageName());
                        if (resourceValue != 0) {
                            bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, resourceValue)).getBitmap();
                            PointF mPoint = applyPointValueFromSpec(ySize, new PointF(bitmap.getWidth(), bitmap.getHeight()));
                            bitmap = Bitmap.createScaledBitmap(bitmap, (int) mPoint.x,
                                    (int) mPoint.y, true);
                        }
                    }
                } else {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                    PointF mPoint = applyPointValueFromSpec(ySize, new PointF(bitmap.getWidth(), bitmap.getHeight()));
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) mPoint.x,
                            (int) mPoint.y, true);
                }
                isSavedBigIcon = isGrayScale;
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Ignores isGrayScale and size changes; bActivity is reloaded only when it is empty or
     * forceRefresh is set.
     */
    public Bitmap getBitmapToActivity(float ySize, boolean isGrayScale, Context context, boolean forceRefresh, String prefix) {
        try {
            if (bActivity == null || forceRefresh) {
                if (isCustomIcon) {
                    String iconTmp = icon;
                    if (!TextUtils.isEmpty(prefix)){
                        iconTmp = prefix + icon;
                    }
                    if (!TextUtils.isEmpty(iconTmp)) {
                        int resourceValue = context.getResources().getIdentifier(iconTmp, "drawable", context.getPackageName());
                        if (resourceValue != 0) {
                            bActivity = ((BitmapDrawable) ContextCompat.getDrawable(context, resourceValue)).getBitmap();
                            PointF mPoint = applyPointValueFromSpec(ySize, new PointF(bActivity.getWidth(), bActivity.getHeight()));
                            bActivity = Bitmap.createScaledBitmap(bActivity, (int) mPoint.x,
                                    (int) mPoint.y, true);
                        }
                    }
                } else {
                    bActivity = ((BitmapDrawable) drawable).getBitmap();
                    PointF mPoint = applyPointValueFromSpec(ySize, new PointF(bActivity.getWidth(), bActivity.getHeight()));
                    bActivity = Bitmap.createScaledBitmap(bActivity, (int) mPoint.x,
                            (int) mPoint.y, true);
                }
            }
        } catch (Exception e) {
        }
        return bActivity;
    }

    /**
     * Custom icons return the normal cached bitmap without any grayscale conversion; only
     * drawable-based items take the ambient path.
     */
    public Bitmap getAmbientBitmap(float ySize, boolean isGrayScale, Context context) {
        if (isCustomIcon) {
            return getBitmap(ySize, isGrayScale, context);
        } else {
            return getAmbientBitmap(ySize, isGrayScale, context, false, prefix);
        }
    }

    public Bitmap getAmbientBitmap(float ySize, boolean isGrayScale, Context context, boolean forceRefresh, String prefix) {
        try {
            boolean isGrayChanged = isGrayScale && !isSavedBigIconAmbient || !isGrayScale && isSavedBigIconAmbient;
            if (bAmbient == null || isGrayChanged || forceRefresh) {
                // Built from getBitmap, so this call may also refresh the normal cache using the
                // prefix passed here.
                Bitmap grayBitmap = Util.bitmapToGrayScale(getBitmap(ySize, isGrayScale, context));
                // keep the previous ambient bitmap when conversion fails
                if (grayBitmap != null) {
                    bAmbient = grayBitmap;
                    isSavedBigIconAmbient = isGrayScale;
                }
            }
        } catch (Exception e) {
        }
        return bAmbient;
    }

    /**
     * Scales a width and height pair so the longer side equals ySize while keeping the aspect
     * ratio. For example, 100x50 at ySize 48 gives a scale of 0.48 and a size of 48x24. A ySize of
     * 0 returns null, which the bitmap getters then dereference, ending in their catch blocks.
     */
    public static PointF applyPointValueFromSpec(float ySize, PointF mDefaultPointF) {

        if (ySize == 0) {
            return null;
        }
        PointF mPoint = new PointF();
        float maxSize = Math.max(mDefaultPointF.x, mDefaultPointF.y);
        float scale = ySize / maxSize;

        mPoint.set(mDefaultPointF.x * scale, mDefaultPointF.y * scale);
        return mPoint;
    }

    public boolean isCommand() {
        return isCommand;
    }

    public void setIsCommand(boolean isCommand) {
        this.isCommand = isCommand;
    }

    public boolean isPhoneApp() {
        return isPhoneApp;
    }

    public void setIsPhoneApp(boolean isPhoneApp) {
        this.isPhoneApp = isPhoneApp;
    }

    public String getTapAction() {
        return getTapAction(true);
    }

    public String getTapAction(boolean considerSubType) {
        // With considerSubType set, a non-empty sub-type group replaces tapAction; for example, a
        // sub-type with group "g" returns "g". Passing false gives the raw tapAction.
        return isSubType && !TextUtils.isEmpty(subTypeGroup) && considerSubType ? subTypeGroup : tapAction;
    }

    public void setTapAction(String tapAction) {
        this.tapAction = tapAction;
    }

    public boolean isWatchApp() {
        return isWatchApp;
    }

    public boolean isMyCustomHandledWatchApp() {
        return isMyCustomHandledWatchApp;
    }

    public void setIsMyCustomHandledWatchApp(boolean isMyCustomHandledWatchApp) {
        this.isMyCustomHandledWatchApp = isMyCustomHandledWatchApp;
    }

    public boolean isSkippedFromWatchAppList() {
        return isSkippedFromWatchAppList;
    }

    public void setIsSkippedFromWatchAppList(boolean isSkippedFromWatchAppList) {
        this.isSkippedFromWatchAppList = isSkippedFromWatchAppList;
    }

    public boolean isApp() {
        // True for either a watch app or a phone app.
        return isWatchApp || isPhoneApp;
    }

    public void setIsWatchApp(boolean isWatchApp) {
        this.isWatchApp = isWatchApp;
    }

    public boolean isComplicationsProvider() {
        return isComplicationsProvider;
    }

    public void setIsComplicationsProvider(boolean isComplicationsProvider) {
        this.isComplicationsProvider = isComplicationsProvider;
    }

    public boolean isView() {
        return isView;
    }

    public void setIsView(boolean isView) {
        this.isView = isView;
    }

    public String getKnownParamName() {
        return knownParamName;
    }

    public void setKnownParamName(String knownParamName) {
        this.knownParamName = knownParamName;
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }

    public boolean isSoundCommand() {
        return isSoundCommand;
    }

    public void setIsSoundCommand(boolean isSoundCommand) {
        this.isSoundCommand = isSoundCommand;
    }

    public boolean isMusicPlayerCommand() {
        return isMusicPlayerCommand;
    }

    public void setIsMusicPlayerCommand(boolean isMusicPlayerCommand) {
        this.isMusicPlayerCommand = isMusicPlayerCommand;
    }

    public boolean isPhoneCommand() {
        return isPhoneCommand;
    }

    public void setIsPhoneCommand(boolean isPhoneCommand) {
        this.isPhoneCommand = isPhoneCommand;
    }

    public boolean isWatchCommand() {
        return isWatchCommand;
    }

    public void setIsWatchCommand(boolean isWatchCommand) {
        this.isWatchCommand = isWatchCommand;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int compareTo(LauncherItem o) {
        // The reversed subtraction sorts in descending order: for counts 5 and 2 this returns -3
        // for the item with 5, which places it first.
        return o.startCount - this.startCount;
    }

    public void setStartCount(int startCount) {
        this.startCount = startCount;
    }

    /**
     * Custom-handled watch apps are keyed by tapAction, or by appName when tapAction is empty.
     * Other items join package and class with an underscore (package "a.b" and class "C" give
     * "a.b_C"), or use the package alone. With no package the key falls back to tapAction and then
     * appName, and it is null when all of these are null.
     */
    public String getIdentifier() {
        if (isMyCustomHandledWatchApp()) {
            if (!TextUtils.isEmpty(tapAction)) {
                return tapAction;
            } else {
                return appName;
            }
        } else {
            if (!TextUtils.isEmpty(packageName)) {
                if (!TextUtils.isEmpty(className)) {
                    return packageName + "_" + className;
                } else {
                    return packageName;
                }
            }
        }

        if (!TextUtils.isEmpty(tapAction)) {
            return tapAction;
        }
        return appName;
    }

    public boolean isSubType() {
        return isSubType;
    }

    public void setSubType(boolean subType) {
        isSubType = subType;
    }

    public String getSubTypeGroup() {
        return subTypeGroup;
    }

    public void setSubTypeGroup(String subTypeGroup) {
        // Setting a group always marks the item as a sub-type, even for an empty group;
        // getTapAction then still falls back to tapAction.
        isSubType = true;
        this.subTypeGroup = subTypeGroup;
    }

    public boolean isInstalledWatchApp() {
        return isInstalledWatchApp;
    }

    public void setInstalledWatchApp(boolean installedWatchApp) {
        isInstalledWatchApp = installedWatchApp;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    public Intent getFallbackLaunchIntent() {
        return fallbackLaunchIntent;
    }

    public void setFallbackLaunchIntent(Intent fallbackLaunchIntent) {
        this.fallbackLaunchIntent = fallbackLaunchIntent;
    }

    public List<String> getFallbackPackageNameList() {
        return fallbackPackageNameList;
    }

    public void setFallbackPackageNameList(List<String> fallbackPackageNameList) {
        this.fallbackPackageNameList = fallbackPackageNameList;
    }

    public List<String> getFallbackClassNameList() {
        return fallbackClassNameList;
    }

    public void setFallbackClassNameList(List<String> fallbackClassNameList) {
        this.fallbackClassNameList = fallbackClassNameList;
    }

    public boolean isDownloadable() {
        return isDownloadable;
    }

    public void setDownloadable(boolean downloadable) {
        isDownloadable = downloadable;
    }

}
