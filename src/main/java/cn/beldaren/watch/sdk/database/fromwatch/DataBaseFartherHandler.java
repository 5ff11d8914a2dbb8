/*
 * Base for handlers of data sent from the watch. Subclasses supply the open database and the table
 * name. queryLatestTime reads the timestamp in column 3 of the last row the cursor returns,
 * falling back to a fixed default when the table is empty.
 */
package cn.beldaren.watch.sdk.database.fromwatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class DataBaseFartherHandler {
    public abstract SQLiteDatabase getDatabase();

    public abstract String getTableName();

    public int queryLatestTime() {
        Cursor cursor = getDatabase().query(getTableName(), null, null, null, null, null, null);
        cursor.moveToLast();
        // default timestamp when the table is empty
        int result = 1588057233;
        if (cursor.getCount() != 0) {
            // The query has no ORDER BY, so this is the last row in cursor order, not necessarily
            // the largest timestamp.
            result = cursor.getInt(3);
        }
        cursor.close();
        return result;
    }
}
