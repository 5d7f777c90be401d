// Stand-in for the Singular SDK (not served on Maven Central): keeps the tracking state and logs
// events and ad revenue while tracking is on, instead of sending them.
package com.singular.sdk;

public class SingularConfig {
    /**
     * This keeps neither argument, unlike the real config.
     */
    public SingularConfig(String apiKey, String secret) {
    }
}
