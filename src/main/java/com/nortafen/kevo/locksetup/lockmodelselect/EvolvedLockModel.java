/*
 * Describes the Baldwin evolved choice in the model picker: a fixed name, a fixed id and two raw
 * video resources. getImageResource in LockModelOption picks one of the two from the constructor
 * flag. LockModelSelectFragment builds one of these on each click, passing its noCover value.
 */
package com.nortafen.kevo.locksetup.lockmodelselect;

import com.nortafen.kevo.R;

public final class EvolvedLockModel extends LockModelOption {

    /**
     * Launches with id 7 and name evolved; the flag picks between the two Baldwin videos.
     */
    public EvolvedLockModel(boolean isDisabled) {
        super(isDisabled);
    }

    @Override
    public int getEnabledImage() {
        return enabledImage;
    }

    @Override
    public int getDisabledImage() {
        return disabledImage;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * These instance fields are assigned after the super constructor returns; only the getters
     * read them, and LockModelOption's constructor calls none of the getters.
     */
    private final String name = "evolved";
    private final int disabledImage = R.raw.baldwin_evolved_disabled;
    private final int enabledImage = R.raw.baldwin_evolved_enabled;
    private final int id = 7;
}
