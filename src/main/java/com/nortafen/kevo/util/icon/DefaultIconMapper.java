/*
 * Returns one fixed value for every status code and ignores the code.
 */
package com.nortafen.kevo.util.icon;

public final class DefaultIconMapper implements IconMapper {
    @Override
    public int getIconResource(int statusCode) {
        return 2130837743;
    }
}
