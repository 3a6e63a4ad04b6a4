/*
 * Writes joined arguments to Android's log under one tag. info and error always write; debug
 * writes only after setDebug(true).
 */
package cn.peltevan.yesdk.controllers.log;

import android.util.Log;

public class YeSDKLog {

    private static final String TAG = "YeSDK";
    private boolean debug = false;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void debug(Object... args) {
        if (debug) {
            Log.d(TAG, join(args));
        }
    }

    public void info(Object... args) {
        Log.i(TAG, join(args));
    }

    public void error(Object... args) {
        Log.e(TAG, join(args));
    }

    /**
     * Joins the arguments with single spaces through StringBuilder.append, so null prints as
     * "null". For example, ("plugin", "x", 3) gives "plugin x 3".
     */
    private static String join(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(sb.length() > 0 ? " " : "").append(arg);
        }
        return sb.toString();
    }
}
