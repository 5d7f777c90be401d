// Stand-in for Google Mobile Ads (not served on Maven Central): no ad ever loads here.
package com.google.android.gms.ads;

public abstract class AdValue {
    public abstract String getCurrencyCode();

    public abstract long getValueMicros();
}
