/*
 * Contract that turns an integer status code into an icon value; the implementations differ in
 * which codes they tell apart.
 */
package com.nortafen.kevo.util.icon;

public interface IconMapper {
    int getIconResource(int statusCode);
}
