// Stand-in for Google UMP consent (not served on Maven Central): the consent form cannot be shown here.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
