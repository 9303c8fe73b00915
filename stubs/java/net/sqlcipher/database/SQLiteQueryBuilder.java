// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteQueryBuilder (SQLCipher's native libraries are Android's
// and can't load here). It does not encrypt: it hands the query on to android.database.sqlite.SQLiteQueryBuilder.
package net.sqlcipher.database;

import net.sqlcipher.Cursor;
import net.sqlcipher.CursorWrapper;

public class SQLiteQueryBuilder {

    private final android.database.sqlite.SQLiteQueryBuilder builder = new android.database.sqlite.SQLiteQueryBuilder();

    public void setTables(String inTables) {
        builder.setTables(inTables);
    }

    public Cursor query(SQLiteDatabase db, String[] projectionIn, String selection, String[] selectionArgs,
                        String groupBy, String having, String sortOrder) {
        return new CursorWrapper(builder.query(db.db, projectionIn, selection, selectionArgs, groupBy, having,
                sortOrder));
    }
}
