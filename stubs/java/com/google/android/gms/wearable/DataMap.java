// Stand-in for play-services-wearable's com.google.android.gms.wearable.DataMap (not served by any registry): typed
// values by key, kept in a Bundle and turned into bytes with a Parcel.
package com.google.android.gms.wearable;

import android.os.Bundle;
import android.os.Parcel;

public class DataMap {
    private final Bundle values;

    public DataMap() {
        this(new Bundle());
    }

    private DataMap(Bundle values) {
        this.values = values;
    }

    public void putBoolean(String key, boolean value) {
        values.putBoolean(key, value);
    }

    public void putLong(String key, long value) {
        values.putLong(key, value);
    }

    public void putString(String key, String value) {
        values.putString(key, value);
    }

    public long getLong(String key) {
        return values.getLong(key);
    }

    public String getString(String key) {
        return values.getString(key);
    }

    public byte[] toByteArray() {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(values);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    public static DataMap fromByteArray(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return new DataMap(parcel.readBundle(DataMap.class.getClassLoader()));
        } finally {
            parcel.recycle();
        }
    }
}
