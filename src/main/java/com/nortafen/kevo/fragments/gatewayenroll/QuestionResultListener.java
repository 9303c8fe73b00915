/*
 * Maps the question list's boolean outcome onto the fragment: true dispatches a save with no data,
 * and false ends the flow through notifyDone without saving.
 */
package com.nortafen.kevo.fragments.gatewayenroll;

import com.nortafen.kevo.view.ResultHandler;

class QuestionResultListener implements ResultHandler {
    final GatewayQuestionListFragment fragment;

    QuestionResultListener(GatewayQuestionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            fragment.dispatchSave(null);
        } else {
            fragment.notifyDone();
        }
    }
}
