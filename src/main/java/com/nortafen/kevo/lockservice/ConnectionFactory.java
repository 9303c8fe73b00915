/*
 * Serves as the Bluetooth session's ChannelProvider: each getChannel call builds a fresh
 * LoggingLockConnection from the stored ServiceLocator, so callers never share a connection.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.bluetooth.session.ChannelProvider;
import com.nortafen.support.bluetooth.session.CharacteristicChannel;
import com.nortafen.support.crypto2.ServiceLocator;

public class ConnectionFactory implements ChannelProvider {

    ServiceLocator params;

    public ConnectionFactory(ServiceLocator params) {
        this.params = params;
    }

    /**
     * Also reached through getChannel; callers here get the connection typed as
     * LockConnectionHandle.
     */
    public LockConnectionHandle createConnection() {
        return new LoggingLockConnection(params);
    }

    @Override
    public CharacteristicChannel getChannel() {
        return createConnection();
    }
}
