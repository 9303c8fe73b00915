// Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher's native libraries are Android's and can't load here).
// It does not encrypt: the database behind it is a plain android.database.sqlite one.
package net.sqlcipher;

/**
 * A cursor of the stand-in database. Everything the app calls is android.database.Cursor's.
 */
public interface Cursor extends android.database.Cursor {
}
