/*
 * Package-private class with no fields, methods or constructors of its own.
 */
package com.nortafen.support.bluetooth.scan;

class EmptyHolder {
}
