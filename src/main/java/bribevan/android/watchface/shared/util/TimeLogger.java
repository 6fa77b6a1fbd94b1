/*
 * Records SystemClock.elapsedRealtime timestamps as labelled splits and logs the gap between each
 * pair of consecutive splits and the total. The lists are only created in reset, so start or reset
 * must run before addSplit. While disabled, reset, addSplit and dumpToLog do nothing.
 */
package bribevan.android.watchface.shared.util;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;

public class TimeLogger {

	/**
	 * Parallel lists: the label at an index belongs to the timestamp at the same index.
	 */
	ArrayList<Long> mSplits;
	ArrayList<String> mSplitLabels;
	private String mTag, mLabel;
	private boolean mDisabled = false;

	public String getMethod(){
		return mLabel;
	}

	public void start(String msg) {
		// Always logs under the fixed tag "H_WF".
		reset("H_WF", msg);
	}
	public void reset(String tag,
						String label) {
		mTag = tag;
		mLabel = label;
		reset();
	}

	public void reset() {
		if (mDisabled) return;

		if (mSplits == null) {
			mSplits = new ArrayList<Long>();
		} else {
			mSplits.clear();
			mSplitLabels.clear();
		}

		if (mSplitLabels == null) {
			mSplitLabels = new ArrayList<String>();
		} else {
			mSplitLabels.clear();
		}
		// The unlabelled first split marks the start time that dumpToLog measures from.
		addSplit(null);
	}

	public void addSplit(String splitLabel) {
		if (mDisabled) return;

		// elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes don't affect
		// the gaps.
		long now = SystemClock.elapsedRealtime();
		mSplits.add(now);
		mSplitLabels.add(splitLabel);
	}
	public void dumpToLog() {
		if (mDisabled) return;

		Log.d(mTag, mLabel + ": begin");
		try {
			// Splits 100, 150 and 400 log 50 ms, then 250 ms, then "end, 300 ms". Failures such as
			// lists never created by reset are caught and logged.
			long first = mSplits.get(0);
			long now = first;
			for (int i = 1; i < mSplits.size(); i++) {
				now = mSplits.get(i);
				String splitLabel = mSplitLabels.get(i);
				long prev = mSplits.get(i - 1);
				Log.d(mTag, mLabel + ":      " + (now - prev) + " ms, "
						+ splitLabel);
			}
			Log.d(mTag, mLabel + ": end, " + (now - first) + " ms");
		}catch (Exception ex){
			Log.e(mTag, "TimeLogger.dumpToLog() error:"+ex.getMessage());
		}
	}

	/**
	 * Disabling after a start leaves the recorded splits as they are.
	 */
	public void setDisabled(boolean disabled) {
		mDisabled = disabled;
	}
}
