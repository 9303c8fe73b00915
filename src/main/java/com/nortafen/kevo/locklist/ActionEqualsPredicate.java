package com.nortafen.kevo.locklist;

import java.util.Objects;

import b.b.d.f;

import com.nortafen.apiandroidclient.broadcasts.LockVerifyPermissionRequest;

/**
 * Despite the name, it maps rather than filters: every action becomes a Boolean.
 */
class ActionEqualsPredicate implements f<String, Boolean>
{

    final LockListRepositoryImpl owner;

    ActionEqualsPredicate(LockListRepositoryImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public Boolean a(String action)
    {
        // Objects.equals gives false for a null action instead of throwing.
        return Objects.equals(action, LockVerifyPermissionRequest.requestAction);
    }
}
