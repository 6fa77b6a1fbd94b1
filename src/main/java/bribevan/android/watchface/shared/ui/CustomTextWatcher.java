package bribevan.android.watchface.shared.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Allows you to implement a smart text watcher that deals with delayed typing.
 * For example, when you are trying to implement search function, you do not
 * want to start a search immediately, but wait for several milliseconds until
 * user is done.
 * <p>
 * <br /><br />
 * Extend this class and implement {@link #textWasChanged} method, that will be
 * called when user is done typing.
 *
 */
public abstract class CustomTextWatcher implements TextWatcher {

    /**
     * How long to wait after a key stroke to declare
     * the user done typing.
     */
    public static final int DEFAULT_DELAY = 1250;

    /**
     * Replaced on every edit because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();

    private int mDelay;

    public CustomTextWatcher(int delay) {
        this.mDelay = delay;
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Cancelling first drops the pending callback, so only the last edit within the delay
        // fires textWasChanged.
        timer.cancel();
        textStartChanged(editable.toString());//both for an empty string or start typing
        timer = new Timer();

        // An empty field reports right away on the calling thread, while non-empty text reports
        // later on the Timer thread, not the UI thread.
        if (TextUtils.isEmpty(editable)) {
            textWasChanged(editable.toString());
        } else {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    textWasChanged(editable.toString());
                }
            }, mDelay);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Called when user types a text or deletes some or all of text
     * from a text view.
     *
     * @param value the contents of the editable.
     */
    public abstract void textStartChanged(String value);

    /**
     * Called when user is done typing.
     *
     * @param value the contents of the editable.
     */
    public abstract void textWasChanged(String value);

}
