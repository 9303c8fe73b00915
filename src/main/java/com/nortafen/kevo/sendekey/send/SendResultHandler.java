/*
 * Consumer of send-status action strings. On any result it clears the waiting state, then shows
 * success for ROUTE_PATH or failure for ROUTE_NAME.
 */
package com.nortafen.kevo.sendekey.send;

import com.nortafen.kevo.network.SendEkeyRequest;

class SendResultHandler implements io.reactivex.functions.Consumer<String>
{
    final SendEkeyController controller;
    final SendEkeyFragmentView view;

    SendResultHandler(SendEkeyController controller, SendEkeyFragmentView view)
    {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void accept(String result)
    {
        // Runs before the action is checked, so even an unmatched string hides the progress dialog
        // and re-enables sending.
        view.dismissProgress();
        view.setSendEnabled(true);

        if (result.equals(SendEkeyRequest.ROUTE_PATH))
        {
            view.showSuccess();
        }
        else if (result.equals(SendEkeyRequest.ROUTE_NAME))
        {
            view.showFailure();
        }
    }
}
