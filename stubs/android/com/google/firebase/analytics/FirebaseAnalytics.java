/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics). The real library
 * sends events to Google's servers through Google Play services and needs the app's Firebase project
 * configuration; a run here has none of them. This plain stand-in sends nothing and keeps the last
 * screen name it was given (getLastScreenName is the stand-in's read-back).
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private String lastScreenName;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        // Any name is kept from any thread, whereas the SDK requires a call on the main thread.
        lastScreenName = screenName;
    }

    public String getLastScreenName() {
        return lastScreenName;
    }
}
