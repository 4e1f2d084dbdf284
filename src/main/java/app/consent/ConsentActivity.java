/*
 * Base activity that settles ad consent before starting ads. onCreate asks for a consent-info
 * update, using two ConsentUpdateListener instances as the success and failure listeners. initAds
 * starts the ad SDK, and AdsInitListener receives its completion.
 */
package app.consent;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzex;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentRequestParameters;

import dev.ralvirex.blueprint.ui.activities.BlueprintActivity;

public abstract class ConsentActivity extends BlueprintActivity {

    public boolean adsInitialized;

    public final void initAds() {
        if (this.adsInitialized) {
            return;
        }
        // The flag is set before the SDK call and never cleared, so a nested or later call from
        // any consent listener returns at once, and initialization is requested at most once per
        // activity instance.
        this.adsInitialized = true;
        zzex.d().e(this, new AdsInitListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ConsentRequestParameters parameters = new ConsentRequestParameters();
        zzj consentInformation = zza.a(this).b();
        ConsentUpdateListener consentUpdateListener = new ConsentUpdateListener(this, consentInformation);
        ConsentUpdateListener consentUpdateListener2 = new ConsentUpdateListener(consentInformation, this);
        consentInformation.requestConsentInfoUpdate(this, parameters, consentUpdateListener, consentUpdateListener2);
        if (consentInformation.canRequestAds()) {
            initAds();
        }
    }
}
