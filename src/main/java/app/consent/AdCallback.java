/*
 * Forwards the end of a full-screen ad to the owning MainActivity. onAdFinished runs whether the
 * ad was dismissed or failed to show, so the activity continues along one path in both cases.
 */
package app.consent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.pririrex.dashboard.MainActivity;

public final class AdCallback extends FullScreenContentCallback {

    public final MainActivity activity;

    public AdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        this.activity.onAdFinished();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.activity.onAdFinished();
    }
}
