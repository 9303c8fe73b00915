/*
 * Certificate keyed by UUID, with a validity window and device name and type; comparable, and
 * updatable from another instance.
 */
package com.nortafen.lockstore;

public interface Certificate extends Comparable<Certificate> {

  public void setUuid(String uuid);
  public void setValidTo(long ts);

  String getUuid();
  String getPublicCertificate();
  long getValidTo();
  long getValidFrom();

  public void update(Certificate certificate);

  public String getDeviceName();
  public String getDeviceType();
}
