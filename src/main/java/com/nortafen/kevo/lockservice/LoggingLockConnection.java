/*
 * Extends DeviceConnection so that connect and disconnect each log a line before the inherited
 * behaviour runs; getReceived only delegates. ConnectionFactory creates one for each getChannel
 * call.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.analytics.Logger;
import com.nortafen.support.crypto2.ServiceLocator;
import com.nortafen.support.device.DeviceConnection;

public class LoggingLockConnection extends DeviceConnection implements LockConnectionHandle {

    public LoggingLockConnection(ServiceLocator params) {
        super(params);
    }

    @Override
    public void connect() {
        // Logged before super.connect, so the line appears even if the connection attempt then
        // throws.
        Logger.logError("Connected");
        super.connect();
    }

    @Override
    public void disconnect() {
        Logger.logError("Disconnected");
        super.disconnect();
    }

    @Override
    public byte[] getReceived() {
        return super.getReceived();
    }

}
