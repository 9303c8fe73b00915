/*
 * Base for lock model choices. It stores the constructor flag as given, and getImageResource turns
 * it into a resource: true returns getEnabledImage, false returns getDisabledImage.
 */
package com.nortafen.kevo.locksetup.lockmodelselect;

public abstract class LockModelOption implements LockModel {

    LockModelOption(final boolean isDisabled) {
        this.enabled = isDisabled;
    }

    @Override
    public int getImageResource() {
        if (enabled) {
            return getEnabledImage();
        } else {
            return getDisabledImage();
        }
    }

    abstract public int getEnabledImage();

    abstract public int getDisabledImage();

    private final boolean enabled;
}
