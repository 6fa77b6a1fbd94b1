/*
 * Turns one forecast slot's time into display text (day name, hour, AM/PM marker) and decides
 * whether that slot falls outside a day window. Every method takes the slot time from fromVal,
 * read as Unix seconds, when it is positive, and otherwise parses the from string, which gives
 * milliseconds. An unusable time gives an empty string or false. The four formatters are static,
 * so every instance uses the same format objects.
 */
package bribevan.android.watchface.shared.model.weather;

import android.text.TextUtils;

import bribevan.android.watchface.shared.util.ConverterUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GenericForecastItem extends BaseGenericWeatherItem {
    /**
     * Patterns that have no Locale argument use the device's default locale for day names and
     * AM/PM markers.
     */
    static final SimpleDateFormat shortDayNameFormat = new SimpleDateFormat("EEE");
    static final SimpleDateFormat hourFormat24 = new SimpleDateFormat("HH");
    static final SimpleDateFormat hourFormat12 = new SimpleDateFormat("h");
    static final SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");

    public String getNameOfDay(Locale loc) {
        return getNameOfDay(true, loc);
    }

    public String getNameOfDay(boolean isShort, Locale loc) {
        return getNameOfDay(isShort, fromVal, from, loc);
    }

    /**
     * Returns only the upper-cased AM/PM marker of the slot time. It returns "" when fromVal is
     * negative, or when it is zero and the from string is empty or does not parse to a positive
     * time.
     */
    public String getAmPmOrHour() {
        String ampm = "";

        if (fromVal > 0) {
            ampm = ConverterUtil.unixToDateFormat(amPmFormat, fromVal).toUpperCase();
        } else if (fromVal == 0 && !TextUtils.isEmpty(from)) {
            // The parsed value is in milliseconds, so it is divided by 1000 to match the seconds
            // that unixToDateFormat is given from fromVal.
            long time = getDateTimeInMillisFromString(from) / 1000;
            if (time > 0) {
                ampm = ConverterUtil.unixToDateFormat(amPmFormat, time).toUpperCase();
            }
        }

        return ampm;
    }

    public String getHourOfDay(boolean is24H) {
        String hr = "";

        SimpleDateFormat hourFormat = is24H ? hourFormat24 : hourFormat12;

        if (fromVal > 0) {
            hr = ConverterUtil.unixToDateFormat(hourFormat, fromVal).toUpperCase();
        } else if (fromVal == 0 && !TextUtils.isEmpty(from)) {
            long time = getDateTimeInMillisFromString(from) / 1000;
            if (time > 0) {
                hr = ConverterUtil.unixToDateFormat(hourFormat, time).toUpperCase();
            }
        }

        // The "h" suffix is added only in 24-hour mode and only when an hour was produced. For
        // example, 14:00 gives "14h" in 24-hour mode and "2" in 12-hour mode.
        if (!TextUtils.isEmpty(hr)) {
            if (is24H) {
                hr += "h";
            }
        }

        return hr;
    }

    public boolean isNightOrEveningHour(Calendar startCal, Calendar endCal) {

        // fromVal is in seconds; the parsed string is already in milliseconds.
        long millis = fromVal * 1000;
        // A zero or negative fromVal falls back to the string time, which is already in
        // milliseconds.
        if(fromVal <=0 ){
            millis = getDateTimeInMillisFromString(from);
        }

        if(millis >0){
            Calendar forCal = Calendar.getInstance();
            forCal.setTimeInMillis(millis);

            if(startCal != null && endCal!= null && forCal != null) {

                int startCal_Hour =startCal.get(Calendar.HOUR_OF_DAY);
                int endCal_Hour =endCal.get(Calendar.HOUR_OF_DAY);
                int forCal_Hour =forCal.get(Calendar.HOUR_OF_DAY);

                int startCal_Minute =startCal.get(Calendar.MINUTE);
                int endCal_Minute =endCal.get(Calendar.MINUTE);
                int forCal_Minute =forCal.get(Calendar.MINUTE);


                int startCal_Second =startCal.get(Calendar.SECOND);
                int endCal_Second =endCal.get(Calendar.SECOND);
                int forCal_Second =forCal.get(Calendar.SECOND);


                // These copies move the hour, minute and second of each time onto today's date, so
                // the times of day can be compared apart from their dates.
                Calendar endDay = Calendar.getInstance();
                endDay.set(Calendar.HOUR_OF_DAY,endCal_Hour);
                endDay.set(Calendar.MINUTE,endCal_Minute);
                endDay.set(Calendar.SECOND,endCal_Second);

                Calendar startDay = Calendar.getInstance();
                startDay.set(Calendar.HOUR_OF_DAY,startCal_Hour);
                startDay.set(Calendar.MINUTE,startCal_Minute);
                startDay.set(Calendar.SECOND,startCal_Second);


                Calendar forD = Calendar.getInstance();
                forD.set(Calendar.HOUR_OF_DAY,forCal_Hour);
                forD.set(Calendar.MINUTE,forCal_Minute);
                forD.set(Calendar.SECOND,forCal_Second);

                // The slot counts as day (false) if it lies strictly between the full start and
                // end instants, or if it is later than both and its time of day lies between
                // theirs. With a window of 06:00 to 20:00 today, a slot at 10:00 tomorrow gives
                // false and a slot at 22:00 gives true.
                if((forCal.after(startCal) && forCal.before(endCal))||
                        (forCal.after(startCal) && forCal.after(endCal) && forD.after(startDay) && forD.before(endDay))){
                    return false;
                }else{
                    return true;
                }

            }
        }


        // This is reached when no positive time is available or either bound is null.
        return false;

    }


}
