/*
 * Converts the yr feed's timestamp strings into Date, LocalDateTime or epoch seconds, and builds
 * GMT timestamp strings back; Model, TimeItem and WeatherData extend it to read their attributes.
 * The two SimpleDateFormat parsers build a fresh GMT formatter per call, while
 * getStringForDateTime and getStringForDate format through shared instance fields. The
 * second-count methods chain onto those Date parsers, and parse failures come back as 0 or null
 * rather than as exceptions.
 */
package bribevan.android.watchface.shared.model.weather.yr;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;

public class BaseYrItem {
    // yyyy-MM-dd'T'HH:mm:ss'Z'
    public final static String UCT_DATE_TIME="yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * The pattern still needs seconds; the unquoted Z reads a numeric offset such as +0100, unlike
     * the quoted 'Z' above.
     */
    public final static String UCT_DATE_TIME_WITHOUT_SEC="yyyy-MM-dd'T'HH:mm:ssZ";
    public final static String UCT_DATE="yyyy-MM-dd";
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");
    DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /**
     * Shared formatters are not thread-safe; sdf formats in GMT, sdf2 in the device time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(UCT_DATE_TIME);
    DateTimeFormatter dtf2 = DateTimeFormat.forPattern("yyyy-MM-dd");
    SimpleDateFormat sdf2 = new SimpleDateFormat(UCT_DATE);



    /**
     * Returns epoch seconds, not millis, or 0 on any exception: 2016-03-30T01:00+01:00 is midnight
     * UTC, giving 1459296000.
     */
    public long getMillisISO8601FromString(String date) {
        try {

            OffsetDateTime odt = OffsetDateTime.parse(date);
            return odt.toEpochSecond();

        }catch (Exception e) {
            // nothing
        }//get it in seconds

        return 0L;
    }
	
	/**
	 * Drops the offset and keeps the written wall-clock time, so 2016-03-30T01:00+01:00 gives
	 * 01:00, not UTC 00:00; null on failure.
	 */
	public LocalDateTime getDateTimeISO8601FromString(String date) {
        try {

            OffsetDateTime dateTime = OffsetDateTime.parse(date);
            return dateTime.toLocalDateTime();

        }catch (Exception e) {
            // nothing
        }

        return null;
    }

    public Date getDateTimeFromString(String dateTime) {
        try {
            // Because Z is quoted, only strings ending in a literal Z parse; an offset like +01:00
            // gives ParseException and so null.
            SimpleDateFormat sdf = new SimpleDateFormat(UCT_DATE_TIME);
            sdf.setTimeZone(GMT);
            return sdf.parse(dateTime);

        }catch (ParseException e) {
            // nothing
        }

        return null;
    }

    public Date getDateTimeWithoutSecondFromString(String dateTime) {
        try {
            // Reads strings such as 2016-03-30T01:00:00+0100; failures are logged and give null.
            SimpleDateFormat sdf = new SimpleDateFormat(UCT_DATE_TIME_WITHOUT_SEC);
            sdf.setTimeZone(GMT);
            return sdf.parse(dateTime);

        }catch (ParseException e) {
            Log.d("H_WF","getDateTimeWithoutSecondFromString: e:"+e.getMessage());
            // nothing
        }

        return null;
    }


    public Date getDateFromString(String date) {
        try {
            // Parses in UTC, so 2016-03-30 becomes midnight UTC of that day; any exception gives
            // null.
            return new Date(dtf2.withZone(DateTimeZone.UTC).parseDateTime(date).getMillis());
        }catch (Exception e) {
            // nothing
        }

        return null;
    }

    /**
     * Formats in GMT, as the literal 'Z' at the end of the pattern says.
     */
    public String getStringForDateTime(Date date) {
        sdf.setTimeZone(GMT);
        return sdf.format(date);
    }
    public String getStringForDate(Date date) {
        // sdf2 prints in the device zone, so the midnight-UTC Date for 2016-03-30 prints as
        // 2016-03-29 at UTC-5.
        return sdf2.format(date);
    }

