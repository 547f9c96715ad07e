/*
 * Stand-in for com.google.firebase.FirebaseApp (firebase-common), the start-up of Firebase, which
 * needs the app's Firebase project configuration and Google's servers; a run here has neither. Used
 * with the FirebaseAnalytics stand-in: initialising only creates the one default app object.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // This always gives an app, whereas Firebase gives null when no default options can be
        // loaded.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
        }
        return defaultApp;
    }
}
