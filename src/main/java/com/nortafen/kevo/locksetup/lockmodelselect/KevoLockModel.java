/*
 * Describes the kevo choice in the model picker: a fixed name, id and pair of raw videos.
 * getImageResource in LockModelOption picks the enabled or disabled video from the constructor
 * flag, and LockModelSelectFragment creates one for the kevo_1 tile.
 */
package com.nortafen.kevo.locksetup.lockmodelselect;

import com.nortafen.kevo.R;

public final class KevoLockModel extends LockModelOption {

    /**
     * Launches with id 1 and name kevo; the flag picks between the two kevo videos.
     */
    public KevoLockModel(boolean isDisabled) {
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

    private final String name = "kevo";
    private final int enabledImage = R.raw.kevo_enabled;
    private final int disabledImage = R.raw.kevo_disabled;
    private final int id = 1;
}
