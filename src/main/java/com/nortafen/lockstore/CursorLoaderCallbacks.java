/*
 * Connects one AbstractCursorLoader to an Activity's LoaderManager and passes each finished Cursor
 * to a CursorCallback. The first startLoading call with an Activity registers this object under a
 * new loader id. The manager then gets the loader from onCreateLoader and reports results through
 * onLoadFinished. Every call forces a new background load.
 */
package com.nortafen.lockstore;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.support.logging.Logger;

public class CursorLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

  /**
   * Shared by all instances; ids start at 5 and grow by one per call.
   */
  private static int loaderIdCounter = 5;
  private final AccountSource accountProvider;

  private boolean started = false;

  private CursorCallback callback;
  private AbstractCursorLoader loader;


  public CursorLoaderCallbacks(CursorCallback callback, AbstractCursorLoader loader, AccountSource accountProvider) {
    this.callback = callback;
    this.loader = loader;
    this.accountProvider = accountProvider;
  }

  public static int nextId() {
    return loaderIdCounter++;
  }

  public void startLoading(Activity context) {

    synchronized (this) {
      // Registration happens at most once per instance; a null Activity or a repeat call skips it
      // and only forces another load.
      if (context != null && ! started) {
        context.getLoaderManager().initLoader(nextId(), null, this);
        loader.forceLoad();
        started = true;
      } else {
        loader.forceLoad();
      }
    }

  }



  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {

    // initLoader calls this for the id it was given; any id maps to the single loader passed to
    // the constructor.
    return ((loader != null) ? loader : null);

  }

  public void deliverCursor(Loader<Cursor> loader, Cursor data) {

    // Null cursors are logged and dropped, so the callback only sees non-null data.
    if (data == null) {
      Logger.error("Got a null cursor! Can't process anything with this...");
    } else if (callback != null ) {
      callback.onCursorLoaded(data);
    }

  }


  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    deliverCursor(loader, cursor);
  }


  @Override
  public void onLoaderReset(Loader<Cursor> loader) {

  }
}
