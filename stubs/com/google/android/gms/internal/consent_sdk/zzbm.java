package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

/**
 * Stand-in for the User Messaging Platform's form-loaded listener (its obfuscated name): it shows
 * the loaded form.
 */
public final class zzbm {

    private final Activity activity;
    private final ConsentForm.OnConsentFormDismissedListener listener;

    public zzbm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    void a(ConsentForm form) {
        form.show(activity, listener);
    }
}
