package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentInformation consentInformation;
    public final ConsentActivity activity;

    public ConsentFormListener(ConsentInformation consentInformation, ConsentActivity consentActivity) {
        this.consentInformation = consentInformation;
        this.activity = consentActivity;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        // Ads start on dismissal, with or without an error, whenever consentInformation.canRequestAds()
        // returns true. Repeat calls to initAds do nothing.
        if (this.consentInformation.canRequestAds()) {
            this.activity.initAds();
        }
    }
}
