/*
 * Bundles weekly fitness aggregates and turns them into display values. Current figures come from
 * an aggregate's seventh day, f7, and averages from its seven-day average, with 0 or "0" when the
 * aggregate or its f7 is missing. The text-only variants prepend a label fetched through the
 * inherited mCtx, so that context must be set before they run.
 */
package bribevan.android.watchface.shared.model.fit;

import com.google.gson.annotations.Expose;

import bribevan.android.watchface.shared.R;

public class FitItem extends BaseFitItem {

    @Expose
    public Fit7Day stepItem;
    @Expose
    public Fit7Day caloricItem;
    @Expose
    public Fit7Day cyclingItem;
    @Expose
    public Fit7Day distanceItem;
    @Expose
    public Fit7Day runningItem;

    public int getStepCountVal() {
        // The int cast truncates, so a step value of 8432.9 is reported as 8432.
        return stepItem != null && stepItem.f7 != null ? (int) stepItem.f7.value : 0;
    }

    public String getStepCountAverage() {
        float totalVal = stepItem != null ? stepItem.getAverage() : 0;
        // The average is also truncated to int before formatting, while getCaloriesAverage formats
        // its float average as is.
        return decFormatWithoutPlaces.format(((int) totalVal));
    }

    public float getDistanceVal() {
        return distanceItem != null && distanceItem.f7 != null ? distanceItem.f7.value : 0;
    }

    public float getCaloriesVal() {
        return caloricItem != null && caloricItem.f7 != null ? caloricItem.f7.value : 0;
    }

    public String getCaloriesAverage() {
        float totalVal = caloricItem != null ? caloricItem.getAverage() : 0;
        return decFormatWithoutPlaces.format((totalVal));
    }

    public String getDistanceCount(boolean isMetric) {
        return getDistanceCount(isMetric, false);
    }

    public String getDistanceCount(boolean isMetric, boolean textOnly) {
        float totalVal = getDistanceVal();
        if (textOnly) {
            String additionalText = mCtx.getString(R.string.fit_distance_semicolon);

            // Label, then the distance converted by computeDistance and formatted with
            // decFormatTwoPlaces, then a km or mi suffix chosen by the same isMetric flag.
            return String.format("%s %s %s", additionalText, decFormatTwoPlaces.format(computeDistance(totalVal, isMetric)), isMetric ? "km" : "mi");
        } else {
            return decFormatTwoPlaces.format(computeDistance(totalVal, isMetric));
        }
    }

    public String getDistanceAverage(boolean isMetric) {
        // Requires f7 as well, so the average reads 0 whenever the last day is missing, even if
        // earlier days hold values.
        float totalVal = distanceItem != null && distanceItem.f7 != null ? distanceItem.getAverage() : 0;
        return decFormatTwoPlaces.format(computeDistance(totalVal, isMetric));
    }

    public String getCaloriesCount() {
        return getCaloriesCount(false);
    }

    public String getCaloriesCount(boolean isTextOnly) {
        if (isTextOnly) {
            String additionalText = mCtx.getString(R.string.fit_calories_semicolon);
            // Truncates calories to int and appends a literal CAL after the label and number.
            return String.format("%s %s CAL", additionalText, decFormatWithoutPlaces.format(((int) getCaloriesVal())));
        } else {
            return decFormatWithoutPlaces.format((int) getCaloriesVal());
        }
    }

    public String getCaloriesToThousand() {
        return caloricItem != null && caloricItem.f7 != null ? getRoundVal(caloricItem.f7.value, false, true) : "0";
    }

    public String getStepCount() {
        return getStepCount(false);
    }

    public String getStepCount(boolean isTextOnly) {
        if (isTextOnly) {
            String additionalText = mCtx.getString(R.string.fit_steps_semicolon);
            return String.format("%s %s", additionalText, decFormatWithoutPlaces.format((getStepCountVal())));
        } else {
            return decFormatWithoutPlaces.format((getStepCountVal()));
        }
    }

    public String getStepCountToThousand() {
        // Steps of 12500 reach the formatter as 12.5 with a K suffix; below 1000
        // decFormatWithoutPlaces is used, and a missing aggregate or f7 gives "0".
        return stepItem != null && stepItem.f7 != null ? getRoundVal(stepItem.f7.value, false, true) : "0";
    }

}
