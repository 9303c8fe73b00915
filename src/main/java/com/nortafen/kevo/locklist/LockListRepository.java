/*
 * Exposes lock results, a Boolean connection outcome for an id and data, and status-change
 * signals.
 */
package com.nortafen.kevo.locklist;

import io.reactivex.Observable;

import com.nortafen.kevo.rx.ModuleSingleton;

interface LockListRepository
{

    Observable<LockListResult> observeLocks();

    Observable<Boolean> observeConnection(String id, String data);

    Observable<ModuleSingleton> observeStatusUpdates();
}
