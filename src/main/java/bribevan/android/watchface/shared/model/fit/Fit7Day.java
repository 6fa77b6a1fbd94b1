/*
 * Groups seven daily readings of one unit and category into a week aggregate. Sums, averages, the
 * text helpers and graph scaling all read the days through getDayList, where a missing day counts
 * as zero. getAxisValues widens the min-max range by a margin chosen from its spread and places
 * each day at a fraction of that range, returning the bounds and fractions in a GraphItem.
 */
package bribevan.android.watchface.shared.model.fit;

import android.content.Context;

import com.google.gson.annotations.Expose;

import bribevan.android.watchface.shared.R;
import bribevan.android.watchface.shared.model.GraphItem;

import java.util.ArrayList;
import java.util.List;

public class Fit7Day extends BaseFitItem {
    @Expose
    public FitDayItem f1;
    @Expose
    public FitDayItem f2;
    @Expose
    public FitDayItem f3;
    @Expose
    public FitDayItem f4;
    @Expose
    public FitDayItem f5;
    @Expose
    public FitDayItem f6;
    @Expose
    public FitDayItem f7;


    /**
     * Marks the aggregate as weekly; the seven day fields stay null until assigned.
     */
    public Fit7Day(String unitType, String categoryType) {
        this.aggregateType = AGGREGATE_WEEK;
        this.unitType = unitType;
        this.categoryType = categoryType;
    }

    /**
     * Returns a new list of exactly seven entries in order f1 to f7, nulls included; FitItem
     * treats f7 as the current reading.
     */
    public List<FitDayItem> getDayList() {
        List<FitDayItem> list = new ArrayList<>();
        list.add(f1);
        list.add(f2);
        list.add(f3);
        list.add(f4);
        list.add(f5);
        list.add(f6);
        list.add(f7);
        return list;
    }

    public float getAverage() {
        List<FitDayItem> list = getDayList();
        float res = 0;
        for (int i = 0; i < list.size(); i++) {
            FitDayItem dayItem = list.get(i);
            if (dayItem != null)
                res += dayItem.value;
        }
        // The divisor is always seven, missing days included: five days of 7000 and two null days
        // give 35000 / 7 = 5000. A total of zero or below is returned without dividing.
        return res > 0 ? res / list.size() : res;
    }

    public float getSum() {
        List<FitDayItem> list = getDayList();
        float res = 0;
        for (int i = 0; i < list.size(); i++) {
            FitDayItem dayItem = list.get(i);
            if (dayItem != null)
                res += dayItem.value;
        }
        return res;
    }

    public String getSumFormatted(boolean isPrecise) {
        return isPrecise ? decFormatTwoPlaces.format((getSum())) : decFormatWithoutPlaces.format((getSum()));
    }

    public String getSumDistanceFormatted(boolean isMetric) {
        return decFormatTwoPlaces.format((BaseFitItem.computeDistance(getSum(), isMetric)));
    }

    public String getAverageFormatted(boolean isPrecise) {
        return isPrecise ? decFormatTwoPlaces.format((getAverage())) : decFormatWithoutPlaces.format((getAverage()));
    }

    public String getAverageDistanceFormatted(boolean isMetric) {
        return decFormatTwoPlaces.format((BaseFitItem.computeDistance(getAverage(), isMetric)));
    }

    public String getAverageToString(Context ctx) {
        return getAverageToString(ctx, true);
    }

    /**
     * Uses String.valueOf on the raw average, so no decimal format applies and an average of 5000
     * shows as 5000.0.
     */
    public String getAverageToString(Context ctx, boolean showRawUnit) {
        String avgStr = ctx.getString(R.string.fit_7_day_average);
        String unitStr = getUnit(unitType, ctx);
        String avg = String.valueOf(getAverage());
        if (showRawUnit) {
            return String.format("%s %s %s", avgStr, avg, unitStr);
        } else {
            return String.format("%s %s", avgStr, avg);
        }
    }

    /**
     * Unlike getAverageToString, the one-argument form leaves the unit off.
     */
    public String getSumToString(Context ctx) {
        return getSumToString(ctx, false);
    }

    public String getSumToString(Context ctx, boolean showRawUnit) {
        String unitStr = getUnit(unitType, ctx);
        String sum = String.valueOf(getSum());
        if (showRawUnit) {
            return String.format("%s %s", sum, unitStr);
        } else {
            return String.format("%s", sum);
        }
    }


    public GraphItem getAxisValues() {
        List<Float> values = new ArrayList<>();
        List<FitDayItem> list = getDayList();
        for (int i = 0; i < list.size(); i++) {
            FitDayItem dayItem = list.get(i);
            // Null days become 0 here, so every day gets a graph point and the null check in
            // getAxisFor never drops one for this input.
            values.add(dayItem != null ? dayItem.value : 0);
        }

        // we have values, let's get the axis
        return getAxisFor(values);
    }

    private GraphItem getAxisFor(List<Float> values) {
        try {
            // first we get max and min values
            float minValue = 50000;
            float maxValue = -50500;

            for (Float distObj : values) {
                if (distObj != null) {
                    int value = distObj.intValue();
                    if (minValue > value) {
                        minValue = value;
                    }
                    if (maxValue < value) {
                        maxValue = value;
                    }
                }
            }

            float graphSpread = maxValue - minValue;
            // The margin added to each side grows with the spread. Example: days from 2000 to 3500
            // give a spread of 1500, so 800 is added each way, leaving bounds 1200 and 4300 and a
            // new spread of 3100.
            if (graphSpread < 1000) {
                maxValue += 500;
                minValue -= 500;

            } else if (graphSpread < 2000) {
                maxValue += 800;
                minValue -= 800;
            } else if (graphSpread < 4000) {
                maxValue += 1100;
                minValue -= 1100;
            } else {
                maxValue += 2000;
                minValue -= 2000;
            }
            graphSpread = maxValue - minValue;


            List<Float> normalizedGraphPoints = new ArrayList<>();
            GraphItem graph = new GraphItem();
            graph.maxVal = maxValue;
            graph.minVal = minValue;

            for (Float distObj : values) {
                if (distObj == null) {
                    continue;
                }
                // Position within the widened range; with the bounds from the example above, 2000
                // maps to (2000 - 1200) / 3100, about 0.258.
                float currentVal = (distObj - minValue) / graphSpread;
                normalizedGraphPoints.add(currentVal);
            }
            graph.data = normalizedGraphPoints;
            return graph;
        } catch (Exception e) {
        }

        // Reached only when the try block throws, so the caller gets null instead of a graph.
        return null;
    }

}
