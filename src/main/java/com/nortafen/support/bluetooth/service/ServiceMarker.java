/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.nortafen.support.bluetooth.service;

class ServiceMarker {}