    /**
     * Returns epoch seconds, truncated, or 0 for empty, null or unparseable input; the GMT
     * Calendar round trip keeps the instant, so this equals date.getTime() / 1000.
     */
    public long getDateTimeInMillisFromString(String dateTime) {
        long dateTimeInMillis = 0;
        try {
            if(!TextUtils.isEmpty(dateTime)) {
                Date date = getDateTimeFromString(dateTime);
                if(date!=null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(GMT);
                    calendar.setTime(date);
                    dateTimeInMillis = calendar.getTimeInMillis() / 1000;
                }
            }
        }catch (Exception e) {
            // nothing
        }//get it in seconds

        return dateTimeInMillis;
    }


    public long getDateTimeInMillisFromStringWithoutSecond(String dateTime) {
        long dateTimeInMillis = 0;
        try {
            if(!TextUtils.isEmpty(dateTime)) {
                // A 22-char offset like 2016-03-30T01:00+01:00 gets ":00" seconds inserted after
                // index 16 and the colon of the offset dropped, giving 2016-03-30T01:00:00+0100,
                // which Z reads on Android and on the JVM alike.
                if(dateTime.length()==22&&!TextUtils.isEmpty(dateTime)) { // 2016-01-01T01:00+00:00 need to change CET or some others like: 2016-03-30T01:00+01:00, otherwise it will not be parsed by SimpleDateFormat
                    String correctedDate = dateTime.substring(0,16)+":00"+dateTime.substring(16,19)+dateTime.substring(20);
                    dateTime = correctedDate;
                }
                // Other lengths pass unchanged: 2016-03-30T01:00:00+0100 parses directly to
                // 1459296000, while a Z-terminated string fails and leaves 0.
                Date date = getDateTimeWithoutSecondFromString(dateTime);
                if(date!=null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeZone(GMT);
                    calendar.setTime(date);
                    dateTimeInMillis = calendar.getTimeInMillis() / 1000;
                }
            }
        }catch (Exception e) {
            Log.d("H_WF","getDateTimeInMillisFromStringWithoutSecond: e:"+e.getMessage());
            // nothing
        }//get it in seconds

        return dateTimeInMillis;
    }
    /**
     * Adds hoursDiff hours, with negative values going back, across day boundaries:
     * 2016-03-30T23:00:00Z with 2 gives 2016-03-31T01:00:00Z; null if parsing fails.
     */
    public String getDateTimeCalcFor(String dateTime,int hoursDiff) {
        String newDateTime = null;
        try {
            Date date = getDateTimeFromString(dateTime);
            if(date!=null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(GMT);
                calendar.setTime(date);
                calendar.add(Calendar.HOUR_OF_DAY,hoursDiff);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                sdf.setTimeZone(GMT);
                newDateTime = sdf.format(calendar.getTime());

            }
        }catch (Exception e) {
            // nothing
        }

        return newDateTime;
    }
    public String getTomorrowDateTimeInUTC() {
        // Passes false, so this is local midnight shown in GMT: on 30 March at UTC+2 it gives
        // 2016-03-30T22:00:00Z.
        return getStartOfDateTimeInUTC(1,false);
    }
    /**
     * inUtc picks whether midnight plusDays ahead is taken in GMT or in the device zone; the
     * output is always GMT with a literal Z, or null if anything throws.
     */
    public String getStartOfDateTimeInUTC(int plusDays, boolean inUtc) {
        String startofDay=null;
        try {
            Calendar calendar = Calendar.getInstance();
            if(inUtc) {
                calendar.setTimeZone(GMT);
            }

            calendar.add(Calendar.DATE,plusDays);
            //set the start of the day
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            sdf.setTimeZone(GMT);
            startofDay = sdf.format(calendar.getTime());
        }catch (Exception e) {
            // nothing
        }
        return startofDay;
    }

}
