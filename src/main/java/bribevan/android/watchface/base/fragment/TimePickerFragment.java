/*
 * Wraps a TimePickerDialog. The caller sets the listener, the start time and the default-time flag
 * before the dialog is shown. onCreateDialog chooses the starting hour and minute, and the chosen
 * time is reported straight to mListener.
 */
package bribevan.android.watchface.base.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment {

    /**
     * Passed directly to the dialog; a null value means picks are not reported.
     */
    private TimePickerDialog.OnTimeSetListener mListener = null;
    private int mHour = 0;
    private int mMinute = 0;
    private boolean mUseDefaultTime = false;

    public void setListener(TimePickerDialog.OnTimeSetListener listener) {
        mListener = listener;
    }

    public void setUseDefaultTime(boolean useDefaultTime) {
        mUseDefaultTime = useDefaultTime;
    }


    public void setTime(int hour, int minute) {
        mMinute = minute;
        mHour = hour;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // 00:00 counts as unset when mUseDefaultTime is on, so an explicit midnight is replaced.
        // Example: setTime(0, 0) at 14:05 opens at 14:05, and the fields keep 14 and 5 afterward.
        if (mHour == 0 && mMinute == 0 && mUseDefaultTime) {
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);
        }
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), mListener, mHour, mMinute,
                DateFormat.is24HourFormat(getActivity()));
    }

    /**
     * The dialog reports picks to mListener, not to this method.
     */
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
    }

    public int getMinute() {
        return mMinute;
    }

    public void setMinute(int mMinute) {
        this.mMinute = mMinute;
    }

    /**
     * Returns the value used to start the dialog, including any current time copied in by
     * onCreateDialog.
     */
    public int getHour() {
        return mHour;
    }

    public void setHour(int mHour) {
        this.mHour = mHour;
    }

}
