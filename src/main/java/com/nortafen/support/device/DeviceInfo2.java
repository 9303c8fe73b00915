/*
 * Holds a device's identity, its status byte and several key, token and nonce byte arrays as plain
 * mutable fields. No setter checks its input, and no value depends on another.
 */
package com.nortafen.support.device;

import java.util.UUID;

public class DeviceInfo2 {

  /**
   * deviceId and name stay null until their setters run.
   */
  private UUID deviceId;
  private String name;

  /**
   * Returns 0 until setStatus is called, because the field keeps Java's default value.
   */
  public byte getStatus() {
    return status;
  }

  private byte status;

  /**
   * Each setter keeps the array reference it is given, so later changes to that array show through
   * the getters.
   */
  private byte[] firmwareKey;
  private byte[] ivSeed;
  private byte[] pairingKey;
  private byte[] macKey;
  private byte[] sessionToken;
  private byte[] nonce;
  private byte[] lastReceived;

  public UUID getDeviceId()
  {
    return deviceId;
  }

  public void setStatus(byte status) {
    this.status = status;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setDeviceId(UUID deviceId) {
    this.deviceId = deviceId;
  }

  public void setMacKey(byte[] macKey) {
    this.macKey = macKey;
  }

  public String getName() {
    return name;
  }

  public void setFirmwareKey(byte[] firmwareKey) {
    this.firmwareKey = firmwareKey;
  }

  public void setPairingKey(byte[] pairingKey) {
    this.pairingKey = pairingKey;
  }

  public byte[] getMacKey() {
    return macKey;
  }

  public void setSessionToken(byte[] sessionToken) {
    this.sessionToken = sessionToken;
  }

  public byte[] getFirmwareKey() {
    return firmwareKey;
  }

  public void setNonce(byte[] nonce) {
    this.nonce = nonce;
  }

  public byte[] getPairingKey() {
    return pairingKey;
  }

  public void setIvSeed(byte[] ivSeed) {
    this.ivSeed = ivSeed;
  }

  public byte[] getSessionToken() {
    return sessionToken;
  }

  public byte[] getNonce() {
    return nonce;
  }

  public void setLastReceived(byte[] lastReceived) {
    this.lastReceived = lastReceived;
  }

  public byte[] getIvSeed() {
    return ivSeed;
  }
}
