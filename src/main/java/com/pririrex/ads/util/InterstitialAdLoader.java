/*
 * Loads one interstitial ad and shows it once: the constructor starts the load, the load callback
 * stores or clears the ad, and showAd attaches display callbacks before showing it. The held ad
 * and the mIsLoading and mIsCleanedUp flags are shared by these callbacks and the getters.
 * Showing, failing to show or dismissing drops the ad, and cleanup mutes all later callbacks.
 */
package com.pririrex.ads.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdLoader {
  // Constructors.
  public InterstitialAdLoader(Context context, String adUnitId, AdRequest adRequest) {
    this(context, adUnitId, adRequest, null);
  }

  /**
   * Loading starts here, so a listener given later through setListener only sees results that
   * arrive after it is set.
   */
  public InterstitialAdLoader(
      Context mContext, String adUnitId, AdRequest adRequest, Listener listener
  ) {
    // Set dependencies.
    mListener = listener;

    // Store params.
    mAdUnitId = adUnitId;

    // Initialize variables.
    mIsLoading = true;

    // Request to load an ad.
    InterstitialAd.load(mContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
      @Override public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // After cleanup the result is ignored, so the ad is not kept and mIsLoading stays true.
        if (mIsCleanedUp) return;
        mInterstitialAd = interstitialAd;
        mIsLoading = false;
        if (mListener != null) mListener.onAdLoaded();
      }

      @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (mIsCleanedUp) return;
        // A failed load leaves isLoaded() and isLoading() both false, which tells failure apart
        // from a load still pending.
        mInterstitialAd = null;
        mIsLoading = false;
        if (mListener != null) mListener.onAdFailedToLoad(loadAdError);
      }
    });
  }

  public void cleanup() {
    mIsCleanedUp = true;
    mListener = null;
    mInterstitialAd = null;
  }

  public String getAdUnitId() {
    return mAdUnitId;
  }

  public boolean isLoaded() {
    return mInterstitialAd != null;
  }

  public boolean isLoading() {
    return mIsLoading;
  }

  /**
   * Call only when isLoaded() is true; otherwise mInterstitialAd is null and this throws
   * NullPointerException.
   */
  public void showAd(Activity activity) {
    // Set up event listening.
    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
      @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        if (mIsCleanedUp) return;
        mInterstitialAd = null;
        if (mListener != null) mListener.onAdFailedToShow(adError);
      }

      @Override public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        if (mIsCleanedUp) return;
        // Clearing on show makes isLoaded() false while the ad is still on screen.
        mInterstitialAd = null;
        if (mListener != null) mListener.onAdShowed();
      }

      @Override public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (mIsCleanedUp) return;
        mInterstitialAd = null;
        if (mListener != null) mListener.onAdDismissed();
      }
    });

    // Show ad.
    mInterstitialAd.show(activity);
  }

  public void setListener(Listener listener) {
    mListener = listener;
  }

  // Private data members.
  private final String mAdUnitId;
  /**
   * Nulled by cleanup; every callback checks it for null before calling it.
   */
  private Listener mListener;
  private boolean mIsCleanedUp;
  private boolean mIsLoading;
  private InterstitialAd mInterstitialAd;

  // Interfaces.
  public interface Listener {
    void onAdLoaded();
    void onAdFailedToLoad(LoadAdError adError);
    void onAdShowed();
    void onAdDismissed();
    void onAdFailedToShow(AdError adError);
  }

  /**
   * Folds the five callbacks into two: onAdLoaded(boolean) reports the load result, and onAdClosed
   * gets true after a dismissal or false after a show failure; onAdShowed does nothing.
   */
  public abstract static class SimpleListener implements Listener {
    public abstract void onAdClosed(boolean showedSuccessfully);

    public abstract void onAdLoaded(boolean loadedSuccessfully);

    @Override public void onAdLoaded() {
      onAdLoaded(true);
    }

    @Override public void onAdFailedToLoad(LoadAdError adError) {
      onAdLoaded(false);
    }

    @Override public void onAdShowed() {
    }

    @Override public void onAdDismissed() {
      onAdClosed(true);
    }

    @Override public void onAdFailedToShow(AdError adError) {
      onAdClosed(false);
    }
  }
}
