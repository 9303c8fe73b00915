/*
 * Used as a doOnSubscribe hook: on every subscription it sends a RegisterGcmRequest through
 * SocketConnector with the owner's context, and the Disposable argument is ignored.
 */
package com.nortafen.kevo.locklist;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.RegisterGcmRequest;

class StartLoadConsumer implements Consumer<Disposable>
{

    final LockListRepositoryImpl owner;

    StartLoadConsumer(LockListRepositoryImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public void accept(Disposable disposable)
    {
        SocketConnector.executeRequest(owner.context, new RegisterGcmRequest());
    }
}
