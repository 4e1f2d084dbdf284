package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Stand-in for the User Messaging Platform's form-load failure listener (its obfuscated name): it
 * reports the error as a dismissal.
 */
public final class zzbn {

    private final ConsentForm.OnConsentFormDismissedListener listener;

    public zzbn(ConsentForm.OnConsentFormDismissedListener listener) {
        this.listener = listener;
    }

    public void a(FormError error) {
        listener.onConsentFormDismissed(error);
    }
}
