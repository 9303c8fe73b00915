/*
 * Reduces each received Intent to its action string, which is null when the broadcast carried no
 * action.
 */
package com.nortafen.kevo.locklist;

import android.content.Intent;

import io.reactivex.functions.Function;

class ActionExtractor implements Function<Intent, String>
{

    final LockListRepositoryImpl owner;

    ActionExtractor(LockListRepositoryImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public String apply(Intent intent)
    {
        return intent.getAction();
    }
}
