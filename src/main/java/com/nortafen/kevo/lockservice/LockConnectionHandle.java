/*
 * Gives CharacteristicChannel an app-level type, which ConnectionFactory.createConnection returns.
 */
package com.nortafen.kevo.lockservice;

import com.nortafen.support.bluetooth.session.CharacteristicChannel;

public interface LockConnectionHandle extends CharacteristicChannel {
}
