/*
 * Declares a package-private class with no fields or methods.
 */
package com.nortafen.support.device;

class EmptyMarker
{

}
