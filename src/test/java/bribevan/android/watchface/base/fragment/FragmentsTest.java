package bribevan.android.watchface.base.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import bribevan.android.watchface.base.R;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {

    private static TimePickerFragment showPicker(TimePickerFragment picker) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        picker.show(activity.getSupportFragmentManager(), "time");
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void timePickerOffersTheGivenTimeAndReportsTheChoice() {
        List<String> chosen = new ArrayList<>();
        TimePickerFragment picker = new TimePickerFragment();
        picker.setTime(7, 30);
        picker.setListener((view, hour, minute) -> chosen.add(hour + ":" + minute));
        TimePickerDialog dialog = (TimePickerDialog) showPicker(picker).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("[7:30]", chosen.toString());
    }

    @Test
    public void timePickerTakesTheCurrentTimeForMidnightWhenAsked() {
        TimePickerFragment picker = new TimePickerFragment();
        picker.setUseDefaultTime(true);
        Calendar before = Calendar.getInstance();
        showPicker(picker);
        Calendar after = Calendar.getInstance();
        int minutes = picker.getHour() * 60 + picker.getMinute();
        assertTrue(minutes == before.get(Calendar.HOUR_OF_DAY) * 60 + before.get(Calendar.MINUTE)
                || minutes == after.get(Calendar.HOUR_OF_DAY) * 60 + after.get(Calendar.MINUTE));
    }

    @Test
    public void introPageShowsItsLayoutAlsoAfterRecreation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppIntroFragment.newInstance(R.layout.fragment_first_intro), "intro").commitNow();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup page = (ViewGroup) controller.get().getSupportFragmentManager().findFragmentByTag("intro").getView();
        assertEquals(controller.get().getString(R.string.intro_first_title), ((TextView) page.getChildAt(1)).getText().toString());
    }
}
