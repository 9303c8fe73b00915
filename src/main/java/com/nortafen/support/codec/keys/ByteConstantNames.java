package com.nortafen.support.codec.keys;

import com.nortafen.support.logging.ByteUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps byte values to the names of byte-typed fields declared on a class, for readable logs.
 */
public class ByteConstantNames {
    private Class source;
    private Map<Byte, String> names;

    public ByteConstantNames(Class source) {
        this.source = source;
    }

    /**
     * @param value constant value, possibly representing a known name
     * @return a name if known, otherwise a prefixed hex value
     */
    public String nameOf(byte  value) {
        // The table is built once, on the first call, from fields declared directly on source;
        // inherited fields are not included.
        if (names == null) {
            Map<Byte, String> temporary = new HashMap<Byte, String>();
            for (Field field : source.getDeclaredFields()) {
                boolean isStaticFinal = (field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == (Modifier.STATIC | Modifier.FINAL);
                boolean isByte = byte.class == field.getType();
                if (isStaticFinal && isByte) {
                    try {
                        Byte constantValue = (Byte) field.get(null);
                        // Two fields with the same value collide, and the one seen later wins;
                        // getDeclaredFields has no fixed order.
                        temporary.put(constantValue, field.getName());
                    } catch (IllegalAccessException e) {
                        //realistically, we're accessing a static field, so we're not expecting an access error
                    }
                }
            }
            // Assigned only after the table is full, so a partly built map is never stored.
            names = temporary;
        }

        String name = names.get(value);

        if (name == null) {
            return "0x" + ByteUtils.byteToHex(value);
        } else {
            return name;
        }
    }

}
