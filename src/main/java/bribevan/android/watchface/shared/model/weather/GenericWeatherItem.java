/*
 * Holds the current weather for one location: sun and moon rise and set times in Unix seconds,
 * with never-rise and never-set flags, plus two series of seven forecast items. Rise and set times
 * become Calendars in the time zone stored when the object is built. They also become text, with
 * fallback wording when a flag is set. Each forecast series is turned into a padded, normalized
 * temperature graph. The current time is compared with today's rise-to-set window to give a
 * percentage position for the sun or the moon.
 */
package bribevan.android.watchface.shared.model.weather;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import bribevan.android.watchface.shared.R;
import bribevan.android.watchface.shared.model.GraphItem;
import bribevan.android.watchface.shared.util.ConverterUtil;
import bribevan.android.watchface.shared.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class GenericWeatherItem extends BaseGenericWeatherItem {

    @Expose
    public String location;
    @Expose
    public long sunRise;
    @Expose
    public long sunSet;
    @Expose
    public boolean sunNeverRise;
    @Expose
    public boolean sunNeverSet;
    @Expose
    public double dayLength;
    @Expose
    public double sunAltitude;


    @Expose
    public long moonRise;
    @Expose
    public long moonSet;
    @Expose
    public boolean moonNeverRise;
    @Expose
    public boolean moonNeverSet;
    @Expose
    public String moonPhase;
    @Expose
    public String moonPhaseId;


    @Expose
    public GenericForecastItem f31;
    @Expose
    public GenericForecastItem f32;
    @Expose
    public GenericForecastItem f33;
    @Expose
    public GenericForecastItem f34;
    @Expose
    public GenericForecastItem f35;
    @Expose
    public GenericForecastItem f36;
    @Expose
    public GenericForecastItem f37;

    @Expose
    public GenericForecastItem f71;


    @Expose
    public GenericForecastItem f72;
    @Expose
    public GenericForecastItem f73;
    @Expose
    public GenericForecastItem f74;
    @Expose
    public GenericForecastItem f75;
    @Expose
    public GenericForecastItem f76;
    @Expose
    public GenericForecastItem f77;


    /**
     * Set once, at construction, from the device's default zone, and used only by getCalendarFor.
     */
    private String timezoneID = TimeZone.getDefault().getID();

    public Calendar getSunsetCalendar() {
        return getCalendarFor(sunSet);
    }

    public Calendar getSunriseCalendar() {
        return getCalendarFor(sunRise);
    }

    public Calendar getMoonsetCalendar() {
        return getCalendarFor(moonSet);
    }

    public Calendar getMoonriseCalendar() {
        return getCalendarFor(moonRise);
    }

    private Calendar getCalendarFor(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone(timezoneID));
        // The stored times are seconds, so the value is multiplied by a long 1000 to get
        // milliseconds.
        cal.setTimeInMillis(time * 1000L);
        return cal;
    }


    @Override
    public String getLocationWithoutAccent() {
        return !TextUtils.isEmpty(location) ? Util.stripAccents(location) : "-";
    }

    public String getSunSetDesc(SimpleDateFormat format) {
        // If both flags are set, sunNeverSet wins and gives "never set". This text is fixed
        // English, while the moon methods use string resources through mCtx.
        return getSunNeverRiseOrSet() ? (sunNeverSet ? "never set" : "never rise")
                : ConverterUtil.unixToDateFormat(format, this.sunSet);
    }

    public String getSunRiseDesc(SimpleDateFormat format) {
        return getSunNeverRiseOrSet() ? (sunNeverSet ? "never set" : "never rise")
                : ConverterUtil.unixToDateFormat(format, this.sunRise);
    }

    public boolean getSunNeverRiseOrSet() {
        return sunNeverSet || sunNeverRise;
    }

    public String getMoonRiseDesc(SimpleDateFormat format) {
        return !moonNeverRise && !moonNeverSet ? ConverterUtil.unixToDateFormat(format, this.moonRise)
                : (moonNeverSet ? mCtx.getString(R.string.moon_never_set) : mCtx.getString(R.string.moon_never_rise));
    }

    public String getMoonSetDesc(SimpleDateFormat format) {
        return !moonNeverRise && !moonNeverSet ? ConverterUtil.unixToDateFormat(format, this.moonSet)
                : (moonNeverSet ? mCtx.getString(R.string.moon_never_set) : mCtx.getString(R.string.moon_never_rise));
    }


    public String getDayLength() {
        return getSunNeverRiseOrSet() ? "-" : getDateDiff(this.sunRise, this.sunSet);
    }

    public String getNightLength() {
        // The moon window is used only when the moon both rises and sets and the rise comes before
        // the set.
        return canShowMoonOnSky() ? getDateDiff(this.moonRise, this.moonSet) : "-";
    }

    public boolean canShowMoonOnSky() {
        return !moonNeverRise && !moonNeverSet && moonRise < moonSet;
    }


    public GraphItem getAxisForF3(boolean metric) {

        List<Integer> allData = new ArrayList<>();


        // If any of the seven items is null, the exception ends the loop early, and the graph is
        // built from the temperatures added before it.
        try {
            allData.add(getTempIntVal(f31.temp, metric));
            allData.add(getTempIntVal(f32.temp, metric));
            allData.add(getTempIntVal(f33.temp, metric));
            allData.add(getTempIntVal(f34.temp, metric));
            allData.add(getTempIntVal(f35.temp, metric));
            allData.add(getTempIntVal(f36.temp, metric));
            allData.add(getTempIntVal(f37.temp, metric));
        } catch (Exception e) {
        }

        return getAxisFor(allData);
    }

    private GraphItem getAxisFor(List<Integer> min_max) {
        GraphItem graphItem = null;
        try {
            // Sentinel starting values that any real temperature replaces. With an empty list they
            // stay as they are: diff is -1005, the axis runs from 499 to -504, and data is empty.
            float minF = 500, maxF = -505;
            for (Integer value : min_max) {
                if (value != null) {
                    if (minF > value)
                        minF = value;
                    if (maxF < value)
                        maxF = value;
                }
            }

            float diff = maxF - minF;
            float mmax, mmin, range;

            // Padding grows with the spread: ±1 below 2 degrees, ±2 below 8, otherwise ±5. For
            // temperatures 10 to 14, diff is 4, the axis runs from 8 to 16 and range is 8.
            if (diff < 2) {
                mmax = maxF + 1;
                mmin = minF - 1;

            } else if (diff < 8) {
                mmax = maxF + 2;
                mmin = minF - 2;
            } else {
                mmax = maxF + 5;
                mmin = minF - 5;
            }

            range = mmax - mmin;

            List<Float> func_sets = new ArrayList<>();

            GraphItem axisSet = new GraphItem();

            axisSet.maxVal = mmax;
            axisSet.minVal = mmin;

            for (Integer x1: min_max) {
                if(x1 != null)
                    func_sets.add( (x1-mmin) / range);
            }
            axisSet.data = func_sets;
            graphItem = axisSet;

        } catch (Exception e) {
        }

        // Returns null if anything in the calculation throws.
        return graphItem;
    }

    public GraphItem getAxisForF7(boolean metric) {
        List<Integer> allData = new ArrayList<>();

        try {
            allData.add(getTempIntVal(f71.temp, metric));
            allData.add(getTempIntVal(f72.temp, metric));
            allData.add(getTempIntVal(f73.temp, metric));
            allData.add(getTempIntVal(f74.temp, metric));
            allData.add(getTempIntVal(f75.temp, metric));
            allData.add(getTempIntVal(f76.temp, metric));
            allData.add(getTempIntVal(f77.temp, metric));
        } catch (Exception e) {
        }

        return getAxisFor(allData);
    }

    public String getAmPmForDate(Calendar cal){
        String ret ="";
        if(cal!=null) {
            try {
                // An empty string is returned for a null calendar or a formatting failure.
                ret = mDateAmPmFormat.format(cal.getTime());
            } catch (Exception ex) {
            }
        }
        return ret;
    }

    public int getActualPositionFor(boolean isSun){

        Calendar startCal =null,endCal = null;
        if(isSun){
            if(!sunNeverRise && !sunNeverSet) {
                startCal = getSunriseCalendar();
                endCal = getSunsetCalendar();
            }
        } else {
            if(!moonNeverRise && !moonNeverSet){
                startCal = getMoonriseCalendar();
                endCal = getMoonsetCalendar();
            }
        }

        // Returns 0 when either body never rises or never sets.
        if(startCal == null || endCal == null){
            return 0;
        }

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(System.currentTimeMillis());

        if(startCal != null && endCal!= null && nowCal != null) {

            int startCal_Hour =startCal.get(Calendar.HOUR_OF_DAY);
            int endCal_Hour =endCal.get(Calendar.HOUR_OF_DAY);

            int startCal_Minute =startCal.get(Calendar.MINUTE);
            int endCal_Minute =endCal.get(Calendar.MINUTE);

            int startCal_Second =startCal.get(Calendar.SECOND);
            int endCal_Second =endCal.get(Calendar.SECOND);


            // Hours, minutes and seconds are read in the stored zone, then set onto today's date
            // in the default zone, so only the times of day are compared. If the set time of day
            // is earlier than the rise time of day, endDay comes before startDay, the check below
            // can never pass, and the result is 0.
            Calendar endDay = Calendar.getInstance();
            endDay.set(Calendar.HOUR_OF_DAY,endCal_Hour);
            endDay.set(Calendar.MINUTE,endCal_Minute);
            endDay.set(Calendar.SECOND,endCal_Second);

            Calendar startDay = Calendar.getInstance();
            startDay.set(Calendar.HOUR_OF_DAY,startCal_Hour);
            startDay.set(Calendar.MINUTE,startCal_Minute);
            startDay.set(Calendar.SECOND,startCal_Second);


            if(nowCal.after(startDay) && nowCal.before(endDay)){

                // percentage of the rise-to-set span already elapsed
                float difference = (endDay.getTimeInMillis() - startDay.getTimeInMillis()) / 100;
                long timeIn = (nowCal.getTimeInMillis() - startDay.getTimeInMillis());
                return (int) (timeIn / difference);

            }



        }
        // Times outside today's rise-to-set window give 0.
        return 0;
    }


    public String getSunNoonAlt(){
        String ret = "-";
        if(sunAltitude > 0){
            // Rounds to two decimals and adds a degree sign, so 45.678 becomes "45.68°". An
            // altitude of zero or below gives "-".
            ret = String.valueOf(Math.round(sunAltitude * 100.0) / 100.0)+ "\u00B0";
        }
        return ret;
    }

}
