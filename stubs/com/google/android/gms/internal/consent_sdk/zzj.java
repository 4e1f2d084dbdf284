package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

/**
 * Stand-in for the User Messaging Platform's consent information (its obfuscated name). Nothing
 * leaves the machine. Consent is not required unless a test says so; ads may be requested after an
 * update when consent is not required, or when the user has consented in a form.
 */
public final class zzj implements ConsentInformation {

    private boolean required;
    private FormError updateError;
    private boolean updated;
    private boolean consented;

    /** For tests only: whether this region requires consent. */
    public void setConsentRequiredForTesting(boolean required) {
        this.required = required;
    }

    /** For tests only: the error the next updates fail with, or null. */
    public void setUpdateErrorForTesting(FormError updateError) {
        this.updateError = updateError;
    }

    boolean isRequired() {
        return required;
    }

    void setConsented(boolean consented) {
        this.consented = consented;
    }

    @Override
    public boolean canRequestAds() {
        return updated && (!required || consented);
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return required ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        FormError error = updateError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                failure.onConsentInfoUpdateFailure(error);
            } else {
                updated = true;
                success.onConsentInfoUpdateSuccess();
            }
        });
    }
}
