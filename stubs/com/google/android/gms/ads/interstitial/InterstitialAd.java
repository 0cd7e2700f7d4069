// Stand-in for Google Mobile Ads: loads at once, is dismissed once shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import lombok.Setter;

@Setter
public class InterstitialAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private boolean immersiveMode;
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // Never fails, unlike the real load.
        MAIN.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        MAIN.post(() -> {
            // Dismissed at once, not on user close.
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
    }
}
