/*
 * Subscription hook used by observeConnection: on each subscribe it builds an EkeyExpiredRequest
 * from the two stored strings and sends it through SocketConnector with the owning repository's
 * context.
 */
package com.nortafen.kevo.locklist;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.nortafen.apiandroidclient.SocketConnector;
import com.nortafen.kevo.network.EkeyExpiredRequest;

class LockRequestSender implements Consumer<Disposable>
{

    final LockListRepositoryImpl owner;
    final String email;
    final String password;

    LockRequestSender(LockListRepositoryImpl owner, String email, String password)
    {
        this.owner = owner;
        this.email = email;
        this.password = password;
    }

    @Override
    public void accept(Disposable sub)
    {
        EkeyExpiredRequest request = new EkeyExpiredRequest(email, password, "");
        SocketConnector.executeRequest(owner.context, request);
    }
}
