package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK's entry point (its obfuscated name): e() starts the SDK,
 * which has nothing to set up here, then calls the listener on the main thread.
 */
public final class zzex {

    private static final zzex INSTANCE = new zzex();

    private zzex() {
    }

    public static zzex d() {
        return INSTANCE;
    }

    public void e(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() { };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
