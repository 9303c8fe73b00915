/*
 * Shows one feature's status as an icon on a group of checklist items. The constructor loads three
 * drawables from resources once, and showAvailable, showUnavailable and showUnknown each set one
 * of them on all non-null items.
 */
package com.nortafen.presentation.compatibility;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nortafen.presentation.Drawables;

public final class CompatibilityFeatureView {

    private final CompatibilityChecklistItem[] items;
    private final Drawable checkDrawable;
    private final Drawable clearDrawable;
    private final Drawable helpDrawable;

    /**
     * Kotlin checks reject a null context or array, while an empty array or null entries are
     * tolerated by applyDrawable.
     */
    public CompatibilityFeatureView(Context context, CompatibilityChecklistItem... androidViews) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(androidViews, "androidViews");
        this.items = androidViews;
        Drawable checkDrawable = context.getDrawable(Drawables.ic_check_green_24dp);
        // Each check throws if getDrawable returned null, so a missing resource fails here at
        // construction.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(checkDrawable, "context.getDrawable(R.dr\u2026able.ic_check_green_24dp)");
        this.checkDrawable = checkDrawable;
        Drawable clearDrawable = context.getDrawable(Drawables.ic_clear_red_24dp);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(clearDrawable, "context.getDrawable(R.drawable.ic_clear_red_24dp)");
        this.clearDrawable = clearDrawable;
        Drawable helpDrawable = context.getDrawable(Drawables.ic_help_outline_yellow_24dp);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(helpDrawable, "context.getDrawable(\n   \u2026help_outline_yellow_24dp)");
        this.helpDrawable = helpDrawable;
    }

    /**
     * The last show call wins, because each one overwrites the drawable on every item.
     */
    private final void applyDrawable(Drawable drawable) {
        for (CompatibilityChecklistItem compatibilityChecklistItem : this.items) {
            if (compatibilityChecklistItem != null) {
                compatibilityChecklistItem.setImageDrawable(drawable);
            }
        }
    }

    public final void showUnavailable() {
        applyDrawable(this.clearDrawable);
    }

    public final void showAvailable() {
        applyDrawable(this.checkDrawable);
    }

    public final void showUnknown() {
        applyDrawable(this.helpDrawable);
    }
}
