/*
 * Parcelable.Creator for Ekey: createFromParcel calls the Parcel constructor of Ekey, and newArray
 * returns a typed array of nulls.
 */
package com.nortafen.kevo.sendekey.model;

import android.os.Parcel;
import android.os.Parcelable;

final class EkeyCreator implements Parcelable.Creator<Ekey> {

    @Override
    public Ekey createFromParcel(Parcel in) {
        return new Ekey(in);
    }

    @Override
    public Ekey[] newArray(int size) {
        return new Ekey[size];
    }
}
