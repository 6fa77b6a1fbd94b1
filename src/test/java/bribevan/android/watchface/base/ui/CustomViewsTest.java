/*
 * Robolectric tests for the app's custom views, text helpers and fragments. Each test builds one
 * component on the Robolectric application or on a bare FragmentActivity and drives it through its
 * public calls, touch events or the main looper's clock. layout() measures views to an exact size,
 * and textPasses() records the paint state on each text draw. The two timing tests mix real sleeps
 * with looper time, because their filtering or callbacks also run off the main thread.
 */
package bribevan.android.watchface.base.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.fragment.AppIntroFragment;
import bribevan.android.watchface.base.fragment.TimePickerFragment;
import bribevan.android.watchface.shared.ui.CustomTextWatcher;
import bribevan.android.watchface.shared.ui.DelayAutoCompleteTextView;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Exact measure and layout at the origin, so the view has a size before it draws or scrolls.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Draws the view twice and lists, per text pass, the style, colour and stroke width of its paint. */
    private static List<String> textPasses(StrokedTextView view) {
        view.setText("Hi");
        view.setTextColor(Color.BLUE);
        layout(view, 300, 100);
        List<String> passes = new ArrayList<>();
        Paint paint = view.getPaint();
        // This canvas records the shared paint's style, colour and stroke width each time text is
        // drawn, and draws nothing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint p) {
                passes.add(paint.getStyle() + " " + Integer.toHexString(paint.getColor()) + " " + (int) paint.getStrokeWidth());
            }
        };
        // Drawing twice exposes the paint state the first draw leaves for the second.
        view.draw(canvas);
        view.draw(canvas);
        return passes;
    }

    /**
     * Builds the view from attributes: red outline, width 2, and the filled flag as given.
     */
    private StrokedTextView stroked(String filled) {
        return new StrokedTextView(mApp, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textStrokeColor, "#ff0000")
                .addAttribute(R.attr.textStrokeFilled, filled)
                .addAttribute(R.attr.textStrokeWidth, "2")
                .build());
    }

    @Test
    public void strokedTextDrawsItsOutlineFromTheStyleable() {
        // Blue text is ff0000ff and the red outline is ffff0000. Each draw makes a fill pass
        // followed by a red stroke pass at width 2.
        assertEquals(Arrays.asList("FILL ff0000ff 0", "STROKE ffff0000 2", "FILL ff0000ff 2", "STROKE ffff0000 2"),
                textPasses(stroked("true")));
    }

    @Test
    public void unfilledOrWidthlessStrokedText() {
        // Not filled: the text pass keeps the paint's own style on every draw, not the outline's.
        assertEquals(Arrays.asList("FILL ff0000ff 0", "STROKE ffff0000 2", "FILL ff0000ff 2", "STROKE ffff0000 2"),
                textPasses(stroked("false")));
        // No width: plain text only.
        assertEquals(Arrays.asList("FILL ff0000ff 0", "FILL ff0000ff 0"), textPasses(new StrokedTextView(mApp)));
    }

    @Test
    public void lockedScrollViewIgnoresGesturesAndReportsNoMovement() {
        LockableScrollview scroll = new LockableScrollview(mApp);
        View content = new View(mApp);
        // Content of 1000 inside a 100-high viewport leaves room to scroll.
        content.setMinimumHeight(1000);
        scroll.addView(content);
        layout(scroll, 100, 100);
        int[] lastTop = new int[1];
        // Records the newest scroll top, so an ignored scroll leaves the last value in place.
        scroll.setOnScrollChangeListener((v, l, t, oldl, oldt) -> lastTop[0] = t);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(scroll.onTouchEvent(down));
        scroll.scrollTo(0, 50);
        assertEquals(50, lastTop[0]);

        scroll.setScrollingEnabled(false);
        // Once locked, the view neither handles nor intercepts the touch, and scrollTo(0, 80)
        // leaves the top at 50.
        assertFalse(scroll.onTouchEvent(down));
        assertFalse(scroll.onInterceptTouchEvent(down));
        scroll.scrollTo(0, 80);
        assertEquals(50, lastTop[0]);
    }

    @Test
    public void resizeAnimationBlendsTheHeight() {
        View view = new View(mApp);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 100));
        // At time 0.25 the height is 100 + (300 − 100) × 0.25 = 150.
        new ResizeAnimation(view, 100, 300).applyTransformation(0.25f, new Transformation());
        assertEquals(150, view.getLayoutParams().height);
    }

    @Test
    public void colorPickerLayoutLetsItsListenerStealTouches() {
        ColorPickerLinearLayout layout = new ColorPickerLinearLayout(mApp);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // With no listener, nothing is intercepted. A listener that returns true for this event
        // makes the layout take it.
        assertFalse(layout.onInterceptTouchEvent(down));
        layout.setOnInterceptTouchEventListener(e -> e == down);
        assertTrue(layout.onInterceptTouchEvent(down));
    }

    @Test
    public void textWatcherReportsOnlyTheLastEditOnceTypingPauses() throws Exception {
        // A thread-safe list and a latch: the latch opens on the first non-empty done report.
        List<String> events = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        EditText edit = new EditText(mApp);
        edit.addTextChangedListener(new CustomTextWatcher(500) {
            @Override
            public void textStartChanged(String value) {
                events.add("start " + value);
            }

            @Override
            public void textWasChanged(String value) {
                events.add("done " + value);
                if (!value.isEmpty()) done.countDown();
            }
        });
        edit.setText("");
        edit.setText("Br");
        edit.setText("Brno");
        // Waits up to 5 s of real time for the pause after "Brno". "Br" reports only its start,
        // because "Brno" replaces it before the 500 ms pause ends.
        done.await(5, TimeUnit.SECONDS);
        // An emptied field reports at once.
        assertEquals(Arrays.asList("start ", "done ", "start Br", "start Brno", "done Brno"), events);
    }

    @Test
    public void autoCompleteFiltersOnlyAfterTheDelay() throws Exception {
        DelayAutoCompleteTextView view = new DelayAutoCompleteTextView(mApp, null);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mApp, android.R.layout.simple_list_item_1,
                Arrays.asList("Brno", "Bratislava", "Praha"));
        view.setAdapter(adapter);
        ProgressBar loading = new ProgressBar(mApp);
        loading.setVisibility(View.GONE);
        view.setLoadingIndicator(loading);
        // Filtering waits for 500 ms without typing.
        view.setAutoCompleteDelay(500);

        view.setText("Br");
        view.setText("Bra");
        // The loading indicator appears as soon as text is typed, before any filtering.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // 400 ms of looper time plus a 100 ms real sleep leaves the adapter unfiltered with all
        // three items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // filters on another thread
        // Polls up to 500 times at 10 ms each for the indicator to hide after filtering.
        for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        // Only "Bratislava" starts with "Bra".
        assertEquals(1, adapter.getCount()); // "Bra" only
    }

    /**
     * Hosts the picker in a bare FragmentActivity and runs the looper, so the dialog exists before
     * it is returned.
     */
    private static TimePickerFragment showPicker(TimePickerFragment picker) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        picker.show(activity.getSupportFragmentManager(), "time");
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void timePickerOffersTheGivenTimeAndReportsTheChoice() {
        List<String> chosen = new ArrayList<>();
        TimePickerFragment picker = new TimePickerFragment();
        // The time and listener are set before showing; confirming the dialog unchanged reports
        // the given 7:30.
        picker.setTime(7, 30);
        picker.setListener((view, hour, minute) -> chosen.add(hour + ":" + minute));
        TimePickerDialog dialog = (TimePickerDialog) showPicker(picker).getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("[7:30]", chosen.toString());
    }

    @Test
    public void introPageShowsItsLayoutAlsoAfterRecreation() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppIntroFragment.newInstance(R.layout.fragment_first_intro), "intro").commitNow();
        // Recreation rebuilds the fragment, which must still inflate the layout it was created
        // with.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup page = (ViewGroup) controller.get().getSupportFragmentManager().findFragmentByTag("intro").getView();
        // The page's second child is its title text.
        assertEquals(controller.get().getString(R.string.intro_first_title), ((TextView) page.getChildAt(1)).getText().toString());
    }
}
