/*
 * Click handler that advances the question list by calling its showNext.
 */
package com.nortafen.kevo.view;

import android.view.View;

class NextClickListener implements View.OnClickListener {

    final QuestionListLayout layout;

    NextClickListener(QuestionListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.showNext();
    }
}
