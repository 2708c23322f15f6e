/*
 * Opens xUtils databases, turning the checked DbException into an unchecked one. It replaces a
 * table's rows atomically by running xUtils' delete and save inside a transaction on the manager's
 * own SQLiteDatabase.
 */
package data.db;

import android.database.sqlite.SQLiteDatabase;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.util.List;

/**
 * The app's local database for a configuration.
 */
public final class DatabaseFactory {

    private DatabaseFactory() {
    }

    public static DbManager getDb(DbManager.DaoConfig config) {
        try {
            return x.getDb(config);
        } catch (DbException e) {
            throw new IllegalStateException("local database", e);
        }
    }

    /**
     * Replaces every row of the table with rows, in one transaction: when rows is null or can't
     * be saved, nothing is committed, the old rows stay and the error is thrown on.
     */
    public static <T> void replaceAll(DbManager db, Class<T> table, List<T> rows) throws DbException {
        SQLiteDatabase database = db.getDatabase();
        database.beginTransaction();
        try {
            db.delete(table);
            db.save(rows);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction without setTransactionSuccessful rolls back the delete, which is how
            // a failed save keeps the old rows.
            database.endTransaction();
        }
    }
}
