/*
 * One day's fitness reading, adding a numeric value to the base tags, plus helpers that format it
 * or name its weekday.
 */
package bribevan.android.watchface.shared.model.fit;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import bribevan.android.watchface.shared.util.ConverterUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class FitDayItem extends BaseFitItem {
    @Expose
    public float value;

    public FitDayItem(String unitType, String categoryType) {
        this.aggregateType = AGGREGATE_DAY;
        this.unitType = unitType;
        this.categoryType = categoryType;

    }

    /**
     * Divides date by 1000 before ConverterUtil formats it with the short weekday pattern, then
     * upper-cases it; a result longer than four characters is cut to its first four plus a period.
     */
    public String getNameOfDay(Locale l) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", l);
        String uppercase = ConverterUtil.unixToDateFormat(sdf, date / 1000).toUpperCase();
        if (!TextUtils.isEmpty(uppercase) && uppercase.length() > 4)
            uppercase = uppercase.substring(0, 4) + ".";
        return uppercase;
    }

    public String getVal(boolean isPrecise) {
        return getRoundVal(value, isPrecise, false);
    }

    /**
     * Same as getVal except that values from 1000 up get the K form.
     */
    public String getValToThousand(boolean isPrecise) {
        return getRoundVal(value, isPrecise, true);
    }

    public String getDistanceVal(boolean isMetric) {
        return decFormatTwoPlaces.format(BaseFitItem.computeDistance(value, isMetric));
    }
}
