package com.google.android.material.datepicker;

import android.text.Html;
import android.text.Spanned;

/**
 * Stand-in for the Material library's HTML helper that Ru.fromHtml calls on API 24 and up: it
 * parses in legacy mode through the framework.
 */
public final class f_2 {

    private f_2() {
    }

    public static Spanned e(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
