package com.nortafen.support.session;

import com.nortafen.support.callback.ConfigCallback;
import com.nortafen.support.callback.CountCallback;
import com.nortafen.support.callback.DeviceMessageCallback;
import com.nortafen.support.callback.ErrorCallback;
import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.KeyPayloadCallback;
import com.nortafen.support.callback.ResultCallback;
import com.nortafen.support.callback.event.CodeEvent;
import com.nortafen.support.callback.event.ConfigEvent;
import com.nortafen.support.callback.event.CountEvent;
import com.nortafen.support.callback.event.KeyPayloadEvent;
import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.device.ChunkReader;
import com.nortafen.support.device.DeviceInfo2;
import com.nortafen.support.device.HardwareInfo;
import com.nortafen.support.device.Transport;
import com.nortafen.support.device.tlv.TlvMessage;
import com.nortafen.support.error.KeyNotFoundException;
import com.nortafen.support.handshake.protocol.CertificateBuilder;
import com.nortafen.support.handshake.protocol.CertificateExchanger;
import com.nortafen.support.handshake.protocol.CertificateStatusChecker;
import com.nortafen.support.handshake.protocol.CertificateVerifier;
import com.nortafen.support.handshake.protocol.DeviceCertificateHandler;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.logging.DescribableWrapper;
import com.nortafen.support.logging.Logger;
import com.nortafen.support.state.StateCallback;
import com.nortafen.support.state.TrackEventListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Receives each protocol step from the state machine and hands it to the helper that owns that
 * step. The helpers share one DeviceInfo2, one builder and one verifier, so keys stored by one are
 * seen by all.
 */
public class SessionHandler implements TrackEventListener
{

    private final CommandHandler            deviceCertificates;
    private final CertificateExchanger      certificateExchanger;
    private final DeviceCertificateHandler  deviceCertificateHandler;
    private       Transport                 keyProvider;
    private       EventBus                  callbackManager;
    private       SecureDevice              dataDelegate;
    private       CryptoProvider            cryptoDelegate;
    private       CertificateVerifier       certificateVerifier;
    private       CertificateBuilder        certificateBuilder;

    private       TlvMessage                 resultCertificate;
    private       TlvMessage                 upgradeCertificate;

    private final DeviceInfo2                connectionInfo;

    /**
     * Buffers the received packets of the current firmware or result message until it is parsed.
     * It is set to null after each successful send or result.
     */
    private byte[] pendingCertificate;
    /**
     * Created on first use by getDataBuilder and set to null in onAppendCertificate, so chunk
     * reading starts over for each new exchange.
     */
    private ChunkReader dataBuilder;

    private void sendCertificateResponse()
    {
        HardwareInfo hardwareInfo = buildCertificate();
        callbackManager.publish(ResultCallback.class, hardwareInfo);
    }

    // appends the last received packet to the buffered data
    private byte[] appendLastReceived(byte[] data)
    {
        // The transport's most recent packet is appended after the data already buffered.
        return ByteUtils.concat(data, keyProvider.getLastReceived());
    }

    /**
     * Requires resultCertificate to hold tag 0xa5. The key field is the firmware key followed by
     * the pairing key, Base64 encoded.
     */
    private void sendSessionInfo()
    {
        byte[] ivSeed = connectionInfo.getIvSeed();
        byte[] appCertificate = resultCertificate.getValue((byte) 0xa5);
        String certData = ByteUtils.toBase64(dataDelegate.getCertificate());
        String ivSeedData = ByteUtils.toBase64(ivSeed);
        String certificateData = ByteUtils.toBase64(appCertificate);
        String keyData = ByteUtils.toBase64(ByteUtils.concat(connectionInfo.getFirmwareKey(), connectionInfo.getPairingKey()));

        KeyPayloadEvent keyPayloadEvent = new KeyPayloadEvent(connectionInfo.getDeviceId(),
            connectionInfo.getName(), certData, ivSeedData, certificateData, keyData);

        callbackManager.publish(KeyPayloadCallback.class, keyPayloadEvent);
    }

