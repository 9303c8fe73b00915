// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (SQLCipher's native libraries are Android's and
// can't load here). It does NOT encrypt: it hands each call on to a plain android.database.sqlite.SQLiteDatabase, and
// the password given to the open helper is ignored.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;

import net.sqlcipher.Cursor;
import net.sqlcipher.CursorWrapper;

public class SQLiteDatabase {

    public static final int CONFLICT_FAIL = android.database.sqlite.SQLiteDatabase.CONFLICT_FAIL;

    /** Makes the cursors of queries; the stand-in has no cursors of its own to make. */
    public interface CursorFactory {
    }

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** SQLCipher loads its native libraries here; the stand-in has none. */
    public static synchronized void loadLibs(Context context) {
    }

    public void close() {
        db.close();
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new CursorWrapper(db.rawQuery(sql, selectionArgs));
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues initialValues,
                                     int conflictAlgorithm) {
        return db.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    /**
     * Runs a statement as it is. SQLite itself ignores the pragmas that only SQLCipher knows (key, rekey).
     */
    public void rawExecSQL(String sql) {
        db.execSQL(sql);
    }
}
