package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform's thread check (its obfuscated name): callers must be on
 * the main thread.
 */
public final class zzcs {

    private zzcs() {
    }

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread.");
        }
    }
}
