package bribevan.android.watchface.base.ui;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bribevan.android.watchface.base.R;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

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
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint p) {
                passes.add(paint.getStyle() + " " + Integer.toHexString(paint.getColor()) + " " + (int) paint.getStrokeWidth());
            }
        };
        view.draw(canvas);
        view.draw(canvas);
        return passes;
    }

    private StrokedTextView stroked(String filled) {
        return new StrokedTextView(mApp, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textStrokeColor, "#ff0000")
                .addAttribute(R.attr.textStrokeFilled, filled)
                .addAttribute(R.attr.textStrokeWidth, "2")
                .build());
    }

    @Test
    public void strokedTextDrawsItsOutlineFromTheStyleable() {
        assertEquals(Arrays.asList("FILL ff0000ff 0", "STROKE ffff0000 2", "FILL ff0000ff 2", "STROKE ffff0000 2"),
                textPasses(stroked("true")));
    }

    @Test
    public void unfilledOrWidthlessStrokedText() {
        // Not filled: the text pass keeps the outline style of the previous draw.
        assertEquals(Arrays.asList("FILL ff0000ff 0", "STROKE ffff0000 2", "STROKE ff0000ff 2", "STROKE ffff0000 2"),
                textPasses(stroked("false")));
        // No width: plain text only.
        assertEquals(Arrays.asList("FILL ff0000ff 0", "FILL ff0000ff 0"), textPasses(new StrokedTextView(mApp)));
    }

    @Test
    public void lockedScrollViewIgnoresGesturesAndReportsNoMovement() {
        LockableScrollview scroll = new LockableScrollview(mApp);
        View content = new View(mApp);
        content.setMinimumHeight(1000);
        scroll.addView(content);
        layout(scroll, 100, 100);
        int[] lastTop = new int[1];
        scroll.setOnScrollChangeListener((v, l, t, oldl, oldt) -> lastTop[0] = t);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertTrue(scroll.onTouchEvent(down));
        scroll.scrollTo(0, 50);
        assertEquals(50, lastTop[0]);

        scroll.setScrollingEnabled(false);
        assertFalse(scroll.onTouchEvent(down));
        assertFalse(scroll.onInterceptTouchEvent(down));
        scroll.scrollTo(0, 80);
        assertEquals(50, lastTop[0]);
    }

    @Test
    public void resizeAnimationBlendsTheHeight() {
        View view = new View(mApp);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 100));
        new ResizeAnimation(view, 100, 300).applyTransformation(0.25f, new Transformation());
        assertEquals(150, view.getLayoutParams().height);
    }

    @Test
    public void colorPickerLayoutLetsItsListenerStealTouches() {
        ColorPickerLinearLayout layout = new ColorPickerLinearLayout(mApp);
        List<String> got = new ArrayList<>();
        View child = new View(mApp);
        child.setOnTouchListener((v, e) -> e.getAction() == MotionEvent.ACTION_DOWN && got.add("child"));
        layout.addView(child, new ViewGroup.LayoutParams(100, 100));
        layout(layout, 100, 100);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        layout.dispatchTouchEvent(down);
        assertEquals(Arrays.asList("child"), got);

        layout.setOnInterceptTouchEventListener(e -> got.add("parent"));
        layout.dispatchTouchEvent(down);
        assertEquals(Arrays.asList("child", "parent"), got);
    }
}
