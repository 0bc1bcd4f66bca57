/*
 * Stand-in for the marketing SDK's SQLite database of its notification inbox (INBOXMSGS rows,
 * see analytics.InboxData).
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "MOEInteractions", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE INBOXMSGS (_id INTEGER PRIMARY KEY AUTOINCREMENT, campaign_id TEXT, msg TEXT, "
                + "msgclicked INTEGER DEFAULT 0, msgttl INTEGER, msg_tag TEXT, gtime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
