/*
 * A LinearLayout that hands its decision to intercept touch events to a listener set from outside;
 * when the listener returns true, the gesture is taken from the child views.
 */
package bribevan.android.watchface.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ColorPickerLinearLayout extends LinearLayout {

    private OnInterceptTouchEventListener mInterceptTouchEventListener;

    public interface OnInterceptTouchEventListener {
        public boolean onInterceptTouchEvent(MotionEvent ev);
    }

    public ColorPickerLinearLayout(Context context) {
        this(context, null);
    }

    public ColorPickerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        mInterceptTouchEventListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a listener this returns false, so the layout never intercepts and every event
        // reaches its children as usual.
        return mInterceptTouchEventListener != null ?
                mInterceptTouchEventListener.onInterceptTouchEvent(ev) : false;
    }

}
