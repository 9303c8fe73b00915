/*
 * Consumer on an Ekey's change stream. For each emitted Ekey it builds the send description with
 * SendEkeyController.describeSend and shows it as the view's status text.
 */
package com.nortafen.kevo.sendekey.send;

import com.nortafen.kevo.sendekey.model.Ekey;

class DescriptionUpdater implements io.reactivex.functions.Consumer<Ekey>
{
    final SendEkeyController controller;
    final SendEkeyFragmentView view;

    DescriptionUpdater(SendEkeyController controller, SendEkeyFragmentView view)
    {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void accept(Ekey ekey)
    {
        String description = controller.describeSend(ekey);
        view.setStatusText(description);
    }
}
