package com.google.android.material.snackbar;

import android.view.View;

import com.pririrex.dashboard.MainActivity;

/**
 * Merged lambda (kind 13 only): wraps the FAB's own click listener behind an interstitial break.
 */
public final class InterstitialClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;
    public final View.OnClickListener original;

    public InterstitialClickListener(int kind, MainActivity activity, View.OnClickListener original) {
        this.kind = kind;
        this.activity = activity;
        this.original = original;
    }

    @Override
    public void onClick(View view) {
        activity.showInterstitialThen(() -> original.onClick(view));
    }
}
