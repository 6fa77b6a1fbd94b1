/*
 * Describes one pending touch action in a form fixed by the constructor used: an area with a key
 * and complication id, a bare Runnable, or an area with a key flagged as shortcut only. Neither
 * flag has a setter, so each stays as its constructor left it and tells a caller which form it
 * holds.
 */
package bribevan.android.watchface.shared.model;

import android.graphics.Rect;

public class PendingTouchIndicator {
    private String key;
    private Rect touchArea;
    private Runnable runnable;

    private boolean isRunnableOnly;
    private boolean isShortCutOnly;

    private int complicationsId;

    /**
     * Sets neither flag, so both isRunnableOnly and isShortCutOnly report false for this form.
     */
    public PendingTouchIndicator(Rect touchArea, String key, int complicationsId) {
        this.touchArea = touchArea;
        this.key = key;
        this.complicationsId = complicationsId;
    }

    public int getComplicationsId() {
        return complicationsId;
    }

    public void setComplicationsId(int complicationsId) {
        this.complicationsId = complicationsId;
    }

    public PendingTouchIndicator(Runnable runnable) {
        this.runnable = runnable;
        this.isRunnableOnly = true;
    }

    public PendingTouchIndicator(Rect touchArea, String key) {
        this.touchArea = touchArea;
        this.key = key;
        this.isShortCutOnly = true;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Rect getTouchArea() {
        return touchArea;
    }

    public void setTouchArea(Rect touchArea) {
        this.touchArea = touchArea;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public boolean isRunnableOnly() {
        return isRunnableOnly;
    }

    public boolean isShortCutOnly() {
        return isShortCutOnly;
    }
}
