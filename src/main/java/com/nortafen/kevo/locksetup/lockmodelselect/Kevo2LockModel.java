/*
 * Describes the kevo 2 choice in the model picker: a fixed name, id and pair of raw videos, with
 * getImageResource in LockModelOption choosing one from the constructor flag. The class is not
 * final, and KevoConvertLockModel extends it to reuse both videos under its own name and id.
 */
package com.nortafen.kevo.locksetup.lockmodelselect;

import com.nortafen.kevo.R;

public class Kevo2LockModel extends LockModelOption {

    /**
     * Launches with id 4 and name kevo2; the flag picks between the two kevo 2 videos.
     */
    public Kevo2LockModel(final boolean isDisabled) {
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

    private final String name = "kevo2";
    private final int disabledImage = R.raw.kevo_2_disabled;
    private final int enabledImage = R.raw.kevo_2_enabled;
    private final int id = 4;
}
