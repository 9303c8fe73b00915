/*
 * Folds longs into one hash: each step multiplies by prime and adds the value, so hash(7, 23, 1,
 * 2) = (7*23+1)*23+2 = 3728, overflow wraps, and empty params return the seed.
 */
package com.nortafen.support.bluetooth.foreground;

public class HashUtil {
    private static long mix(long acc, long prime, long value) {
        return (acc * prime) + value;
    }

    public static long hash(long seed, long prime, long... params) {
        long acc = seed;
        for(long param : params) {
            acc = mix(acc, prime, param);
        }
        return acc;
    }
}
