// Stand-in for the Singular SDK (not served on Maven Central): keeps the tracking state and logs
// events and ad revenue while tracking is on, instead of sending them.
package com.singular.sdk;

public class SingularAdData {
    private final String text;

    public SingularAdData(String adPlatform, String currency, double revenue) {
        text = adPlatform + " " + revenue + " " + currency;
    }

    public SingularAdData withAdUnitId(String adUnitId) {
        return this;
    }

    public SingularAdData withNetworkName(String networkName) {
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
