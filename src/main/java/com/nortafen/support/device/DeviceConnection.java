/*
 * Runs a device session by taking the device, crypto provider and event bus from a service locator
 * and building two controllers around them that share one Receiver. Each incoming payload is
 * recorded in that receiver first and then passed on as a call to the link controller or to the
 * command queue. connect and disconnect also publish StoppedCallback and FinishedCallback on the
 * event bus.
 */
package com.nortafen.support.device;

import com.nortafen.support.callback.EventBus;
import com.nortafen.support.callback.FinishedCallback;
import com.nortafen.support.callback.StoppedCallback;
import com.nortafen.support.crypto2.CryptoProvider;
import com.nortafen.support.crypto2.SecureDevice;
import com.nortafen.support.crypto2.ServiceLocator;
import com.nortafen.support.keytype.KeyType;
import com.nortafen.support.keytype.KeyTypeMaster;
import com.nortafen.support.keytype.KeyTypeStandard;
import com.nortafen.support.session.DeviceProtocol;
import com.nortafen.support.session.SessionHandler;
import com.nortafen.support.logging.ByteUtils;
import com.nortafen.support.logging.Logger;
import com.nortafen.support.state.DeviceController;
import com.nortafen.support.state.SessionController;
import com.nortafen.support.state.StateMachine;

public class DeviceConnection
{

  protected EventBus eventBus;
  protected SecureDevice frame;
  protected DeviceController bleLink;
  private StateMachine commandQueue;
  protected Receiver receiver;
  private CryptoProvider cipher;

  public DeviceConnection(ServiceLocator loader)
  {
    frame = loader.getDevice();
    cipher = loader.getCrypto();
    eventBus = loader.getEventBus();
    receiver = new Receiver();

    // Both controllers get the same receiver instance, so bytes recorded by any receive method
    // here are visible to both.
    bleLink = new SessionController(new DeviceProtocol(frame, cipher, receiver, eventBus));
    commandQueue = new StateMachine(new SessionHandler(frame, cipher, receiver, eventBus));
  }

  public void connect()
  {
    KeyType keyType = frame.getKeyType();
    Logger.verbose("Connecting to device with interaction state: " + ByteUtils.unsignedToString(keyType.getCode()));
    // Standard keys pause the link and master keys resume it; any other key type does neither
    // before stop is called.
    if(keyType instanceof KeyTypeStandard)
    {
      bleLink.pause();
    }
    else if(keyType instanceof KeyTypeMaster)
    {
      bleLink.resume();
    }
    bleLink.stop();

    // The queue is started and StoppedCallback is published only after the link has been stopped.
    commandQueue.startNext();
    eventBus.publish(StoppedCallback.class, null);
  }

  public void receiveChunk(byte[] payload)
  {
    receiver.receive(payload);
    bleLink.setLevel(0);
  }

  public void disconnect()
  {
    Logger.verbose("Disconnecting from device");
    bleLink.finish();
    commandQueue.finish();
    eventBus.publish(FinishedCallback.class, null);
  }

  /**
   * Returns the bytes last passed to the receiver's send, not the payloads given to the receive
   * methods here.
   */
  public byte[] getReceived()
  {
    return receiver.getLastSent();
  }

  public void receiveStatus(byte[] payload)
  {
    receiver.receive(payload);
    bleLink.setWindow(0, 0);
  }

  public void receiveCommand(byte[] payload)
  {
    receiver.receive(payload);
    commandQueue.stopNext();
  }

  public void pollStatus()
  {
    bleLink.setPriority(0);
  }

  public void requestCounter()
  {
    bleLink.setRange(0, 0);
  }

  public void processQueue() {
    commandQueue.resumeNext();
  }
}
