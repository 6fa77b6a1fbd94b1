/*
 * Debounces autocomplete filtering: each performFiltering call from the widget shows the optional
 * progress bar and reposts a delayed message, and only when the delay passes without new input
 * does the handler run the inherited filtering, whose onFilterComplete hides the bar again.
 */
package bribevan.android.watchface.shared.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import retrofit.RetrofitError;

/**
 * AutoCompleteTextView that delays filtering until the user pauses typing.
 */
public class DelayAutoCompleteTextView extends AutoCompleteTextView {

	private static final int MESSAGE_TEXT_CHANGED = 100;
	private static final int DEFAULT_AUTOCOMPLETE_DELAY = 750;

	private ProgressBar mLoadingIndicator;
	private int mAutoCompleteDelay = DEFAULT_AUTOCOMPLETE_DELAY;


	/**
	 * Built without a Looper, so messages run on the thread that created the view;
	 * obtainMessage(what, obj) leaves arg1 at 0, which is passed on as the keyCode.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			DelayAutoCompleteTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
		}
	};

	public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLoadingIndicator(ProgressBar progressBar) {
		mLoadingIndicator = progressBar;
	}

	public void setAutoCompleteDelay(int delay) {
		this.mAutoCompleteDelay = delay;
	}

	@Override
	protected void performFiltering(CharSequence text, int keyCode) {
		if (mLoadingIndicator != null) {
			mLoadingIndicator.setVisibility(View.VISIBLE);
		}
		// Dropping the pending message restarts the wait: keys typed 200 ms apart with the 750 ms
		// default filter once, 750 ms after the last key.
		mHandler.removeMessages(MESSAGE_TEXT_CHANGED);
		mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text), mAutoCompleteDelay);
	}

	@Override
	public void onFilterComplete(int count) {
		if (mLoadingIndicator != null) {
			mLoadingIndicator.setVisibility(View.GONE);
		}
		super.onFilterComplete(count);
	}

	public void onError(RetrofitError error) {

	}

}
