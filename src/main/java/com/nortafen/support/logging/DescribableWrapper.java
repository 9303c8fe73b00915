/*
 * Adapts a TlvMessage to Describable by serializing it and having TlvDecoder describe the bytes,
 * with a line separator in front so the dump starts on its own line. The work happens only when
 * describe is called.
 */
package com.nortafen.support.logging;

import com.nortafen.support.device.tlv.TlvMessage;
import com.nortafen.support.codec.records.TlvDecoder;

public class DescribableWrapper implements Describable {
    private TlvMessage payload;
    public DescribableWrapper(TlvMessage payload) {
        this.payload = payload;
    }

    @Override
    public String describe() {
        TlvDecoder dec = new TlvDecoder();
        return System.lineSeparator() + dec.describe(payload.serialize());
    }
}
