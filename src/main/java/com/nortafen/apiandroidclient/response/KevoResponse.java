/*
 * Carries a success flag, status and sub-status codes, and a typed payload. Each setter returns
 * this, so calls chain, as in setSuccess(true).setPayload(p).
 */
package com.nortafen.apiandroidclient.response;

public class KevoResponse<T>
{
  /**
   * These defaults make an untouched response read as failed, with both codes 0 and a null
   * payload.
   */
  private boolean mSuccess = false;
  private int mSubStatusCode;
  private int mStatusCode;
  private T mPayload = null;

  public KevoResponse<T> setStatusCode(int code)
  {
    this.mStatusCode = code;
    return this;
  }

  public KevoResponse<T> setPayload(T payload)
  {
    this.mPayload = payload;
    return this;
  }

  public KevoResponse<T> setSuccess(boolean success)
  {
    this.mSuccess = success;
    return this;
  }

  public boolean isSuccess()
  {
    return mSuccess;
  }

  public KevoResponse<T> setSubStatusCode(int code)
  {
    this.mSubStatusCode = code;
    return this;
  }

  public T getPayload()
  {
    return mPayload;
  }

  public int getStatusCode()
  {
    return mStatusCode;
  }

  public int getSubStatusCode()
  {
    return mSubStatusCode;
  }

  @Override
  public String toString()
  {
    // Uses the payload's own toString, printing null when none is set.
    return "KevoResponse{" +
           "mSuccess=" + mSuccess +
           ", mSubStatusCode=" + mSubStatusCode +
           ", mStatusCode=" + mStatusCode +
           ", mPayload=" + mPayload +
           '}';
  }
}
