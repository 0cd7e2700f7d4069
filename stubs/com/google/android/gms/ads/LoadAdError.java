// Stand-in for Google Mobile Ads: a load error; the stand-in reports none.
package com.google.android.gms.ads;

public abstract class LoadAdError extends AdError {
}
