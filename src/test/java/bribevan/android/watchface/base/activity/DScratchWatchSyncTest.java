package bribevan.android.watchface.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.StandInWatch;
import com.ustwo.clockwise.model.AssetItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;

@RunWith(RobolectricTestRunner.class)
public class DScratchWatchSyncTest {
    @Before
    public void setUp() {
        StandInWatch.reset();
    }

    @Test
    public void flow() {
        ConfigActivity a = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("connected vis " + a.mConnectedContainer.getVisibility() + " text " + a.mConnectedToTv.getText());
        for (MessageEvent e : StandInWatch.getReceivedMessages()) System.out.println("MSG " + e.getPath());
        for (DataMap m : StandInWatch.getReceivedDataMaps()) System.out.println("DM " + m);
        System.out.println("device empty " + App.getInstance().isDeviceItemEmpty());
        for (AssetItem i : App.getInstance().getListOfWatchPackages("ic_g_", 40)) System.out.println("QA " + i.name + " / " + i.identifier + " / " + i.bitmap);
        System.out.println("spinner count " + a.mQaShortcutSpinner1.getAdapter().getCount());
        int before = StandInWatch.getReceivedDataMaps().size();
        boolean was = a.mShowAllDayEventsSwitch.isChecked();
        a.mShowAllDayEventsSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after click " + StandInWatch.getReceivedDataMaps().subList(before, StandInWatch.getReceivedDataMaps().size()));
        DataMap m = new DataMap();
        m.putBoolean("KEY_CONFIG_SHOW_ALL_DAY_EVENTS", was);
        StandInWatch.sendSetting(m);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(was, a.mShowAllDayEventsSwitch.isChecked());
        StandInWatch.sendWeatherUpdated();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.fullHourTestBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("last msg " + StandInWatch.getReceivedMessages().get(StandInWatch.getReceivedMessages().size() - 1).getPath());
        StandInWatch.setConnected(false);
        a.findViewById(R.id.reconnectButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.mNotConnectedContainer.getVisibility());
        StandInWatch.setConnected(true);
        a.findViewById(R.id.reconnectButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.mConnectedContainer.getVisibility());
    }
}
