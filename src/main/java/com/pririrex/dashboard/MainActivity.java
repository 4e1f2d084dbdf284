package com.pririrex.dashboard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.consent.AdCallback;
import app.consent.ConsentActivity;
import app.dashboard.FragmentLifecycleHook;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The launcher activity: the dashboard, with consent, a banner and interstitial breaks.
 */
public class MainActivity extends ConsentActivity {

    /** 1 while an interstitial shows, 0 otherwise. */
    public static int adState;

    /** The banner, once RunnableDispatcher has added it. */
    public AdView bannerAdView;

    private InterstitialAd interstitialAd;
    private Runnable afterAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentLifecycleHook(this, 0));
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentLifecycleHook(this, 1));
    }

    /**
     * Called once ads are started: loads the interstitial.
     */
    public void onContentReady() {
        InterstitialAd.load(this, getString(R.string.google_admob_interstitial_ad_unit_id),
                new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    public AdSize getBannerAdSize() {
        return AdSize.BANNER;
    }

    /**
     * Shows the loaded interstitial, then goes on with {@code next} once it is closed (see
     * {@link #onAdFinished()}); without one it goes on at once.
     */
    public void showInterstitialThen(Runnable next) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            next.run();
            return;
        }
        interstitialAd = null;
        afterAd = next;
        adState = 1;
        ad.setFullScreenContentCallback(new AdCallback(this));
        ad.show(this);
    }

    /**
     * The interstitial was closed or could not show: goes on with the action it stood before.
     */
    public void onAdFinished() {
        adState = 0;
        Runnable next = afterAd;
        afterAd = null;
        if (next != null) next.run();
    }

    /**
     * @return the layout that holds the AppBarLayout, or null
     */
    public static ViewGroup findRootLayout(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AppBarLayout) return group;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewGroup found = child instanceof ViewGroup ? findRootLayout((ViewGroup) child) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * @return the first FloatingActionButton in the tree, or null
     */
    public static FloatingActionButton findFabRecursively(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof FloatingActionButton) return (FloatingActionButton) child;
            FloatingActionButton found = child instanceof ViewGroup ? findFabRecursively((ViewGroup) child) : null;
            if (found != null) return found;
        }
        return null;
    }
}