    /**
     * Every outgoing message carries the pairing key under 0x17, and replies are verified against
     * it. Call this before building a message, and before anything reads the pairing key for that
     * step.
     */
    private void refreshNonce()
    {
        byte[] nonce = cryptoDelegate.randomBytes(32);
        connectionInfo.setPairingKey(nonce);
    }

    private ChunkReader getDataBuilder()
    {
        if (dataBuilder == null)
        {
            dataBuilder = new ChunkReader(dataDelegate);
        }
        return dataBuilder;
    }

    /**
     * Requires tags 0xb5, 0xb4 and 0xbc in resultCertificate. A missing or empty 0xb5 or 0xb4
     * value fails on the [0] index.
     */
    private HardwareInfo buildCertificate()
    {
        byte seqNum = resultCertificate.getValue((byte) 0xb5)[0];
        byte powerLevel = resultCertificate.getValue((byte) 0xb4)[0];
        int mechPosition = ByteUtils.toInt(resultCertificate.getValue((byte) 0xbc));
        return new HardwareInfo(connectionInfo.getDeviceId().toString(), connectionInfo.getName(),
            mechPosition, (int) seqNum, (int) powerLevel);
    }

    public SessionHandler(SecureDevice dataProvider, CryptoProvider cryptoDelegate, Transport
            keyProvider, EventBus callbackManager)
    {

        this.dataDelegate = dataProvider;
        this.cryptoDelegate = cryptoDelegate;
        this.keyProvider = keyProvider;
        this.callbackManager = callbackManager;
        // Must exist before the builder and verifier, which keep a reference to it.
        connectionInfo = new DeviceInfo2();

        certificateBuilder = new CertificateBuilder(dataDelegate.getDeviceId(), connectionInfo);
        certificateVerifier = new CertificateVerifier(connectionInfo, cryptoDelegate);
        CommandQueue commandQueue = dataProvider.getState();
        deviceCertificates = new CommandHandler(callbackManager, connectionInfo, commandQueue,
            keyProvider, dataProvider, certificateBuilder, certificateVerifier);
        certificateExchanger = new CertificateExchanger(callbackManager, keyProvider, cryptoDelegate,
            dataProvider, connectionInfo, certificateBuilder, certificateVerifier);
        deviceCertificateHandler = new DeviceCertificateHandler(keyProvider, dataDelegate,
            callbackManager, connectionInfo, certificateBuilder, certificateVerifier);
    }

    @Override
    public void onDisconnect(StateCallback machine)
    {
        Logger.verbose("disconnect() called with: machine = [" + machine + "]");
    }

    @Override
    public void onConnect(StateCallback machine)
    {
        Logger.verbose("onConnect() called with: machine = [" + machine + "]");
    }

    @Override
    public void onAppendCertificate(StateCallback machine)
    {
        // Forces a new ChunkReader, so a later firmware transfer starts from its own offset rather
        // than a previous one.
        dataBuilder = null;
        certificateExchanger.appendCertificate(machine);
    }

    @Override
    public void onProcessCertificate(StateCallback machine)
    {
        // The new pairing key is read by processCertificate into the key material, so it must be
        // refreshed first.
        refreshNonce();
        certificateExchanger.processCertificate(machine);
    }

    @Override
    public void onHandleCertificateState(StateCallback machine)
    {
        certificateExchanger.handleCertificateState(machine);
    }

    @Override
    public void onAppendDeviceCertificate(StateCallback machine)
    {
        deviceCertificateHandler.appendCertificate(machine);
    }

    @Override
    public void onProcessDeviceCertificate(StateCallback machine)
    {
        deviceCertificateHandler.processCertificate(machine);
    }

    @Override
    public void onResendCertificateResult(StateCallback machine)
    {
        refreshNonce();
        deviceCertificateHandler.resendCertificateResult(machine);
    }

    @Override
    public void onAppendResponse(StateCallback machine)
    {
        deviceCertificateHandler.appendResponse(machine);
    }

    @Override
    public void onProcessResponse(StateCallback machine)
    {

        deviceCertificateHandler.processResponse(machine);
    }

