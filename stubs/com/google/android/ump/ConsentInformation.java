package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for the User Messaging Platform's consent information (members under the SDK's
 * obfuscated names).
 */
public interface ConsentInformation {

    /** @return whether ads may be requested */
    boolean a();

    /** @return whether the privacy options must be offered */
    PrivacyOptionsRequirementStatus b();

    /** Updates the consent information. */
    void c(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure);

    enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
