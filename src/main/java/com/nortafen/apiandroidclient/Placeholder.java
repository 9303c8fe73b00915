/*
 * Empty package-private class with no members or behavior.
 */
package com.nortafen.apiandroidclient;

class Placeholder {
}
