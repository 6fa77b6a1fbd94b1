/*
 * Declares lookups that return an integer resource id, either for an app icon by package name or
 * for a battery icon by level and charging state, with grayscale options.
 */
package bribevan.android.watchface.shared.model;

public interface IIconResolver {
    int getIconResId(boolean isMustHaveResourceId, int resources, String packageName, boolean isGrayscale);

    int getIconResId(boolean isMustHaveResourceId, String packageName, boolean isGrayscale);

    int getBatteryIconResId(int level, boolean isCharging);

    int getBatteryIconResId(int level, boolean isCharging, int backgroundId, int foregroundId, boolean isGrayscale);
}
