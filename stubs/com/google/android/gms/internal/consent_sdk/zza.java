package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/**
 * Stand-in for the User Messaging Platform's internal holder (its obfuscated name): one consent
 * information and one form loader per application.
 */
public final class zza {

    private static zza instance;

    private final Context application;
    private final zzj consentInformation = new zzj();
    private final zzbo formLoader = new zzbo(consentInformation);

    private zza(Context application) {
        this.application = application;
    }

    public static synchronized zza a(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new zza(context.getApplicationContext());
        }
        return instance;
    }

    public zzj b() {
        return consentInformation;
    }

    public zzbo c() {
        return formLoader;
    }
}
