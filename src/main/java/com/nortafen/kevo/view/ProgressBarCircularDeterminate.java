/*
 * A ring-shaped progress indicator drawn frame by frame. While animating2 is set, onDraw calls
 * drawFrame, which grows a wedge in an offscreen bitmap, clears its center, copies the result to
 * the canvas and requests another draw until the circle is full. The real background stays
 * transparent, and setBackgroundColor sets the ring color instead. Straight from the constructor
 * it animates in accelerated mode. start restarts at the slow rate, and accelerate switches to the
 * fast rate mid-run.
 */
package com.nortafen.kevo.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

public class ProgressBarCircularDeterminate extends DisabledColorLayout {

    /**
     * Converts density-independent pixels to pixels and truncates toward zero; for example, 3dp at
     * density 1.5 gives 4.5, which is returned as 4.
     */
    public static int dpToPx(float dp, Resources resources) {
        Resources r = resources;
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

        return (int) px;
    }
    int color = Color.parseColor("#1E88E5");

    public ProgressBarCircularDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
        arcPaint = createArcPaint();
        bounds = createBounds();

        bitmapPaint = new Paint();
        clearPaint = createClearPaint();

    }

    private Paint arcPaint = null;
    private RectF bounds = null;
    private Paint bitmapPaint = null;
    private Paint clearPaint = null;

    private Bitmap buffer = null;

    float currentValue = 0F;
    float lastValue = 0F;
    int startValue = 0;
    int sweepMax = 360;
    int progress = 1;
    int startAngle = -90;

    private boolean animating2 = true;
    private boolean accelerating = true;

    private boolean clearPending = false;

    private void drawFrame(Canvas canvas) {
        boolean done = false;
        // progress counts tenths of a degree, and growth stops once it passes sweepMax * 10 =
        // 3600. Accelerated, it climbs from 1 to 3601 after 72 steps of 50; at the slow rate this
        // takes 3600 frames. The frame after that draws the full ring and requests no further
        // draws.
        if (progress <= sweepMax * 10) {
            if(accelerating)
                progress += 50;
            else
                progress++;
        } else
            done = true;

        arcPaint.setColor(color);
        bounds.set(0, 0, (float) getWidth(), (float) getHeight());
        if(buffer == null) {
            buffer = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas c = new Canvas(buffer);
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // useCenter is true, so a pie wedge is drawn, starting at the top because -90 degrees
        // points up. progress / 10 uses integer division, giving whole degrees.
        c.drawArc(bounds, startAngle, progress / 10, true, arcPaint);
        // Punch out the middle to turn the filled arc into a ring
        c.drawCircle((getWidth() / 2), (getHeight() / 2), (getWidth() / 2) - dpToPx(8.0f, getResources()), clearPaint);
        canvas.drawBitmap(buffer, 0f, 0f, bitmapPaint);

        if (!done) {
            invalidate();
        }
    }

    private Paint createArcPaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(color);
        return p;
    }

    private RectF createBounds() {
        RectF rf = new RectF(0, 0, getWidth(), getHeight());
        return rf;
    }

    private Paint createClearPaint() {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(getResources().getColor(android.R.color.transparent));
        PorterDuffXfermode pdf = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        p.setXfermode(pdf);
        return p;
    }

    /**
     * reset clears accelerating, so a started run grows by a tenth of a degree per frame until
     * accelerate is called.
     */
    public void start() {
        reset();
        animating2 = true;
        invalidate();
    }
    public void accelerate() {
        accelerating = true;
    }

    /**
     * Stops drawing frames and restores the starting geometry without redrawing. clearPending
     * makes the next onDraw issue a one-time transparent fill before any frame is drawn.
     */
    public void reset() {
        animating2 = false;
        accelerating = false;
        clearPending = true;
        currentValue = 0F;
        lastValue = 0F;
        startValue = 0;
        sweepMax = 360;
        progress = 1;
        startAngle = -90;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(clearPending) {
            canvas.drawColor(Color.TRANSPARENT);
            clearPending = false;
        }
        if(animating2) {
            drawFrame(canvas);
        }


    }

    /**
     * Reads android:background first as a resource reference, then as an inline color, and
     * otherwise uses a default. Because setBackgroundColor is overridden, the result becomes the
     * ring color. The final 3dp minimum height replaces the 32dp one set earlier.
     */
    protected void setAttributes(AttributeSet attrs) {
        int height = dpToPx(32.0f, getResources());
        this.setMinimumHeight(height);
        int width = dpToPx(32.0f, getResources());
        this.setMinimumWidth(width);
        int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);

        if (resourceId != -1) {
            this.setBackgroundColor(getResources().getColor(resourceId));
        } else {
            int backgroundColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (backgroundColor != -1) {
                this.setBackgroundColor(backgroundColor);
            } else
                this.setBackgroundColor(Color.parseColor("#1E88E5"));
        }
        height = dpToPx(3.0f, this.getResources());
        this.setMinimumHeight(height);
    }

    @Override
    public void setBackgroundColor(int color) {

        // While enabled, the outgoing ring color is saved into enabledColor before it is replaced.
        // DisabledColorLayout.setEnabled calls this override, so enabling or disabling changes the
        // ring color rather than the background.
        super.setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
        if(isEnabled()) {
            enabledColor = this.color;
        }

        this.color = color;
    }

    /**
     * Unlike setBackgroundColor, this leaves enabledColor alone and requests a redraw.
     */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
}
