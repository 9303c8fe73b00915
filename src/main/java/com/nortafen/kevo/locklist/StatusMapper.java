/*
 * Drops each status-change Intent's contents and emits ModuleSingleton.INSTANCE, so subscribers
 * learn only that a change happened, not which lock changed or how.
 */
package com.nortafen.kevo.locklist;

import android.content.Intent;

import io.reactivex.functions.Function;

import com.nortafen.kevo.rx.ModuleSingleton;

class StatusMapper implements Function<Intent, ModuleSingleton>
{

    final LockListRepositoryImpl owner;

    StatusMapper(LockListRepositoryImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public ModuleSingleton apply(Intent intent)
    {
        return ModuleSingleton.INSTANCE;
    }
}
