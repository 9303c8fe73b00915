package com.nortafen.kevo.locklist;

import b.b.c_2;

import com.nortafen.kevo.rx.ModuleSingleton;

interface LockListRepository
{

    /**
     * Emits a fresh LockListResult for the initial load and for each later success or failure
     * broadcast.
     */
    c_2<LockListResult> observeLocks();

    /**
     * In the shown implementation this emits true only for the request action; every other matched
     * broadcast gives false.
     */
    c_2<Boolean> observeConnection(String id, String data);

    /**
     * Emissions carry no data; each one only signals that some lock status changed.
     */
    c_2<ModuleSingleton> observeStatusUpdates();
}
