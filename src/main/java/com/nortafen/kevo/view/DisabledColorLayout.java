/*
 * A RelativeLayout whose setEnabled swaps the background between a stored enabledColor and a fixed
 * disabledColor. While a view animation runs, it keeps redrawing on every frame. Subclasses supply
 * enabledColor; if left at its default of 0, which equals Color.TRANSPARENT, enabling gives a
 * transparent background.
 */
package com.nortafen.kevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DisabledColorLayout extends RelativeLayout {

    final int disabledColor = Color.parseColor("#E2E2E2");
    int enabledColor;
    public boolean drawingEnabled = false;
    public DisabledColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animating = false;
    }

    @Override
    protected void onAnimationStart() {
        super.onAnimationStart();
        animating = true;
    }

    boolean animating = false;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Requesting another draw from onDraw keeps frames coming until onAnimationEnd clears the
        // flag.
        if(animating)
            invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(enabled) {
            setBackgroundColor(enabledColor);
        } else {
            setBackgroundColor(disabledColor);
        }
        invalidate();
    }
}
