/*
 * Maps a broadcast action to true only when it equals LockVerifyPermissionRequest.successAction;
 * any other action, including null, gives false, since Objects.equals accepts null.
 */
package com.nortafen.kevo.locklist;

import java.util.Objects;

import io.reactivex.functions.Function;

import com.nortafen.apiandroidclient.broadcasts.LockVerifyPermissionRequest;

class ActionEqualsPredicate implements Function<String, Boolean>
{

    final LockListRepositoryImpl owner;

    ActionEqualsPredicate(LockListRepositoryImpl owner)
    {
        this.owner = owner;
    }

    @Override
    public Boolean apply(String action)
    {
        return Objects.equals(action, LockVerifyPermissionRequest.successAction);
    }
}
