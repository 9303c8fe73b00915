package com.nortafen.kevo.view;

import android.view.View;

import com.nortafen.kevo.R;

/**
 * Internal button listener for next/prev.
 */
class PagerButtonListener implements View.OnClickListener {

    final TextPagerView textPagerView;

    PagerButtonListener(TextPagerView textPagerView) {
        this.textPagerView = textPagerView;
    }

    /**
     * Clicks from views other than the left and right arrows are ignored; one listener serves both
     * buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftArrow:
                textPagerView.showPrevious();
                break;
            case R.id.rightArrow:
                textPagerView.showNext();
                break;
        }
    }
}
