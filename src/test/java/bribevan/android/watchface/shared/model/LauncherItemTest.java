/*
 * Robolectric tests for launcher items built by TapAction and for the icon variants of
 * ComplicationBitmapItem. An item's identifier switches between package_class and the tap-action
 * code, and a sub-type group changes the tap action it reports. Bitmaps are scaled so that the
 * longer side of the drawable matches the requested size, and the ratio of the sides is kept. The
 * complication variants (circle, ambient, inverse, ambient light and burn-in) are built from
 * plain, layered and adaptive drawables. The drawables are made from blank bitmaps, so the tests
 * check only sizes, null results and tint calls, never pixels.
 */
package bribevan.android.watchface.shared.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import bribevan.android.watchface.shared.TapAction;

/** Tap-action items with their identifiers and icons, and the complication icon variants. */
@RunWith(RobolectricTestRunner.class)
public class LauncherItemTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void tapActionItems() {
        LauncherItem alarm = TapAction.getItem(ctx, TapAction.WATCH_APP_ALARM);
        assertEquals("Alarm", alarm.getAppName());
        // By default the identifier joins the clock package and the alarm class with an
        // underscore.
        assertEquals(TapAction.PACKAGE_WEARABLE_CLOCK + "_" + TapAction.CLASS_NAME_ALARM, alarm.getIdentifier());
        alarm.setIsMyCustomHandledWatchApp(true);
        // Once the item is marked as a custom-handled watch app, its identifier becomes the
        // tap-action code.
        assertEquals(TapAction.WATCH_APP_ALARM, alarm.getIdentifier());
        assertEquals(TapAction.PHONE_ACTION_SETTINGS, TapAction.getItem(ctx, TapAction.PHONE_ACTION_SETTINGS).getIdentifier());
        // NONE has no item and is expected to give null.
        assertNull(TapAction.getItem(ctx, TapAction.NONE));
        alarm.setSubTypeGroup("GROUP");
        assertEquals("GROUP", alarm.getTapAction());
        // The group replaces what getTapAction() returns, while getTapAction(false) still gives
        // the action code.
        assertEquals(TapAction.WATCH_APP_ALARM, alarm.getTapAction(false));
    }

    /** Icons come from the ic_w_/ic_g_ drawables by name, scaled so the longer side is the size. */
    @Test
    public void iconBitmaps() {
        LauncherItem alarm = TapAction.getItem(ctx, TapAction.WATCH_APP_ALARM, "ic_w_");
        assertEquals(24, alarm.getBitmap(24, false, ctx).getWidth());
        assertEquals(36, alarm.getBitmap(36, false, ctx).getHeight());
        // No inverse prefix has been set yet, so there is no inverse drawable to look up and the
        // result is null.
        assertNull(alarm.getBitmapInverse(24, false, ctx));
        alarm.setPrefixInverse("ic_g_");
        assertEquals(24, alarm.getBitmapInverse(24, true, ctx).getWidth());
        LauncherItem app = new LauncherItem("Some app");
        app.setDrawable(new BitmapDrawable(ctx.getResources(), Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        Bitmap icon = app.getBitmap(20, false, ctx);
        // A 40×20 drawable asked for at size 20 becomes 20×10, because the longer side is scaled
        // to 20 and the 2:1 ratio is kept.
        assertEquals(10, icon.getHeight());
        Bitmap grey = app.getAmbientBitmap(20, false, ctx);
        // The ambient icon is expected to be a separate bitmap from the normal one, with the same
        // width.
        assertNotSame(icon, grey);
        assertEquals(20, grey.getWidth());
    }

    @Test
    public void complicationVariantsFromBitmap() {
        ComplicationBitmapItem item = new ComplicationBitmapItem();
        item.setDrawable(new BitmapDrawable(ctx.getResources(), Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        // Same 40×20 source as above, so the plain bitmap is 20 wide and 10 high.
        assertEquals(10, item.getBitmap(20, false, false).getHeight());
        assertEquals(20, item.getBitmapCircle(20, false, false).getWidth());
        assertEquals(20, item.getAmbientBitmap(20, false, false).getWidth());
        assertEquals(20, item.getBitmapAmbientCircle(20, false, false).getWidth());
        assertEquals(20, item.getBitmapInverse(20, false, false).getWidth());
        assertEquals(20, item.getBitmapAmbientLight(20, false, false).getWidth());
        // No burn-in drawable was set on a plain bitmap drawable, so there is no burn-in variant.
        assertNull(item.getBitmapBurnIn(20, false, false));
    }

    /** Layered and adaptive icons give every variant, the burn-in one from its own drawable. */
    @Test
    public void complicationVariantsFromLayers() {
        Drawable layer = new BitmapDrawable(ctx.getResources(), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        // Both wrappers hold the same 40×40 layer; the adaptive icon uses it for both background
        // and foreground.
        Drawable[] drawables = {new LayerDrawable(new Drawable[]{layer}), new AdaptiveIconDrawable(layer, layer)};
        for (Drawable drawable : drawables) {
            ComplicationBitmapItem item = new ComplicationBitmapItem();
            item.setDrawable(new BitmapDrawable(ctx.getResources(), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
            item.setBurnInDrawable(drawable);
            // The message is the drawable's toString, so a failure names which of the two wrappers
            // broke.
            assertNotNull(drawable.toString(), item.getBitmapBurnIn(20, false, false));
            // Only after the burn-in check does the wrapper become the main drawable, so the
            // variants below are built from layers.
            item.setDrawable(drawable);
            assertEquals(20, item.getBitmap(20, false, false).getWidth());
            assertEquals(20, item.getBitmapInverse(20, false, false).getWidth());
            assertEquals(20, item.getBitmapAmbientLight(20, false, false).getWidth());
        }
    }

    /** The normal icon is drawn untinted after the inverse and ambient-light ones. */
    @Test
    public void normalIconDropsTheVariantsTint() {
        List<ColorStateList> tints = new ArrayList<>();
        // The layer only stores the tint it is given, and each draw records the tint stored at
        // that moment, so the list shows the tint in effect at each draw.
        Drawable layer = new ColorDrawable(Color.BLUE) {
            private ColorStateList mTint;

            @Override
            public void setTintList(ColorStateList tint) {
                mTint = tint;
            }

            @Override
            public void draw(Canvas canvas) {
                tints.add(mTint);
            }

            @Override
            public int getIntrinsicWidth() {
                return 40;
            }

            @Override
            public int getIntrinsicHeight() {
                return 40;
            }
        };
        ComplicationBitmapItem item = new ComplicationBitmapItem();
        item.setDrawable(new LayerDrawable(new Drawable[]{layer}));
        item.setInverseColor(Color.RED);
        item.getBitmapInverse(20, false, false);
        item.getBitmapAmbientLight(20, false, false);
        // The draws run in this order: inverse, ambient light, then the normal icon; the third
        // argument is true only for the normal one.
        item.getBitmap(20, false, true);
        assertEquals(3, tints.size());
        // One draw per call; the first, the inverse icon, carries the red inverse color.
        assertEquals(Color.RED, tints.get(0).getDefaultColor());
        // The normal icon is drawn with a null tint, so the tint set by the earlier variants must
        // be cleared before it is drawn.
        assertNull(tints.get(2));
    }
}
