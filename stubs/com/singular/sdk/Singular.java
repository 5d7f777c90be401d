// Stand-in for the Singular SDK (not served on Maven Central): keeps the tracking state and logs
// events and ad revenue while tracking is on, instead of sending them.
package com.singular.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class Singular {
    private static final String TAG = "Singular";
    private static boolean initialized;
    private static boolean stopped;

    public static void init(Context context, SingularConfig config) {
        initialized = true;
    }

    public static void stopAllTracking() {
        stopped = true;
    }

    public static void resumeAllTracking() {
        stopped = false;
    }

    public static boolean isAllTrackingStopped() {
        return !initialized || stopped;
    }

    public static void event(String name, Object... args) {
        if (!isAllTrackingStopped()) {
            Log.i(TAG, "event " + name + " " + Arrays.toString(args));
        }
    }

    public static void adRevenue(SingularAdData data) {
        if (!isAllTrackingStopped()) {
            Log.i(TAG, "adRevenue " + data);
        }
    }
}
