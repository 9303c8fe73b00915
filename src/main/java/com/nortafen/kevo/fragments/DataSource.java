/*
 * Gives DeviceListFragment its device certificates and the lock permissions it sorts by feature.
 */
package com.nortafen.kevo.fragments;

import com.nortafen.lockstore.Certificate;
import com.nortafen.lockstore.Permission2;

import java.util.Set;

public interface DataSource {
    public Set<Certificate> getDevices();
    public Set<Permission2> getLocks();
}
