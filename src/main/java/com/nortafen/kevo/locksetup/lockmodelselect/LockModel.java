/*
 * Contract for a lock model choice: image resource, name and numeric id.
 */
package com.nortafen.kevo.locksetup.lockmodelselect;

public interface LockModel {

    public int getImageResource();

    public String getName();

    public int getId();
}
