package com.nortafen.kevo.locklist;

import android.content.Intent;

import b.b.d.f;

/**
 * Reduces a broadcast to its action string; the result may be null.
 */
class ActionExtractor implements f<Intent, String>
{

    final LockListRepositoryImpl owner;

    ActionExtractor(LockListRepositoryImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public String a(Intent intent)
    {
        return intent.getAction();
    }
}
