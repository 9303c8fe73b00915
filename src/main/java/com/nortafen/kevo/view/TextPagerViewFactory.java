/*
 * Supplies the children of a ViewSwitcher. Each makeView call builds a new TextView and styles it
 * with the UnikeyText appearance, using the context passed at construction.
 */
package com.nortafen.kevo.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nortafen.kevo.R;

/**
 * Internal ViewSwitcher block to create the view.
 */
class TextPagerViewFactory implements ViewSwitcher.ViewFactory {

    final TextPagerView pagerView;
    final Context context;

    TextPagerViewFactory(TextPagerView pagerView, Context context) {
        this.pagerView = pagerView;
        this.context = context;
    }

    public View makeView() {
        TextView tv = new TextView(context);
        tv.setTextAppearance(context, R.style.UnikeyText);
        return tv;
    }
}
