// Stand-in for Google UMP consent: the update succeeds.
package com.google.android.ump;

import android.app.Activity;

import java.util.function.Consumer;

public class ConsentInformation {
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, Runnable onSuccess,
                                         Consumer<FormError> onFailure) {
        // Succeeds at once; the real update can fail.
        onSuccess.run();
    }

    public boolean canRequestAds() {
        return true;
    }
}
