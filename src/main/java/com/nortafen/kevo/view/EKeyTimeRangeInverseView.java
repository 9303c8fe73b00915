/*
 * The same time-range view, inflated from a different fixed layout. That layout must contain every
 * view id bindViews looks up.
 */
package com.nortafen.kevo.view;

import android.content.Context;
import android.util.AttributeSet;

public class EKeyTimeRangeInverseView extends EKeyTimeRangeView {

    public EKeyTimeRangeInverseView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 2130968651);

    }

}
