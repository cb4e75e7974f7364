/* Stand-in for Crashlytics Answers, written for its callers: it logs each custom event to
 * android.util.Log. */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    public static Answers getInstance() {
        return new Answers();
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", event.toString());
    }
}
