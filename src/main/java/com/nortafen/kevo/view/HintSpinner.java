/*
 * A Spinner that keeps control of its item-selected listener. Every constructor registers an
 * internal HintSpinnerSelectionListener through the superclass setter. The overridden public
 * setter only stores the caller's listener, which the internal one forwards to. The internal
 * listener colors the first entry as a hint before forwarding, so callers still receive every
 * selection event.
 */
package com.nortafen.kevo.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.Spinner;

public class HintSpinner extends Spinner {


    public HintSpinner(Context context) {
        super(context);
        installInternalListener();
    }

    public HintSpinner(Context context, int mode) {
        super(context, mode);
        installInternalListener();
    }

    public HintSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        installInternalListener();
    }

    private void installInternalListener() {
        // This must go through super, because the override below only stores its argument and
        // registers nothing with the Spinner.
        super.setOnItemSelectedListener(new HintSpinnerSelectionListener(this));
    }

    public HintSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        installInternalListener();
    }

    public HintSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        installInternalListener();
    }

    public HintSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode) {
        super(context, attrs, defStyleAttr, defStyleRes, mode);
        installInternalListener();
    }


    @TargetApi(23)
    public HintSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, mode, popupTheme);
        installInternalListener();
    }

    // Listener set by users of this view; the internal listener forwards to it
    AdapterView.OnItemSelectedListener externalListener = null;

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        // Passing null just stops forwarding; the internal listener stays registered, so
        // getOnItemSelectedListener keeps returning it.
        externalListener = listener;
    }
}
