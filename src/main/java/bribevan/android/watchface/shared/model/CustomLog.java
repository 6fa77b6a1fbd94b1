/*
 * Pairs a tag with log text, both set at construction and read through getters; the other three
 * private fields keep their empty initial values.
 */
package bribevan.android.watchface.shared.model;

public class CustomLog {


    public String getTag() {
        return mLogglyTag;
    }

    private String mLogglyTag = "";

    public String getLog() {
        return mLog;
    }

    private String mLog = "";

    private String mDescription = "";

    private String mLogName = "";

    private String mUser = "";

    public CustomLog(String logglyTag, String log) {
        mLogglyTag = logglyTag;
        mLog = log;
    }



}
