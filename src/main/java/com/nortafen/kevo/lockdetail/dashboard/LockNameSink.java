/*
 * Receives the lock's display name whenever it is pushed.
 */
package com.nortafen.kevo.lockdetail.dashboard;

public interface LockNameSink {

    void setLockName(String name);
}
