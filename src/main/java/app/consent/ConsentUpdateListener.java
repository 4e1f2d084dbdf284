/*
 * Reacts to the result of a consent-info update. On success, if ads can already be requested, the
 * form step is skipped by calling ConsentFormListener directly. Otherwise a consent form is loaded
 * through the consent SDK, and its dismissal goes to the same ConsentFormListener. That listener
 * checks canRequestAds again before calling initAds.
 */
package app.consent;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzcs;
import com.google.android.gms.internal.consent_sdk.zzg;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final ConsentInformation consentInformation;
    public final ConsentActivity activity;

    /**
     * The two constructors set the same two fields and differ only in parameter order.
     */
    public ConsentUpdateListener(ConsentActivity activity, zzj consentInfo) {
        this.activity = activity;
        this.consentInformation = consentInfo;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public void onConsentInfoUpdateFailure(FormError formError) {
        // After a failed update no form is shown. Ads start only when consentInformation.canRequestAds()
        // returns true.
        if (this.consentInformation.canRequestAds()) {
            this.activity.initAds();
        }
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        ConsentFormListener consentFormListener = new ConsentFormListener(this.consentInformation, activity);
        // canRequestAds is read from the instance that zza.a(activity).b() returns, not from the
        // stored field. Passing null to onConsentFormDismissed stands for a dismissal with no
        // error.
        if (zza.a(activity).b().canRequestAds()) {
            consentFormListener.onConsentFormDismissed(null);
            return;
        }
        zzbo formLoader = zza.a(activity).c();
        zzcs.a();
        zzbm loadSuccessListener = new zzbm(activity, consentFormListener);
        zzbn loadFailureListener = new zzbn(consentFormListener);
        zzcs.a();
        zzbq formConfig = formLoader.c.get();
        // With no form configuration, the failure listener gets an error built from code 3 and the
        // message shown, and no form load is started.
        if (formConfig == null) {
            loadFailureListener.a(new zzg(3, "No available form can be built.").a());
        } else {
            formLoader.a.a().a(formConfig).b().a().b(loadSuccessListener, loadFailureListener);
        }
    }

    public ConsentUpdateListener(zzj consentInfo, ConsentActivity activity) {
        this.consentInformation = consentInfo;
        this.activity = activity;
    }
}
