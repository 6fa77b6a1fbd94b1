/*
 * Base for model items: holds an optional Context, shared number formats, and helpers that turn
 * UTC timestamp strings into Dates, epoch milliseconds and short day names. Failures pass upward
 * as null, then 0, then an empty day name.
 */
package bribevan.android.watchface.shared.model;

import android.content.Context;
import android.text.TextUtils;

import bribevan.android.watchface.shared.util.ConverterUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BaseSharedItem {
    
    /**
     * Null until setContext is called.
     */
    protected Context mCtx;
    protected static final DecimalFormat decFormatWithoutPlaces =
        new DecimalFormat("#,###,###");
    /**
     * Groups thousands and keeps up to two decimals, so in an English locale 1234.567 formats as
     * 1,234.57; the neighbouring formats keep none or one decimal.
     */
    public static final DecimalFormat decFormatTwoPlaces =
        new DecimalFormat("#,###,###.##");
    protected static final DecimalFormat decFormatOnePlace =
        new DecimalFormat("#,###,###.#");

    public BaseSharedItem() {
    }

    public void setContext(Context context) {
        mCtx = context;
    }
    /**
     * A positive inUTCunix is formatted directly, in the same seconds unit the string branch
     * produces; only an exact 0 falls back to parsing inDateTime, and a negative value yields an
     * empty name.
     */
    public String getNameOfDay(boolean isShorted,
                               long inUTCunix,
                               String inDateTime,
                               Locale in_locale) {
        String name = "";
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", in_locale);
        if (inUTCunix > 0) {
            name =
                ConverterUtil.unixToDateFormat(sdf, inUTCunix)
                    .toUpperCase();
        } else if (inUTCunix == 0
                   && !TextUtils.isEmpty(inDateTime)) {
            long itemLng = getDateTimeInMillisFromString(inDateTime);
            // Converts to seconds to match the inUTCunix branch; a failed parse gives 0 here and
            // leaves the name empty.
            long itemLngInS = itemLng / 1000;
            if (itemLngInS > 0) {
                name =
                    ConverterUtil.unixToDateFormat(sdf, itemLngInS)
                        .toUpperCase();
            }
        }
        if (!TextUtils.isEmpty(name) && isShorted) {
            name += ":";
        }
        // Runs after the colon is added, so a four-letter day plus ':' becomes its first four
        // letters and '.', dropping the colon.
        if (!TextUtils.isEmpty(name)
            && name.length() > 4) {
            name = name.substring(0, 4) + ".";
        }
        return name;
    }
    public Date getDateTimeFromString(String shaDateTime) {
        Date retDate = null;
        try {
            SimpleDateFormat format =
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            TimeZone gmtZone = TimeZone.getTimeZone("GMT");
            format.setTimeZone(gmtZone);
            retDate = format.parse(shaDateTime);
        } catch (ParseException e) {

        }
        return retDate;
    }

    public long getDateTimeInMillisFromString(String shaDateTime) {
        long retDate = 0;
        try {
            Date outTimeDate = getDateTimeFromString(shaDateTime);
            if (outTimeDate != null) {
                Calendar localCalendar = Calendar.getInstance();
                localCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
                localCalendar.setTime(outTimeDate);
                retDate = localCalendar.getTimeInMillis();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return retDate;
    }
}
