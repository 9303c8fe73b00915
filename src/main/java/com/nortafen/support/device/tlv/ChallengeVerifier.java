/*
 * Computes and checks an authentication tag for TLV messages. The serialized message is XORed with
 * a MAC key over the key's length, then passed with the stored challenge to the provider's
 * HMAC-SHA256, and the result is kept under tag 34.
 */
package com.nortafen.support.device.tlv;

import com.nortafen.support.crypto2.CryptoProvider;
import java.util.Arrays;

/**
 * Handles the XOR encode and verification logic for TLV messages.
 */

public class ChallengeVerifier
{

  private CryptoProvider cipher;
  private byte[] challenge;

  public ChallengeVerifier(CryptoProvider cipher, byte[] nonce)
  {
    this.cipher = cipher;
    this.challenge = nonce;
  }

  private byte[] xorBytes(byte[] data, byte[] keys)
  {
    //xor data with keys; the length of keys sets how many bytes of data are changed.
    byte[] result = Arrays.copyOf(data, data.length);
    // data must be at least as long as keys, or indexing past its end throws; data
    // {0x0F,0xF0,0x55} with keys {0xFF} gives {0xF0,0xF0,0x55}.
    for (int i = 0; i < keys.length; i++)
    {
      result[i] = (byte) (result[i] ^ keys[i]);
    }
    return result;
  }

  private byte[] xorEncrypt(byte[] data, byte[] keys, byte[] nonce)
  {
    return cipher.hmacSha256(xorBytes(data, keys), nonce);
  }

  public boolean encodeAuth(TlvMessage tlv, byte[] mac)
  {
    boolean result = false;

    if (mac != null && challenge != null)
    {
      // The tag covers every entry now in the message, while verifyAuth drops tags 33 and 34
      // before hashing.
      byte[] data = tlv.serialize();
      byte[] encoded = xorEncrypt(data, mac, challenge);

      if (encoded != null)
      {
        tlv.setValue((byte) 34, encoded);
        result = true;
      }
    }
    return result;
  }

  public boolean verifyAuth(TlvMessage tlv, byte[] mac)
  {
    boolean result = false;

    if (mac != null && challenge != null)
    {
      byte[] received = tlv.getValue((byte) 34);
      // The bytes are decoded into a separate message so that removing tags leaves the caller's
      // tlv unchanged.
      byte[] data = tlv.serialize();
      byte[] data2 = new byte[data.length];
      System.arraycopy(data, 0, data2, 0, data.length);
      TlvMessage tlv2 = new TlvMessage(data2);
      tlv2.removeValue((byte) 34);
      tlv2.removeValue((byte) 33);
      //Tags 34 and 33 are left out of the computed value.
      byte[] encoded = xorEncrypt(tlv2.serialize(), mac, challenge);

      // A missing tag 34 makes verification fail.
      if (received != null && Arrays.equals(encoded, received))
      {
        result = true;
      }
    }
    return result;
  }

}
