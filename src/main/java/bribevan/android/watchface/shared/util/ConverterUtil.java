/*
 * Static helpers for a watch face: temperature, speed and hour conversions, month and day-suffix
 * text, leap-year checks, calendar fields for the current moment, and formatting of epoch times
 * and second counts. The methods keep no state; unixToDateFormat only sets the time zone on the
 * formatter it is given.
 */
package bribevan.android.watchface.shared.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class ConverterUtil {

    public static final String FAHRENHEIT_STRING = "°F";
    public static final String CELSIUS_STRING = "°C";

    public static final int FAHRENHEIT = 0;
    public static final int TIME_UNIT_12 = 0;
    public static final int TIME_UNIT_24 = 1;


    /**
     * Integer arithmetic truncates toward zero: 100°F gives 68*5=340, then 340/9=37.
     */
    public static int convertFahrenheitToCelsius(int fahrenheit) {
        return (fahrenheit - 32) * 5 / 9;
    }

    /**
     * 37°C gives 37*9=333, 333/5=66, plus 32 is 98.
     */
    public static int convertCelsiusToFahrenheit(int celsius) {
        return celsius * 9 / 5 + 32;
    }

    /**
     * The month index is zero-based, as in Calendar.MONTH, so 0 is January; every value outside 0
     * to 10 falls to December.
     */
    public static String convertToMonth(int month) {
        switch (month) {
            case 0:
                return "January ";
            case 1:
                return "February ";
            case 2:
                return "March ";
            case 3:
                return "April ";
            case 4:
                return "May ";
            case 5:
                return "June ";
            case 6:
                return "July ";
            case 7:
                return "August ";
            case 8:
                return "September ";
            case 9:
                return "October ";
            case 10:
                return "November ";
            default:
                return "December";
        }
    }

    /**
     * 1, 21 and 31 give "st", 2 and 22 "nd", 3 and 23 "rd", every other day "th".
     */
    public static String getDaySuffix(int day) {
        switch (day) {
            case 1:
            case 21:
            case 31:
                return "st";
            case 2:
            case 22:
                return "nd";
            case 3:
            case 23:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * In 12-hour mode 0 and 12 become 12 and 13 becomes 1; any other timeUnit returns the hour
     * unchanged.
     */
    public static int convertHour(int hour, int timeUnit) {
        if (timeUnit == TIME_UNIT_12) {
            int h = hour % 12;
            return h == 0 ? 12 : h;
        }
        return hour;
    }

    public static int convertCelsiusToKelvin(int celsius) {
        // The cast truncates: 20°C gives 293.15, returned as 293.
        return (int) (celsius + 273.15);
    }

    public static double convertCelsiusToKelvinWithPrecision(double celsius) {
        return celsius + 273.15;
    }

    public static int convertKelvinToCelsius(int kelvin) {
        return (int) (kelvin - 273.15);
    }

    public static double convertKelvinToCelsiusWithPrecision(double kelvin) {
        return kelvin - 273.15;
    }

    /**
     * 300 K gives 540 - 459.67 = 80.33, truncated to 80.
     */
    public static int convertKelvinToFahrenheit(int kelvin) {
        return (int) (kelvin * 1.8 - 459.67);
    }

    public static double convertKelvinToFahrenheitWithPrecision(double kelvin) {
        return kelvin * 1.8 - 459.67;
    }

    public static String speedToKmhMph(double speedMs, boolean isMetric) {
        return speedToKmhMph(speedMs, isMetric, false);
    }

    public static String speedToKmhMph(double speedMs, boolean isMetric, boolean withSpecifiedUnit) {
        // meter/sec to km/h or mph
        int speed = (int) (speedMs * (isMetric ? 3.6 : 2.236936D));

        String speedText = String.valueOf(speed);

        if (withSpecifiedUnit) {
            speedText = speedText + (isMetric ? "km/h" : "mph");
        }

        return speedText;
    }

    /**
     * Returns epoch milliseconds from the Joda DateTime, or 0 for null.
     */
    public static long getUnixTimeForDate(DateTime date) {
        return date != null ? date.getMillis() : 0;
    }

    /**
     * unixTime is in seconds and is multiplied by 1000 before formatting, after the formatter's
     * zone is set to the device default; a null formatter or any exception yields an empty string.
     */
    public static String unixToDateFormat(SimpleDateFormat f, long unixTime) {
        String retValue = "";
        String timeZoneID = null;
        try {
            if (f != null) {
                timeZoneID = TimeZone.getDefault().getID();
                f.setTimeZone(TimeZone.getTimeZone(timeZoneID));
                retValue = f.format(unixTime * 1000);
            } else {
                Log.e("H_WF", "unixToTime: f is null");
            }
        } catch (Exception ex) {
            Log.e("H_WF", "unixToTime timezoneID:" + timeZoneID + ", unixTime:" + unixTime + ", " +
                    "- Error when converting unix to time - " + ex.getMessage());
        }
        return retValue;
    }

    public static boolean isLeapYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return isLeapYear(year);
    }

    /**
     * After 1582 the Gregorian rule applies: 2000 is a leap year, 1900 is not (divisible by 100
     * but not 400); for 1582 and earlier every multiple of 4 counts, so 1500 is.
     */
    public static boolean isLeapYear(int year) {
        if (year > 1582) // If we are after 1582 then follow Gregorian calendar
        {
            if (year % 4 == 0) {
                if (year % 100 == 0) {
                    return year % 400 == 0;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else // If before or during 1582 then follow Julian calendar.
        {
            return year % 4 == 0;
        }
    }

    public static String getDateForCurrentLocale(Context context, Date date) {
        java.text.DateFormat dateFormat = DateFormat.getDateFormat(context);
        return dateFormat.format(date);
    }

    /**
     * These calendar getters read the current moment; the locale sets week rules such as the first
     * day of the week.
     */
    public static int getWeekOfMonth(Locale locale) {
        Calendar cal = Calendar.getInstance(locale);
        return cal.get(Calendar.WEEK_OF_MONTH);
    }

    public static int getWeekOfYear(Locale locale) {
        Calendar cal = Calendar.getInstance(locale);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    public static int getDayOfYear(Locale locale) {
        Calendar cal = Calendar.getInstance(locale);
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    public static int getDayOfWeek(Locale locale) {
        Calendar cal = Calendar.getInstance(locale);
        int dayOfTheWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Calendar gives Sunday 1 through Saturday 7; in Monday-first locales this shifts to
        // Monday 1 and Sunday 0.
        if (cal.getFirstDayOfWeek() == Calendar.MONDAY) {
            dayOfTheWeek -= 1;//week starts Monday
        }

        return dayOfTheWeek;
    }

    public static int getDayOfMonth(Locale locale) {
        Calendar cal = Calendar.getInstance(locale);

        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 3725 s gives h=1, m=2, sec=5 and "1 h 02 min 05 sec": when hours are present, minutes and
     * seconds below 10 get a leading zero, and "min" is dropped when seconds are 0. 45 s gives "45
     * sec".
     */
    public static String convertSeconds(int s) {
        int h = s / 3600;
        int m = (s % 3600) / 60;
        int sec = s % 60;

        String hours = h > 0 ? String.valueOf(h) + " h" : "";
        String min = m < 10 && m > 0 && h > 0 ? "0" : "";
        min += m > 0 ? (h > 0 && sec == 0 ? String.valueOf(m) : String.valueOf(m) + " min") : "";

        String secs = sec == 0 && (h > 0 || m > 0) ?
                "" :
                (sec < 10 && (h > 0 || m > 0) ? "0" : "") + String.valueOf(sec) + " sec";

        return hours + (h > 0 ? " " : "") + min + (m > 0 ? " " : "") + secs;
    }
}
