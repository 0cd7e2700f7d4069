// Stand-in for Google Mobile Ads: an ad error; the stand-in reports none.
package com.google.android.gms.ads;

public abstract class AdError {
    public abstract String getMessage();
}
