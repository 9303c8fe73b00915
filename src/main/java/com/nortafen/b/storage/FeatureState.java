/*
 * Pairs a lock feature type with whether it is available, and loads a lock's features from a
 * LockFeatures cursor into a set ordered by type.
 */
package com.nortafen.b.storage;

import com.nortafen.lockstore.LockFeature2;

import java.util.Set;
import java.util.TreeSet;

import net.sqlcipher.Cursor;

public class FeatureState implements LockFeature2 {

    private boolean available;
    private int featureType;

    public FeatureState(int feature, boolean available) {
        this.available = available;
        this.featureType = feature;
    }

    public static Set<LockFeature2> loadAll(Cursor c) {
        Set<LockFeature2> result = new TreeSet<>();
        // A null cursor gives an empty set. The cursor is left open for the caller to close.
        if (c != null) {
            for (int i = 0; i < c.getCount(); ++i) {
                c.moveToPosition(i);

                FeatureState state = new FeatureState(
                        c.getInt(c.getColumnIndex("feature")),
                        "true".equals(c.getString(c.getColumnIndex("available")))
                );
                // The TreeSet compares by feature type, so a later row with an already seen type
                // is dropped.
                result.add(state);
            }
        }
        return result;
    }

    @Override
    public int getFeature() {
        return this.featureType;
    }

    public int compareFeature(LockFeature2 feature) {
        // Subtracts the types, so feature 3 compared with 5 gives -2.
        return featureType - feature.getFeature();
    }

    @Override
    public boolean isAvailable() {
        return this.available;
    }

    @Override
    public int compareTo(LockFeature2 o) {
        return this.compareFeature(o);
    }
}
