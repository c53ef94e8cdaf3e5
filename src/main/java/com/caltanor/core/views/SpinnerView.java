/*
 * Builds a progress bar in the platform's default style that is always indeterminate.
 */
package com.caltanor.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The app's loading indicator: a spinning, indeterminate progress wheel. */
public class SpinnerView extends ProgressBar {

    public SpinnerView(Context context) {
        // Chains to the two-argument constructor, so both paths set the same style.
        this(context, null);
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }
}
