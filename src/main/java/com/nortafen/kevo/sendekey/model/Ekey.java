/*
 * Mutable, parcelable model of an eKey being composed. Its key id is fixed at construction. Every
 * setter publishes the whole object on a BehaviorSubject, so observers see each edit.
 * writeToParcel writes seven strings in a fixed order. The Parcel constructor, reached through
 * CREATOR and EkeyCreator, reads them back in that same order.
 */
package com.nortafen.kevo.sendekey.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Ekey implements Parcelable {

    private final String keyId;
    private String lockName;
    private String accessType;
    private String recipient;
    private String notes;
    /**
     * The default window is minute 0, hour 0 through minute 59, hour 23 on days 0 to 6. It uses
     * the "minute hour * * days *" layout that TimeRangeFragment.applySchedule builds, with the
     * days joined by "|".
     */
    private String startSchedule = "0 0 * * 0|1|2|3|4|5|6 *";
    private String endSchedule = "59 23 * * 0|1|2|3|4|5|6 *";
    /**
     * A BehaviorSubject replays its latest value to new subscribers. Nothing is emitted until the
     * first setter call, so a new subscriber to a fresh Ekey gets nothing at first.
     */
    private io.reactivex.subjects.BehaviorSubject<Ekey> changeSubject;

    protected Ekey(Parcel in) {
        // These reads must match writeToParcel field by field, in the same order. A new field must
        // go into both methods at the same position.
        keyId = in.readString();
        lockName = in.readString();
        accessType = in.readString();
        recipient = in.readString();
        notes = in.readString();
        startSchedule = in.readString();
        endSchedule = in.readString();
        // changeSubject is not parcelled, so a restored Ekey gets its own from BehaviorSubject.create().
        changeSubject = io.reactivex.subjects.BehaviorSubject.create();
    }

    /**
     * Only keyId is set here. lockName, accessType, recipient and notes start as null, and the two
     * schedules keep their full-day defaults.
     */
    public Ekey(String keyId) {
        this.keyId = keyId;
        changeSubject = io.reactivex.subjects.BehaviorSubject.create();
    }

    public String getKeyId() {
        return keyId;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
        // Every setter assigns the field first and then passes this to changeSubject.onNext.
        changeSubject.onNext(this);
    }

    public String getLockName() {
        return lockName;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
        changeSubject.onNext(this);
    }

    public String getAccessType() {
        return accessType;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
        changeSubject.onNext(this);
    }

    public String getRecipient() {
        return recipient;
    }

    public void setNotes(String notes) {
        this.notes = notes;
        changeSubject.onNext(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so fields that were never set come back as null after
        // the round trip.
        dest.writeString(keyId);
        dest.writeString(lockName);
        dest.writeString(accessType);
        dest.writeString(recipient);
        dest.writeString(notes);
        dest.writeString(startSchedule);
        dest.writeString(endSchedule);
    }

    public String getNotes() {
        return notes;
    }

    public void setStartSchedule(String startSchedule) {
        this.startSchedule = startSchedule;
        changeSubject.onNext(this);
    }

    public String getStartSchedule() {
        return startSchedule;
    }

    public void setEndSchedule(String endSchedule) {
        this.endSchedule = endSchedule;
        changeSubject.onNext(this);
    }

    public String getEndSchedule() {
        return endSchedule;
    }

    /**
     * This returns the live subject rather than a copy, so anything a caller pushes into it or
     * completes affects every later setter emission.
     */
    public io.reactivex.subjects.BehaviorSubject<Ekey> getChangeSubject() {
        return changeSubject;
    }

    /**
     * Android's Parcelable contract needs this static CREATOR. The actual reading is done by
     * EkeyCreator.
     */
    public static final Parcelable.Creator<Ekey> CREATOR = new EkeyCreator();
}
