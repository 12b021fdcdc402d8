/*
 * Joins its arguments with single spaces, null printing as "null", and logs the line under the tag
 * Taxi at debug or error level.
 */
package utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "Taxi";

    public static void log(Object... args) {
        Log.d(TAG, join(args));
    }

    public static void error(Object... args) {
        Log.e(TAG, join(args));
    }

    private static String join(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object o : args) {
            // The space goes only after non-empty output, so ("", "a") gives "a".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        return sb.toString();
    }
}
