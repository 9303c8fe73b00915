/*
 * Runs a subclass's database query on a background thread for Android's loader framework and
 * returns the resulting Cursor. loadInBackground calls runQuery, which gets the shared
 * DatabaseManager and passes it to queryDatabase. A missing context or an unopenable database is
 * logged and gives null, not an exception.
 */
package com.nortafen.lockstore;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.support.logging.Logger;

public abstract class AbstractCursorLoader extends AsyncTaskLoader<Cursor> {

  private final AccountSource accountProvider;

  protected AbstractCursorLoader(Context context, AccountSource accountProvider) {
    super(context);
    this.accountProvider = accountProvider;
  }

  /**
   * Can also be called directly on the current thread; callers must handle a null result.
   */
  public Cursor runQuery() {

    Cursor ret = null;

    if (getContext() == null) {
      Logger.error("Got a null context: could not load data!");
    } else {

      DatabaseManager database = DatabaseManager.getInstance(getContext(), accountProvider);
      if (database == null) {
        Logger.error("Could not get an instance of the database!");
      } else {
        ret = queryDatabase(database);
      }

    }

    return ret;
  }

  public abstract Cursor queryDatabase(DatabaseManager database);

  @Override
  public Cursor loadInBackground() {

    return runQuery();

  }
}
