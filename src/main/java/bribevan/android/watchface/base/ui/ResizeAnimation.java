/*
 * Animates a view's height from a start value to a target value by rewriting the view's layout
 * params on every animation frame.
 */
package bribevan.android.watchface.base.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Helper class to animate a view's height
 */
public class ResizeAnimation extends Animation {
    final int targetHeight;
    View view;
    final int startHeight;

    public ResizeAnimation(View view, int startHeight, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // This is linear interpolation: with start 100, target 300 and interpolatedTime 0.25, the
        // result is 100 + 200 * 0.25 = 150, and the int cast truncates any fraction.
        int newHeight = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);

        view.getLayoutParams().height = newHeight;
        // Changing the layout params alone does not remeasure the view, so the view has to request
        // a layout on every frame.
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
