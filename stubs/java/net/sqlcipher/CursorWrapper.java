// Stand-in for SQLCipher's net.sqlcipher.CursorWrapper (SQLCipher's native libraries are Android's and can't load
// here). It does not encrypt: it wraps a cursor of a plain android.database.sqlite database.
package net.sqlcipher;

/**
 * Hands every call on to the wrapped android.database.Cursor.
 */
public class CursorWrapper extends android.database.CursorWrapper implements Cursor {

    public CursorWrapper(android.database.Cursor cursor) {
        super(cursor);
    }
}
