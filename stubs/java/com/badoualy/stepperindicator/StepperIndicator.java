// Stand-in for the stepper indicator library's com.badoualy.stepperindicator.StepperIndicator (not served by any
// registry): a View that draws one dot a step, in a row, and marks the current step with a larger, solid dot.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class StepperIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final int color;
    private int stepCount;
    private int currentStep;

    public StepperIndicator(Context context) {
        this(context, null);
    }

    public StepperIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepperIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 4 * getResources().getDisplayMetrics().density;
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        color = found ? accent.data : Color.DKGRAY;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = Math.max(0, stepCount);
        setCurrentStep(currentStep);
        requestLayout();
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = Math.max(0, Math.min(currentStep, Math.max(0, stepCount - 1)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (stepCount * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (stepCount == 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float gap = width / stepCount;
        for (int step = 0; step < stepCount; step++) {
            boolean current = step == currentStep;
            paint.setColor(color);
            paint.setAlpha(current ? 255 : 90);
            canvas.drawCircle(left + gap * (step + 0.5f), cy, current ? radius * 1.5f : radius, paint);
        }
    }
}
