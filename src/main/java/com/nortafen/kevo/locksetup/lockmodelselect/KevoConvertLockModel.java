package com.nortafen.kevo.locksetup.lockmodelselect;

/**
 * Keeps the Kevo 2 videos; only the name and id differ, 5 and kevo-convert.
 */
public final class KevoConvertLockModel extends Kevo2LockModel {

    public KevoConvertLockModel(final boolean isDisabled) {
        super(isDisabled);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return id;
    }

    private final String name = "kevo-convert";
    private final int id = 5;
}
