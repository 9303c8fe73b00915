/*
 * Lists three lock commands with the distinct codes 1, 2 and 4, available through getCode.
 */
package com.nortafen.apiandroidclient;

import java.util.HashMap;
import java.util.Map;

public enum LockCommand {

    LOCK(0x01),
    UNLOCK(0x02),
    BOLTPOSITIONQUERY(0x04);

    private int code;

    LockCommand(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }

    /**
     * Filled by the static block below, which runs after the constants exist. It maps each code to
     * its constant, and since codes are distinct no entry is overwritten.
     */
    private static final Map<Integer, LockCommand> commandsByCode = new HashMap<Integer, LockCommand>();
    static
    {
        for (LockCommand command : LockCommand.values())
        {
            commandsByCode.put(command.getCode(), command);
        }
    }

}
