package com.nortafen.support.session;

import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.RecordListCallback;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.Transport;
import com.nortafen.support.device.tlv.SettingsDecoder;
import com.nortafen.support.device.tlv.TlvMessage;
import com.nortafen.support.handshake.protocol.CertificateBuilder;
import com.nortafen.support.handshake.protocol.CertificateStatusChecker;
import com.nortafen.support.handshake.protocol.CertificateVerifier;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.state.StateCallback;

/**
 * The settings exchange. The device's first reply carries its settings under 0xb7, which are
 * published; then each queued settings block is written in its own message, and a message with no
 * block ends the exchange before the device's result.
 */
class CommandHandler
{

    private final EventBus callbackManager;
    private final DeviceInfo2 connectionInfo;
    private final CommandQueue commandQueue;
    private final Transport keyProvider;
    private final SecureDevice dataDelegate;
    private final CertificateBuilder certificateBuilder;
    private final CertificateVerifier certificateVerifier;

    private byte[] received;
    private byte[] pending;
    private TlvMessage receivedData;
    private byte[] nextCommand;

    CommandHandler(EventBus callbackManager, DeviceInfo2 connectionInfo, CommandQueue commandQueue,
                   Transport keyProvider, SecureDevice dataDelegate,
                   CertificateBuilder certificateBuilder, CertificateVerifier certificateVerifier)
    {
        this.callbackManager = callbackManager;
        this.connectionInfo = connectionInfo;
        this.commandQueue = commandQueue;
        this.keyProvider = keyProvider;
        this.dataDelegate = dataDelegate;
        this.certificateBuilder = certificateBuilder;
        this.certificateVerifier = certificateVerifier;
    }

    private byte[] pollCommand()
    {
        return commandQueue != null ? commandQueue.poll() : null;
    }

    /**
     * A verified message whose status is not handled by CertificateStatusChecker lets the
     * exchange go on; anything else ends it.
     */
    private boolean accept(StateCallback machine, TlvMessage message)
    {
        if (!certificateVerifier.verifyCertificate(message)
                || CertificateStatusChecker.dispatchStatusByte(connectionInfo, dataDelegate,
                callbackManager, message.getFlags()))
        {
            machine.finish();
            return false;
        }
        return true;
    }

    private void sendCommand(byte[] command)
    {
        TlvMessage certificate = certificateBuilder.buildCertificate();
        if (command != null)
        {
            certificate.setValue((byte) 0xb7, command);
        }
        certificateVerifier.signCertificate(certificate);
        keyProvider.send(certificate.serialize());
    }

    void storeReceived()
    {
        received = ByteUtils.concat(received, keyProvider.getLastReceived());
    }

    /**
     * Parses the stored packets and clears them, so the next message is stored from the start.
     */
    TlvMessage getReceivedData()
    {
        receivedData = new TlvMessage(received);
        received = null;
        return receivedData;
    }

    void onCommandFailed(StateCallback machine)
    {
        if (accept(machine, receivedData))
        {
            if (receivedData.getValue((byte) 0xb7) != null)
            {
                SettingsDecoder settings = new SettingsDecoder(receivedData.serialize());
                callbackManager.publish(RecordListCallback.class, settings.listSettings());
            }
            machine.closeState();
        }
    }

    void onSyncFailed(StateCallback machine)
    {
        sendCommand(pollCommand());
    }

    void appendPending(byte[] data)
    {
        pending = ByteUtils.concat(pending, data);
    }

    TlvMessage newCommandBuffer()
    {
        receivedData = new TlvMessage(pending);
        pending = null;
        return receivedData;
    }

    /**
     * Another queued block is written in the same state; with none left the closing message is
     * sent and the device's result awaited.
     */
    void onResult(StateCallback machine)
    {
        if (accept(machine, receivedData))
        {
            nextCommand = pollCommand();
            if (nextCommand != null)
            {
                machine.flushState();
            } else
            {
                machine.failState();
            }
        }
    }

    void onReady(StateCallback machine)
    {
        sendCommand(null);
    }

    void onRetry(StateCallback machine)
    {
        sendCommand(nextCommand);
    }
}
