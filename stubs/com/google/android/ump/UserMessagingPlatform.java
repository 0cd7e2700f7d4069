// Stand-in for Google UMP consent: no form is required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, Consumer<FormError> onDismissed) {
        // Never shows a form; null means no error.
        onDismissed.accept(null);
    }
}
