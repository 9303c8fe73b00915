/*
 * Draws a drawable that, after reset, is revealed from the bottom up and then stays fully drawn.
 * Each draw renders the drawable into an offscreen bitmap, clears the area above a bottom strip
 * offset / 20 pixels tall, copies the result to the canvas and schedules the next draw. offset
 * grows by 1 per frame, or by 140 in fast mode. It starts at Integer.MAX_VALUE, so before any
 * reset the drawable appears whole.
 */
package com.nortafen.kevo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nortafen.analytics.Logger;

public class ProgressImage extends DisabledColorLayout {

    public ProgressImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
        clipRect = new Rect();
        bitmapPaint = new Paint();
        clearPaint = createClearPaint();

    }

    boolean fastMode = false;
    private Rect clipRect = null;
    private Paint bitmapPaint = null;
    private Drawable drawable;
    private Paint clearPaint = null;
    private Bitmap buffer = null;

    int offset  = Integer.MAX_VALUE;

    private void drawFrame(Canvas canvas) {
        if(buffer == null) {
            buffer = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas c = new Canvas(buffer);
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Without a drawable, each draw logs an error and copies nothing to the canvas.
        if(drawable == null ) {
            Logger.logError("Drawable was not set");
            return;
        }
        Drawable d = drawable.mutate();

        if(offset <= 0) {
            canvas.drawColor(Color.TRANSPARENT);
        }

        // Reveal the drawable from the bottom up by clearing the part above the offset
        if(offset / 20 < canvas.getHeight()) {
            d.setBounds(c.getClipBounds());
            Rect r = canvas.getClipBounds();
            // The cleared rectangle runs from the top to offset / 20 pixels above the bottom; for
            // example, offset 1000 leaves the lowest 50px visible.
            clipRect.set(r.left, r.top, r.right, r.bottom - offset/20);
            d.draw(c);
            c.drawRect(clipRect, clearPaint);
            canvas.drawBitmap(buffer, 0f, 0f, bitmapPaint);


            // On a 200px-tall canvas the reveal ends once offset reaches 4000: that takes 4000
            // frames at the slow rate, or 29 fast steps of 140 that uncover 7px each.
            if(fastMode)
                offset += 140;
            else
                offset++;
            invalidate();
        } else {
            // Once the reveal is complete, the whole drawable is drawn and no further redraws are
            // requested.
            d.setBounds(c.getClipBounds());
            d.draw(c);
            canvas.drawBitmap(buffer, 0f, 0f, bitmapPaint);
        }
    }

    private Paint createClearPaint() {
        Paint paint = new Paint(0);
        paint.setAntiAlias(true);
        PorterDuffXfermode pdf = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(pdf);
        return paint;
    }

    /**
     * offset 0 makes the first frames reveal nothing, and it also triggers the transparent fill in
     * drawFrame.
     */
    public void reset() {
        offset = 0;
        fastMode = false;
        invalidate();
    }
    /**
     * Can be called mid-reveal to finish faster; reset turns fast mode back off.
     */
    public void enableFastMode() {
        fastMode = true;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(canvas);

  }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are recorded first; super.onMeasure then measures the children and sets
        // the final measured size.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                View.MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    /**
     * Uses a transparent background when android:background is absent. enabledColor is not set in
     * this class, so setEnabled(true) yields background 0, which is transparent. The 3dp minimum
     * height at the end replaces the 32dp one.
     */
    protected void setAttributes(AttributeSet attrs) {
        int height = ProgressBarCircularDeterminate.dpToPx(32.0f, getResources());
        setMinimumHeight(height);
        int width = ProgressBarCircularDeterminate.dpToPx(32.0f, getResources());
        setMinimumWidth(width);
        int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);

        if (resourceId != -1) {
            setBackgroundColor(getResources().getColor(resourceId));
        } else {
            int backgroundColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (backgroundColor != -1) {
                setBackgroundColor(backgroundColor);
            } else
                setBackgroundColor(Color.TRANSPARENT);
        }


        height = ProgressBarCircularDeterminate.dpToPx(3.0f, getResources());
        setMinimumHeight(height);
    }


    /**
     * No redraw is requested here; the new drawable appears on the next draw.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;

    }

}
