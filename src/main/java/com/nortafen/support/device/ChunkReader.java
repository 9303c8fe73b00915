/*
 * Cuts the device's firmware image into pieces of up to getCounter() bytes, starting at an offset
 * the caller sets, and records where the last piece ends as a percentage of the image.
 */
package com.nortafen.support.device;

import com.nortafen.support.crypto2.SecureDevice;
import java.nio.ByteBuffer;

public class ChunkReader
{

  private final int chunkSize;
  private SecureDevice source;
  private int offset;
  private int progress;

  public ChunkReader(SecureDevice source)
  {
    this.source = source;
    this.chunkSize = source.getCounter();
  }

  /**
   * readChunk never moves the offset, so the caller must set it before each read.
   */
  public void setOffset(int offset)
  {
    this.offset = offset;
  }

  public byte[] readChunk()
  {
    int size = 0;
    byte[] data = source.getFirmwareImage();
    if (data != null)
    {
      int end;

      int length = data.length;

      // The last piece is cut short: with chunk size 20, a 50-byte image and offset 40, end is 50,
      // size is 10 and progress is 100.
      if (offset + chunkSize > length)
      {
        end = length;
      } else
      {
        end = offset + chunkSize;
      }

      if (length != 0)
      {
        progress = end * 100 / length;
      }

      size = end - offset;
    }

    byte[] result = data == null ? new byte[0] : ByteBuffer.allocate(size).put(data, offset, size).array();

    return result;
  }

  public int getProgress()
  {
    return progress;
  }
}
