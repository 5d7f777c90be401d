// Stand-in for Google Mobile Ads (not served on Maven Central): no ad ever loads here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    // Set by a test's own call alone: each load's callback is then handed to it instead.
    public static Consumer<AdLoadCallback<?>> loadsForTest;

    // Every load answers "no fill", on the main thread, as a real load with no ad would.
    public static void postNoFill(AdLoadCallback<?> callback) {
        if (loadsForTest != null) {
            loadsForTest.accept(callback);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
    }
}
