package com.nortafen.kevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortafen.kevo.R;

/**
 * Compound View that inflates and holds a brand logo image.
 */
public class BrandView extends LinearLayout {

    private ImageView logoView;

    /**
     * Without attributes only the layout is inflated; the logo and tint stay as the layout defines
     * them.
     */
    public BrandView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public BrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
        applyAttributes(context, attrs);
    }

    public BrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
        applyAttributes(context, attrs);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, inflate returns this view, so the lookup below searches
        // this BrandView's children.
        View rootView = inflater.inflate(2130968760, this, true);

        logoView = (ImageView) rootView.findViewById(R.id.widget_brand_logo);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BrandView);
        // When no attributes are set, the layout's logo is left untouched. Every exit path must
        // recycle the array.
        if (array.getIndexCount() == 0) {
            array.recycle();
            return;
        }

        int drawable = array.getResourceId(0, -1);
        if (drawable != -1) {
            setLogoDrawable(drawable);
        }

        // -1 means "not set" here. A tint of -1 (0xFFFFFFFF, opaque white) given in XML is
        // therefore not applied.
        int color = array.getColor(1, -1);
        if (color != -1) {
            setLogoTintColor(color);
        }

        array.recycle();
    }


    /**
     * Replaces the current branded image with the given drawable resource.
     *
     * @param drawable The drawable resource to use instead of the current brand.
     */
    public void setLogoDrawable(int drawable) {
        logoView.setImageResource(drawable);
    }

    /**
     * Applies the given color as a color filter on the brand image.
     *
     * @param color A color value in the form 0xAARRGGBB. Do not pass a resource ID.
     */
    public void setLogoTintColor(int color) {
        logoView.setColorFilter(color);
    }

}
