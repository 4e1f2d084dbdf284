package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

import java.util.function.Supplier;

/**
 * Stand-in for the User Messaging Platform's form loader (its obfuscated name): a builds forms, c
 * holds the form configuration (none while consent is not required), b shows the privacy options
 * form.
 */
public final class zzbo {

    public final zzaw a = new zzaw();
    public final Supplier<zzbq> c;
    private final zzj consentInformation;

    zzbo(zzj consentInformation) {
        this.consentInformation = consentInformation;
        c = () -> consentInformation.isRequired() ? new zzbq(consentInformation) : null;
    }

    /** Shows the privacy options form. */
    public void b(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new zzaw.Form(new zzbq(consentInformation)).show(activity, listener);
    }
}
