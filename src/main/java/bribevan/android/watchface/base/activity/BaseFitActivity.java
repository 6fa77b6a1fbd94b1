/*
 * Gives the activities that extend it a few helpers: snack bar messages, an action snack bar, and
 * an indefinite one, plus dp-based margin and screen-height helpers. Each snack bar helper shows
 * nothing until a subclass sets mCoordinatorLayout. Only the indefinite snack bar is remembered,
 * in mSnackBarDialog, so hideSnackBarDialog can dismiss it later. A new one always replaces the
 * old one first.
 */
package bribevan.android.watchface.base.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows the screen's messages as snack bars in mCoordinatorLayout and offers the layout helpers
 * that BaseAdActivity uses to keep content clear of the banner.
 */
abstract public class BaseFitActivity extends BaseActivity {

    /**
     * Set by subclasses. While it is null, every snack bar method here does nothing.
     */
    protected CoordinatorLayout mCoordinatorLayout;

    /**
     * The one indefinite snack bar on screen, or null. showSnackBarDialog and hideSnackBarDialog
     * keep it in step.
     */
    private Snackbar mSnackBarDialog;

    protected void showSnackBarMessage(final String message) {
        if (mCoordinatorLayout != null) {
            Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Unlike showSnackBarDialog, this does not check action for null. Callers pass a non-null
     * action, which runs when the caption is tapped.
     */
    protected void showSnackBarError(final String message, final String caption, final Runnable action) {
        if (mCoordinatorLayout != null) {
            Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG)
                    .setAction(caption, v -> action.run())
                    .show();
        }
    }

    /**
     * Stays on screen until hideSnackBarDialog is called.
     */
    protected void showSnackBarDialog(final String message) {
        showSnackBarDialog(message, null, null);
    }

    protected void showSnackBarDialog(final String message, final String caption, final Runnable action) {
        if (mCoordinatorLayout != null) {
            // The old indefinite bar is dismissed first. Otherwise its reference would be lost and
            // it would stay on screen with nothing left to hide it.
            hideSnackBarDialog();
            mSnackBarDialog = Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_INDEFINITE);
            // With no action there is no button, and any caption given is ignored.
            if (action != null) {
                mSnackBarDialog.setAction(caption, v -> action.run());
            }
            mSnackBarDialog.show();
        }
    }

    protected void hideSnackBarDialog() {
        if (mSnackBarDialog != null) {
            mSnackBarDialog.dismiss();
            mSnackBarDialog = null;
        }
    }

    /**
     * Does nothing for a null view or when the layout params have no margins. The dp value goes
     * through convertDpToPixel from BaseActivity. setLayoutParams is called again so the new
     * margin is laid out.
     */
    protected void setMarginBottom(int dp, View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = (int) convertDpToPixel(dp);
            view.setLayoutParams(params);
        }
    }

    protected int getScreenHeightInDP() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The pixel height is divided by density and cut down to an int. For example, 1920 px at
        // density 3.0 gives 640 dp.
        return (int) (metrics.heightPixels / metrics.density);
    }
}
