/*
 * Hands ad-SDK initialization back to ConsentActivity. When initialization completes, a
 * RunnableDispatcher holding the activity is posted through runOnUiThread, so the follow-up work
 * runs on the UI thread whichever thread reports completion.
 */
package app.consent;

import androidx.lifecycle.RunnableDispatcher;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {

    public final ConsentActivity consentActivity;

    public AdsInitListener(ConsentActivity consentActivity) {
        this.consentActivity = consentActivity;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        consentActivity.runOnUiThread(new RunnableDispatcher(15, consentActivity));
    }
}
