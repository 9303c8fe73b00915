/*
 * Cursor loader whose query returns every row of the Profile table, using the DatabaseManager that
 * AbstractCursorLoader passes to queryDatabase.
 */
package com.nortafen.kevo.fragments.profile;

import android.content.Context;
import android.database.Cursor;

import com.nortafen.apiandroidclient.AccountSource;
import com.nortafen.lockstore.AbstractCursorLoader;
import com.nortafen.lockstore.DatabaseManager;

class ProfileLoader extends AbstractCursorLoader {
    final EditProfileFragment fragment;

    ProfileLoader(EditProfileFragment fragment, Context mContext,
                  AccountSource accountSource) {
        super(mContext, accountSource);
        this.fragment = fragment;
    }

    @Override
    public Cursor queryDatabase(DatabaseManager databaseManager) {
        return databaseManager.query("Profile", null, null);
    }
}
