package com.nortafen.kevo.sendekey;

import com.nortafen.kevo.sendekey.model.Ekey;

/**
 * Parent containers for ActionFragments implement this interface to propagate Ekey data to child
 * fragments.
 */

public interface EkeyProvider
{
    /**
     * SendEkeyActivity returns its own field, so every page reads and edits one Ekey.
     */
    Ekey getEkey();
}
