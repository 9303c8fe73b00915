/*
 * Frame layout that inflates a shared compatibility shell, then fills its content group with
 * whatever layout the compatibilityLayout XML attribute names, so each screen supplies its own
 * body.
 */
package com.nortafen.presentation.compatibility

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.nortafen.presentation.Layouts
import com.nortafen.presentation.PresentationStyleables
import com.nortafen.presentation.ViewIds

internal class CompatibilityView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs) {

    init {
        inflate(context, Layouts.view_compatibility, this)

        val styledAttrs = context.theme.obtainStyledAttributes(attrs,
                PresentationStyleables.CompatibilityView, 0, 0)

        try {
            // Defaults to 0 when the attribute is not set in XML.
            val layoutId = styledAttrs.getResourceId(
                    PresentationStyleables.CompatibilityView_compatibilityLayout, 0)

            val content = findViewById<View>(ViewIds.compatibilityContent) as ViewGroup
            inflate(context, layoutId, content)

        } finally {
            // Runs in finally so the attribute array is recycled even if inflation throws.
            styledAttrs.recycle()
        }
    }
}