    @Override
    public void onSendCertificateResult(StateCallback machine)
    {
        refreshNonce();
        deviceCertificateHandler.sendCertificateResult(machine);
    }

    @Override
    public void onSendEncodedCertificate(StateCallback machine)
    {
        refreshNonce();
        deviceCertificateHandler.sendEncodedCertificate(machine);
    }

    @Override
    public void onWriteDsqCertificate(StateCallback machine)
    {
        Logger.verbose("writeDSQCertificate() called with: machine = [" + machine + "]");
        deviceCertificates.storeReceived();
    }

    @Override
    public void onProcessDsqCertificate(StateCallback machine)
    {
        Logger.verbose("processDSQCertificate() called with: machine = [" + machine + "]");
        TlvMessage deviceCertificate = deviceCertificates.getReceivedData();
        byte[] firmwareKey = deviceCertificate.getValue((byte) 0x17);
        connectionInfo.setFirmwareKey(firmwareKey);
        deviceCertificates.onCommandFailed(machine);
    }

    @Override
    public void onReadDsqCertificate(StateCallback machine)
    {
        Logger.verbose("readDSQCertificate() called with: machine = [" + machine + "]");
        refreshNonce();
        deviceCertificates.onSyncFailed(machine);
    }

    @Override
    public void onWriteDswCertificate(StateCallback machine)
    {
        Logger.verbose("writeDSWCertificate() called with: machine = [" + machine + "]");
        deviceCertificates.appendPending(keyProvider.getLastReceived());
    }

    @Override
    public void onProcessDswCertificate(StateCallback machine)
    {
        Logger.verbose("processDSWCertificate() called with: machine = [" + machine + "]");
        TlvMessage deviceCertificate = deviceCertificates.newCommandBuffer();
        byte[] firmwareKey = deviceCertificate.getValue((byte) 0x17);
        connectionInfo.setFirmwareKey(firmwareKey);
        deviceCertificates.onResult(machine);
    }

    @Override
    public void onReadDswCertificate(StateCallback machine)
    {
        Logger.verbose("readDSWCertificate() called with: machine = [" + machine + "]");
        refreshNonce();
        deviceCertificates.onReady(machine);
    }

    @Override
    public void onReadDsrCertificate(StateCallback machine)
    {
        Logger.verbose("readDSRCertificate() called with: machine = [" + machine + "]");
        refreshNonce();
        deviceCertificates.onRetry(machine);
    }

    @Override
    public void onEncryptPayload(StateCallback machine)
    {
        // Runs once per received packet and grows the buffer until onFirmwareUpgrade parses it.
        pendingCertificate = appendLastReceived(pendingCertificate);
    }

    @Override
    public void onFirmwareUpgrade(StateCallback machine)
    {
        upgradeCertificate = new TlvMessage(pendingCertificate);
        // A message that fails verification ends the session and is not acted on.
        boolean verified = certificateVerifier.verifyCertificate(upgradeCertificate);
        if (!verified)
        {
            machine.finish();
            return;
        }

        byte status = upgradeCertificate.getFlags();
        boolean statusHandled = CertificateStatusChecker.dispatchStatusByte(connectionInfo,
            dataDelegate, callbackManager, status);
        if (statusHandled)
        {
            machine.finish();
        } else if(status == 0x02)
        {
            byte[] offset = upgradeCertificate.getValue((byte)0x9b);
            // The offset is four little-endian bytes. For example, {0x10, 0x00, 0x00, 0x00} gives
            // 16. Fewer than four bytes throws BufferUnderflowException, and a missing tag throws
            // NullPointerException from wrap.
            int intoffset = ByteBuffer.wrap(offset).order(ByteOrder.LITTLE_ENDIAN).getInt();
            getDataBuilder().setOffset(intoffset);
            machine.nextChunk();
        } else
        {
            machine.complete();
            Logger.error("Firmware Upgrade Complete");
        }
    }

