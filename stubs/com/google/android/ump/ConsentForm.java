// Stand-in for Google UMP consent (not served on Maven Central): the consent form cannot be shown here.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
