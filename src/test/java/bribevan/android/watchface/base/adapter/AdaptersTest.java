/*
 * Renders one row from each settings adapter and reads its label or icon. text() uses getView and
 * image() uses getDropDownView, both with no recycled view and the same FrameLayout parent. list()
 * gives the adapters a growable list. The last part shows how QuickActionAdapter's setData behaves
 * when it is given a new list or the same list changed in place.
 */
package bribevan.android.watchface.base.adapter;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ustwo.clockwise.model.AssetItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.model.CustomTimeZone;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.LauncherItem;
import bribevan.android.watchface.shared.model.LocaleItem;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final ViewGroup mParent = new FrameLayout(mApp);

    private String text(ArrayAdapter<String> adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, mParent).findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the row shows no drawable, otherwise the bitmap behind it.
     */
    private Bitmap image(ArrayAdapter<String> adapter, int position) {
        ImageView image = adapter.getDropDownView(position, null, mParent).findViewById(R.id.imageIv);
        return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * A growable copy, unlike the fixed-size view Arrays.asList returns.
     */
    private static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void eachAdapterShowsItsItems() {
        int layout = android.R.layout.simple_list_item_1;
        // A language row shows its name followed by its code in parentheses.
        assertEquals("Čeština (cs)", text(new AvailableLanguagesAdapter(mApp, layout, list(new LocaleItem("2", "cs", "Čeština"))),
                0, android.R.id.text1));
        assertEquals("31.12.2024", text(new DateFormatAdapter(mApp, layout, list(new DateFormatItem(1, "dd.MM.yyyy", "31.12.2024"))),
                0, android.R.id.text1));
        // A time zone row shows the abbreviation with its offset in text1 and the city in text2.
        TimeZoneAdapter zones = new TimeZoneAdapter(mApp, layout, list(new CustomTimeZone(15, "CET", 60, "+01:00", "Prague", "CET")));
        assertEquals("CET (+01:00)", text(zones, 0, android.R.id.text1));
        assertEquals("Prague", text(zones, 0, android.R.id.text2));

        LauncherAdapter launcher = new LauncherAdapter(mApp, layout, list(new LauncherItem("ALARM", "Alarm", "ic_g_alarm")), 24f);
        assertEquals("Alarm", text(launcher, 0, R.id.actionTv));
        Bitmap icon = image(launcher, 0);
        // The launcher icon is scaled so its larger side is the 24 passed to the adapter.
        assertEquals(24, Math.max(icon.getWidth(), icon.getHeight()));

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        QuickActionAdapter actions = new QuickActionAdapter(mApp, layout, list(new AssetItem("Timer", "timer", bitmap)), 24f);
        assertEquals("Timer", text(actions, 0, R.id.actionTv));
        // The given bitmap is shown as the same object, not as a copy.
        assertSame(bitmap, image(actions, 0));
        // setData replaces the earlier item, so the count is two rather than three.
        actions.setData(list(new AssetItem("Maps", "maps", null), new AssetItem("Agenda", "agenda", null)));
        assertEquals(2, actions.getCount());
        assertEquals("Agenda", text(actions, 1, R.id.actionTv));
        // A caller that updates its list in place hands the same list back.
        List<AssetItem> same = list(new AssetItem("Timer", "timer", bitmap));
        actions = new QuickActionAdapter(mApp, layout, same, 24f);
        same.add(new AssetItem("Maps", "maps", null));
        actions.setData(same);
        assertEquals(2, actions.getCount());
        // The count stays at two and the list stays at two, so the rows are not doubled.
        assertEquals(2, same.size());
        assertEquals("Maps", text(actions, 1, R.id.actionTv));
    }
}
