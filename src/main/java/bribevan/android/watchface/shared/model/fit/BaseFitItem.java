/*
 * Base for fitness records, holding a timestamp and string tags for unit, category and aggregation
 * that subclass constructors fill in. Its helpers turn a unit tag into a localized label, pick a
 * number format for display and convert a raw distance into kilometres or miles.
 */
package bribevan.android.watchface.shared.model.fit;

import android.content.Context;

import com.google.gson.annotations.Expose;

import bribevan.android.watchface.shared.R;
import bribevan.android.watchface.shared.model.BaseSharedItem;

public class BaseFitItem extends BaseSharedItem {

    public static final String ACTIVITY_RUNNING = "ACTIVITY_RUNNING";
    public static final String ACTIVITY_CYCLING = "ACTIVITY_CYCLING";
    public static final String ACTIVITY_WALKING = "ACTIVITY_WALKING";

    public static final String UNIT_STEPS = "UNIT_STEPS";
    public static final String UNIT_CALORIES = "UNIT_CALORIES";
    public static final String UNIT_TIME = "UNIT_TIME";
    public static final String UNIT_DISTANCE = "UNIT_DISTANCE";

    public static final String CAT_STEPS = "CAT_STEPS";
    public static final String CAT_CALORIES_BURNED = "CAT_CALORIES_BURNED";
    public static final String CAT_TIME_SPEND = "CAT_TIME_SPEND";
    public static final String CAT_DISTANCE = "CAT_DISTANCE";

    /**
     * Fit7Day sets aggregateType to the week tag and FitDayItem to the day tag in their
     * constructors.
     */
    public static final String AGGREGATE_WEEK = "AGGREGATE_WEEK";
    public static final String AGGREGATE_DAY = "AGGREGATE_DAY";
    @Expose
    public long date;
    @Expose
    public String unitType;
    @Expose
    public String categoryType;

    @Expose
    public String aggregateType;

    public BaseFitItem() {

    }

    /**
     * Reads the unitType argument, not the field; a tag outside the four units gives an empty
     * string, and a null tag throws NullPointerException from the switch.
     */
    public String getUnit(String unitType, Context ctx) {
        switch (unitType) {
            case BaseFitItem.UNIT_CALORIES:
                return ctx.getString(R.string.fit_unit_calories);
            case BaseFitItem.UNIT_TIME:
                return ctx.getString(R.string.fit_unit_time);
            case BaseFitItem.UNIT_STEPS:
                return ctx.getString(R.string.fit_unit_steps);
            case BaseFitItem.UNIT_DISTANCE:
                return ctx.getString(R.string.fit_unit_distance);

        }
        return "";
    }


    /**
     * Precise values go through decFormatTwoPlaces; otherwise, with addK set and the value at
     * least 1000, the value is divided by 1000, formatted with decFormatOnePlace and suffixed with
     * K, so 2500 reaches the formatter as 2.5.
     */
    public static String getRoundVal(float value, boolean isPrecise, boolean addK) {
        if (isPrecise) {
            return decFormatTwoPlaces.format((value));
        } else {
            if (addK && value >= 1000)
                return decFormatOnePlace.format((value / 1000f)) + "K";
            else return decFormatWithoutPlaces.format((value));
        }
    }

    public static float computeDistance(float number, boolean isMetric) {
        float distance = number;
        // Only positive inputs are scaled: dividing by 1000 and then, when not metric, multiplying
        // by 0.6214 turns 5000 into 5.0 or 3.107, while zero and negatives come back unchanged.
        if (distance > 0) {
            distance /= 1000;
        }
        if (distance > 0 && !isMetric) {
            distance *= .6214f; // miles
        }

        return distance;
    }
}
