// Stand-in for Google UMP consent.
package com.google.android.ump;

public interface FormError {
    int getErrorCode();

    String getMessage();
}
