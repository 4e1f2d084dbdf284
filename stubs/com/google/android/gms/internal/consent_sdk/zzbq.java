package com.google.android.gms.internal.consent_sdk;

/**
 * Stand-in for the User Messaging Platform's form configuration (its obfuscated name): the consent
 * information that the form's choice sets.
 */
public final class zzbq {

    final zzj consentInformation;

    zzbq(zzj consentInformation) {
        this.consentInformation = consentInformation;
    }
}
