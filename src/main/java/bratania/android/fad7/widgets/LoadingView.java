/*
 * A vertical linear layout that inflates a progress bar and a text view and switches visibility
 * between itself and an optional partner view. Each show method sets up the progress bar and text,
 * hides the partner, then makes this view visible, and hide does the reverse. The partner is known
 * by an id, taken from a layout attribute or a setter. It is looked up among the parent's
 * descendants on first use and then cached, and setting a new id clears that cache.
 */
package bratania.android.fad7.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bratania.android.fad7.R;
import bratania.android.underdogs.IdRes;
import bratania.android.underdogs.NonNull;
import bratania.android.underdogs.Nullable;
import bratania.android.underdogs.StringRes;

/**
 * A lite widget to show a {@link ProgressBar} with or without a {@link TextView}. While it is shown,
 * its optional partner view is hidden, and vice versa.
 */
public class LoadingView extends LinearLayout {

    private TextView textInfo;
    private ProgressBar progressBar;
    /**
     * NO_ID means there is no partner, so getPartnerView returns null and partner visibility
     * changes do nothing.
     */
    private int partnerViewId = View.NO_ID;
    /**
     * Cached result of the lookup by partnerViewId, or a view set directly; null until one of
     * these fills it.
     */
    private View partnerView;

    public LoadingView(Context context) {
        super(context);
        init(null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Runs from every constructor before any show or hide call, since those use progressBar and
     * textInfo without null checks.
     */
    private final void init(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.Fad7_f5f48ccd__widget__LoadingView);
            try {
                partnerViewId = a.getResourceId(
                        R.styleable.Fad7_f5f48ccd__widget__LoadingView_fad7_f5f48ccd__partnerView,
                        View.NO_ID);
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                a.recycle();
            }
        }

        // A default id is assigned only when none was given, so an id from XML or code is kept.
        if (getId() == View.NO_ID)
            setId(R.id.fad7_f5f48ccd__widget__loading_view);

        setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.fad7_f5f48ccd__padding_large);
        setPadding(padding, padding, padding, padding);

        // With attachToRoot true the inflated children are added to this layout, which is what
        // lets findViewById below find them.
        LayoutInflater.from(getContext()).inflate(
                R.layout.fad7_f5f48ccd__widget__loading_view, this, true);

        progressBar = (ProgressBar) findViewById(R.id.fad7_f5f48ccd__widget__loading_view__progress_bar);
        textInfo = (TextView) findViewById(R.id.fad7_f5f48ccd__widget__loading_view__text__info);
    }

    @Nullable
    public View getPartnerView() {
        // If the view is not yet attached, or the id is not found, partnerView stays null and the
        // lookup is tried again on the next call rather than being cached as absent.
        if (partnerView == null && partnerViewId != View.NO_ID) {
            ViewParent parent = getParent();
            if (parent instanceof View)
                partnerView = ((View) parent).findViewById(partnerViewId);
        }

        return partnerView;
    }

    @NonNull
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @NonNull
    public TextView getTextView() {
        return textInfo;
    }

    /**
     * Hides this loading view and shows the partner view.
     */
    public void hide() {
        setVisibility(View.GONE);
        setPartnerViewVisibility(View.VISIBLE);
    }

    /**
     * Clearing the cache forces the next getPartnerView to search for the new id.
     */
    public void setPartnerView(@IdRes int partnerViewId) {
        this.partnerViewId = partnerViewId;
        partnerView = null;
    }

    /**
     * A missing partner is skipped silently, so callers need not check for one.
     */
    public void setPartnerViewVisibility(int visibility) {
        View v = getPartnerView();
        if (v != null) v.setVisibility(visibility);
    }

    public void showProgressBar() {
        showProgressBar(true);
    }

    public void showProgressBarAndTextView(@StringRes int resId) {
        showProgressBarAndTextView(getResources().getText(resId));
    }

    public void showTextView(@StringRes int resId) {
        showTextView(getResources().getText(resId));
    }

    public void showProgressBar(boolean indeterminate) {
        textInfo.setVisibility(View.GONE);

        progressBar.setIndeterminate(indeterminate);
        progressBar.setVisibility(View.VISIBLE);

        setPartnerViewVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    public void setPartnerView(@Nullable View partnerView) {
        this.partnerView = partnerView;
        // When the view has no id, partnerViewId becomes NO_ID but the cached view is still
        // returned, because getPartnerView only searches when the cache is null.
        this.partnerViewId = partnerView != null ? partnerView.getId() : View.NO_ID;
    }

    public void showProgressBarAndTextView(@Nullable CharSequence text) {
        showProgressBarAndTextView(true, text);
    }

    public void showTextView(@Nullable CharSequence text) {
        textInfo.setText(text);
        showTextView();
    }

    /**
     * The indeterminate flag is set here as given, whereas the max/progress overloads always force
     * determinate mode.
     */
    public void showProgressBarAndTextView(boolean indeterminate,
                                           @Nullable CharSequence text) {
        progressBar.setIndeterminate(indeterminate);
        progressBar.setVisibility(View.VISIBLE);

        textInfo.setText(text);
        textInfo.setVisibility(View.VISIBLE);

        setPartnerViewVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    /**
     * Shows only text view and hides progress bar.
     */
    public void showTextView() {
        progressBar.setVisibility(View.GONE);
        textInfo.setVisibility(View.VISIBLE);

        setPartnerViewVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    public void showProgressBar(int max, int progress) {
        textInfo.setVisibility(View.GONE);

        progressBar.setIndeterminate(false);
        // setMax comes before setProgress because ProgressBar clamps progress to the current max.
        // For example, with an old max of 100, setting progress 150 before raising max to 200
        // would leave 100 instead of 150.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);

        setPartnerViewVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    public void showProgressBarAndTextView(int max, int progress, @StringRes int resId) {
        showProgressBarAndTextView(max, progress, getResources().getText(resId));
    }

    /**
     * Combines the determinate bar of showProgressBar(int, int) with visible text. For example,
     * max 4 with progress 1 shows the bar a quarter full above the text.
     */
    public void showProgressBarAndTextView(int max, int progress,
                                           @Nullable CharSequence text) {
        progressBar.setIndeterminate(false);
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        progressBar.setVisibility(View.VISIBLE);

        textInfo.setText(text);
        textInfo.setVisibility(View.VISIBLE);

        setPartnerViewVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

}
