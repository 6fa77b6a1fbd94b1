package bribevan.android.watchface.shared.model.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bribevan.android.watchface.shared.model.GraphItem;
import bribevan.android.watchface.shared.util.FitAPIManager;

/** Week sums, averages and graph axis, and the day values as the fit views show them. */
@RunWith(RobolectricTestRunner.class)
public class FitItemsTest {

    private static Fit7Day week(String unit, float day5, float day7) {
        Fit7Day week = new Fit7Day(unit, BaseFitItem.CAT_STEPS);
        week.f5 = new FitDayItem(unit, BaseFitItem.CAT_STEPS);
        week.f5.value = day5;
        week.f7 = new FitDayItem(unit, BaseFitItem.CAT_STEPS);
        week.f7.value = day7;
        return week;
    }

    /** Missing days count as 0 in the average and on the axis. */
    @Test
    public void weekSumsAverageAndAxis() {
        Fit7Day steps = week(BaseFitItem.UNIT_STEPS, 1000, 6000);
        assertEquals(7000, steps.getSum(), 0);
        assertEquals("7,000", steps.getSumFormatted(false));
        assertEquals("1,000", steps.getAverageFormatted(false));
        assertEquals("7-day average: 1000.0 steps", steps.getAverageToString(RuntimeEnvironment.getApplication()));
        GraphItem axis = steps.getAxisValues();
        assertEquals(-2000, axis.minVal, 0);
        assertEquals(8000, axis.maxVal, 0);
        assertEquals(7, axis.data.size());
        assertEquals(0.8f, axis.data.get(6), 1e-6);
        assertEquals("1.43", week(BaseFitItem.UNIT_DISTANCE, 2000, 8000).getAverageDistanceFormatted(true));
    }

    /** Today is f7; distance is metres shown in km or miles; big values shorten to K. */
    @Test
    public void todayValues() {
        FitItem fit = new FitItem();
        fit.setContext(RuntimeEnvironment.getApplication());
        fit.stepItem = week(BaseFitItem.UNIT_STEPS, 1000, 12345);
        fit.distanceItem = week(BaseFitItem.UNIT_DISTANCE, 0, 5000);
        assertEquals("12,345", fit.getStepCount());
        assertEquals("Steps: 12,345", fit.getStepCount(true));
        assertEquals("12.3K", fit.getStepCountToThousand());
        assertEquals("999", BaseFitItem.getRoundVal(999, false, true));
        assertEquals("Distance: 5 km", fit.getDistanceCount(true, true));
        assertEquals("3.11", fit.getDistanceCount(false));
        assertEquals("0", fit.getCaloriesCount());
        assertEquals("0", fit.getCaloriesToThousand());
        assertEquals(0, BaseFitItem.computeDistance(0, false), 0);
    }

    /** Time spent is a category of its own; with no client set, the fit manager is not connected. */
    @Test
    public void timeCategoryAndUnsetClient() {
        assertNotEquals(BaseFitItem.CAT_DISTANCE, new FitDayItem(BaseFitItem.UNIT_TIME, BaseFitItem.CAT_TIME_SPEND).categoryType);
        FitAPIManager fit = new FitAPIManager(RuntimeEnvironment.getApplication(), null);
        assertFalse(fit.isConnected() || fit.isConnecting());
    }
}
