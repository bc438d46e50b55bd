// Stand-in for Firebase Analytics (firebase-analytics is not served, and it reports to Google's
// servers): each event and its bundle are written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    public static FirebaseAnalytics getInstance(Context context) {
        // A new object each call; Firebase returns one shared instance.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, name + " " + params);
    }

    public static class Event {
        public static final String SELECT_ITEM = "select_item";
    }
}
