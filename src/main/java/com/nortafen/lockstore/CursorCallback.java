/*
 * Receives the Cursor once a loader run through CursorLoaderCallbacks finishes; null cursors are
 * filtered out before this is called.
 */
package com.nortafen.lockstore;

import android.database.Cursor;

public interface CursorCallback {
  void onCursorLoaded(Cursor data);
}
