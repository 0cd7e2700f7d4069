// Stand-in for Google UMP consent: a consent error; the stand-in reports none.
package com.google.android.ump;

public abstract class FormError {
    public abstract int getErrorCode();

    public abstract String getMessage();
}
