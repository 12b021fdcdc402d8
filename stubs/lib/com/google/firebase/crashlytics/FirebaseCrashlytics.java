// stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (com.google.firebase:firebase-crashlytics, not served
// here): keeps the custom keys that crash reports would carry; nothing is sent.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private final Map<String, String> customKeys = new HashMap<>();

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null)
            instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setCustomKey(String key, String value) {
        // Kept only here; Crashlytics sends these keys with crash reports.
        customKeys.put(key, value);
    }
}
