/*
 * Stand-in for the marketing SDK's database adapter: its helper, log tag and row insert.
 */
package storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbAdapter {
    public final Object helper;
    public final Object tag = "Core_DbAdapter";

    public DbAdapter(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public long insert(String tableName, ContentValues values) {
        return ((SQLiteOpenHelper) helper).getWritableDatabase().insert(tableName, null, values);
    }
}
