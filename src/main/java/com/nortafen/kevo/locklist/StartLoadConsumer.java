package com.nortafen.kevo.locklist;

import b.b.b.b_2;
import b.b.d.e;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.RegisterGcmRequest;

/**
 * Side effect only: the disposable it receives is never touched.
 */
class StartLoadConsumer implements e<b_2>
{

    final LockListRepositoryImpl owner;

    StartLoadConsumer(LockListRepositoryImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(b_2 disposable)
    {
        // Sends a RegisterGcmRequest every time this consumer is invoked.
        SocketConnector.executeRequest(owner.context, new RegisterGcmRequest());
    }
}
