package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.ump.ConsentForm;

/**
 * Stand-in for the User Messaging Platform's form builder (its obfuscated name): a(zzbq) takes the
 * configuration, b(zzbm, zzbn) loads the form and hands it to one of the two listeners.
 */
public final class zzaw {

    private zzbq config;

    public zzaw a() {
        return this;
    }

    public zzaw a(zzbq config) {
        this.config = config;
        return this;
    }

    public zzaw b() {
        return this;
    }

    public void b(zzbm success, zzbn failure) {
        if (config == null) {
            failure.a(new zzg(3, "No available form can be built.").a());
        } else {
            success.a(new Form(config));
        }
    }

    /** A plain dialog whose choice sets whether ads may be requested. */
    static final class Form implements ConsentForm {

        private final zzbq config;

        Form(zzbq config) {
            this.config = config;
        }

        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("Ad consent")
                    .setMessage("May this app show personalised ads?")
                    .setPositiveButton("Consent", (d, which) -> config.consentInformation.setConsented(true))
                    .setNegativeButton("Do not consent", (d, which) -> config.consentInformation.setConsented(false))
                    .create();
            dialog.setOnDismissListener(d -> listener.onConsentFormDismissed(null));
            dialog.show();
        }
    }
}
