package com.nortafen.support.device.tlv;

import com.nortafen.support.codec.records.TlvDecoder;
import com.nortafen.support.codec.records.TlvEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class TlvStore
{

  /**
   * LinkedHashMap keeps insertion order, so serialize writes tags in the order they were first
   * set. Resetting a tag keeps its place.
   */
  protected Map<Byte, byte[]> entries = new LinkedHashMap<>();
  protected TlvEncoder encoder = new TlvEncoder();
  protected TlvDecoder decoder = new TlvDecoder();

  public TlvStore(byte[] data)
  {
    //Null data means we are building a new store
    if (data != null)
    {
      //Non-null data means we are decoding an existing store
      entries = decoder.decode(data);
    }
  }

  public byte[] serialize()
  {
    return encoder.encode(entries);
  }

  public byte[] getValue(byte tag)
  {
    return entries.get(tag);
  }

  /**
   * Returns the previous value for the tag, or null if the tag is new.
   */
  public byte[] setByte(byte tag, byte value)
  {
    return entries.put(tag, new byte[]{value});
  }

  public byte[] setValue(byte tag, byte[] value)
  {
    return entries.put(tag, value);
  }
}
