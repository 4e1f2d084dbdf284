package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

/**
 * Stand-in for the User Messaging Platform's internal error (its obfuscated name).
 */
public final class zzg {

    private final int code;
    private final String message;

    public zzg(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError a() {
        return new FormError(code, message);
    }
}
