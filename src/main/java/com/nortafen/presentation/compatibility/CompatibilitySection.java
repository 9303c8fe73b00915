package com.nortafen.presentation.compatibility;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortafen.presentation.Layouts;
import com.nortafen.presentation.PresentationStyleables;
import com.nortafen.presentation.ViewIds;

/**
 * View showing a logo and a help icon. Clicks on the help icon are passed to the
 * listener set with {@link #setLogoClickListener(OnClickListener)}.
 * <br /><br />
 * The following XML attributes are supported:
 * <br /><br />
 * <table>
 * <tr>
 * <td><b>Attribute</b></td>
 * <td><b>Related Method(s)</b></td>
 * <td><b>Description</b>
 * <td><b>XML</b></td>
 * </tr>
 * <tr>
 * <td>logo</td>
 * <td>none</td>
 * <td>The icon to display at the top of the view.</td>
 * <td>{@code app:logo="@drawable/my_icon"}</td>
 * </tr>
 * </tbody>
 * </table>
 */
public final class CompatibilitySection extends LinearLayout implements View.OnClickListener{
    
    /* VIEWS */

    private ImageView logoView;
    private ImageView helpView;

    /* LISTENER */

    private OnClickListener logoClickListener;

    /**
     * Only this XML constructor exists, so the view must come from a layout with attributes.
     */
    public CompatibilitySection(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
        
        inflate(context, Layouts.view_compatibility_section, this);
        logoView = (ImageView) findViewById(ViewIds.logo);
        helpView = (ImageView) findViewById(ViewIds.help);
        // The inflated layout may lack the help or logo view, so both are null-checked before use.
        if (helpView != null) {
            helpView.setOnClickListener((OnClickListener) this);
        }
        setOrientation(LinearLayout.VERTICAL);
        // Runs after inflation so that logoView exists when the logo attribute is applied.
        applyStyleAttributes(context, attributeSet);
    }

    private void applyStyleAttributes(Context context, AttributeSet attributeSet) {
        TypedArray attrs = context.getTheme().obtainStyledAttributes(attributeSet, PresentationStyleables.CompatibilitySection, 0, 0);
        try {
            if(logoView != null){
                // An absent logo attribute gives a null drawable, which leaves the image empty.
                logoView.setImageDrawable(attrs.getDrawable(PresentationStyleables.CompatibilitySection_logo));
            }
        } finally {
            // The TypedArray must be recycled even if applying the drawable throws.
            attrs.recycle();
        }
    }

    public final OnClickListener getLogoClickListener() {
        return this.logoClickListener;
    }
    
    /**
     * Fired by helpView. The listener receives this section, not the help icon.
     */
    @Override
    public void onClick(View view) {
        OnClickListener listener = logoClickListener;
        if(listener != null) {
            listener.onClick((View) this);
        }

    }
    
    
    
    public final void setLogoClickListener(OnClickListener onClickListener) {
        this.logoClickListener = onClickListener;
    }

}