    @Override
    public void onSendCertificate(StateCallback machine)
    {
        refreshNonce();
        TlvMessage certificate = certificateBuilder.buildCertificate();
        // readChunk runs before getProgress further down, so the reported count includes this
        // chunk.
        certificate.setValue((byte) 0x9c, getDataBuilder().readChunk());
        byte[] key = null;
        try
        {
            key = dataDelegate.loadKey(connectionInfo.getDeviceId());
        } catch(KeyNotFoundException e)
        {
            e.printStackTrace();
        }

        // Without a stored key for the device, the error code -3 is published and a disconnect
        // message with status 0 is sent instead of the chunk.
        if(key == null)
        {
            CodeEvent codeEvent = new CodeEvent(-3);
            callbackManager.publish(ErrorCallback.class, codeEvent);
            TlvMessage disconnect = certificateBuilder.buildDisconnectCertificate();
            Logger.logDescribable(new DescribableWrapper(disconnect));
            byte[] response = disconnect.serialize();
            keyProvider.send(response);
        } else
        {
            CountEvent count = new CountEvent(getDataBuilder().getProgress());
            // Reparses the buffered message, so pendingCertificate must still hold the last
            // received firmware message here.
            upgradeCertificate = new TlvMessage(pendingCertificate);
            // The peer's 0x17 value is the key used by signCertificate, so it must be set before
            // signing.
            connectionInfo.setFirmwareKey(upgradeCertificate.getValue((byte) 0x17));
            // Set after buildCertificate, replacing the status it wrote under 0xb0.
            certificate.setByte((byte) 0xb0, (byte) 0x9b);
            certificateVerifier.signCertificate(certificate);

            callbackManager.publish(CountCallback.class, count);

            byte[] response = certificate.serialize();
            keyProvider.send(response);
            // Cleared after sending, so the next packets are buffered as a new message.
            pendingCertificate = null;
        }
    }

    @Override
    public void onEncryptResult(StateCallback machine)
    {
        pendingCertificate = appendLastReceived(pendingCertificate);
    }

    @Override
    public void onProcessResultCertificate(StateCallback machine)
    {
        Logger.verbose("Process result certificate");
        resultCertificate = new TlvMessage(pendingCertificate);
        boolean isValid = certificateVerifier.verifyCertificate(resultCertificate);
        if (!isValid)
        {
            machine.finish();
            return;
        }
        byte status = resultCertificate.getFlags();
        boolean statusHandled = CertificateStatusChecker.dispatchStatusByte(connectionInfo,
            dataDelegate, callbackManager, status);
        if (statusHandled)
        {
            machine.finish();
        } else
        {
            // version bytes are stored least significant first
            byte[] version = resultCertificate.getValue((byte) 0x50);
            if (version != null && version.length > 2)
            {
                String versionStr = ByteUtils.unsignedToString(version[2]) + "." + ByteUtils
                    .unsignedToString(version[1]) + "." + ByteUtils.unsignedToString(version[0]);
                connectionInfo.setName(versionStr);
            }
            // Statuses other than these publish nothing here but still finish the machine.
            switch (connectionInfo.getStatus())
            {
                case 0x10:
                case 0x13:
                case 0x14:
                    sendCertificateResponse();
                    break;
                case 0x12:
                    HardwareInfo hardwareInfo = buildCertificate();
                    callbackManager.publish(DeviceMessageCallback.class, hardwareInfo);
                    break;
                case 0x15:
                    byte[] appCertificate = resultCertificate.getValue((byte) 0xa5);
                    if (appCertificate != null)
                    {
                        sendSessionInfo();
                    }
                    break;
            }
            // A ChunkReader exists only if a firmware chunk was read since the last
            // onAppendCertificate, so this event follows a firmware transfer.
            if (dataBuilder != null)
            {
                ConfigEvent configEvent = new ConfigEvent(connectionInfo.toString(),
                    connectionInfo.getName(),
                    dataDelegate.getDeviceName(connectionInfo.getDeviceId()));
                callbackManager.publish(ConfigCallback.class, configEvent);
            }
            // Cleared before finishing, so a later result message is not appended to this one.
            pendingCertificate = null;
            machine.finish();
        }
    }

}
