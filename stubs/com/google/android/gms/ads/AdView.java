// Stand-in for Google Mobile Ads: a banner that loads at once as a plain box.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import lombok.Setter;

@Setter
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFCCCCCC);
    }

    public void loadAd(AdRequest request) {
        int height = (int) (adSize.height * getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // No request is made: unlike Google's AdView, this stub always posts onAdLoaded.
        new Handler(Looper.getMainLooper()).post(adListener::onAdLoaded);
    }
}
