/*
 * Picks a value by status code. Codes 5 and 7 each get their own value, and every other code falls
 * back to the value DefaultIconMapper always returns.
 */
package com.nortafen.kevo.util.icon;

public class StatusIconMapper implements IconMapper {
    @Override
    public int getIconResource(int statusCode) {
        switch (statusCode) {
            case 5:
                return 2130837741;
            case 7:
                return 2130837592;
            default:
                return 2130837743;
        }
    }
}
