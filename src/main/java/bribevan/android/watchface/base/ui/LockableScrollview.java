package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that can be frozen at runtime, for example while a child control handles a drag.
 */
public class LockableScrollview extends ScrollView {

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean mScrollable = true;

    public LockableScrollview(Context context) {
        super(context);
    }

    public LockableScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LockableScrollview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is gated; later events of a gesture that started while scrollable still
        // reach the superclass.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // if we can scroll pass the event to the superclass
                if (mScrollable) return super.onTouchEvent(ev);
                // only continue to handle the touch event if scrolling enabled
                return mScrollable; // mScrollable is always false at this point
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Returning false while locked lets children keep every gesture instead of the scroll view
     * claiming it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if we are not scrollable
        if (!mScrollable) return false;
        else return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // While locked, old and new positions are passed as equal so listeners see no movement.
        if (mScrollable) // if we can scroll pass the event to the superclass
            super.onScrollChanged(l, t, oldl, oldt);
        else // report the old position as the new one
            super.onScrollChanged(oldl, oldt, oldl, oldt);
    }

}
