/*
 * Click handler that steps the question list back by calling its showPrevious.
 */
package com.nortafen.kevo.view;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {

    final QuestionListLayout layout;

    PreviousClickListener(QuestionListLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.showPrevious();
    }
}
