package data.db;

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
     * Replaces every row of the table with rows. When rows is null or can't be saved, the old
     * rows are put back and the error is thrown on.
     */
    public static <T> void replaceAll(DbManager db, Class<T> table, List<T> rows) throws DbException {
        List<T> oldRows = db.findAll(table);
        db.delete(table);
        try {
            db.save(rows);
        } catch (DbException | RuntimeException e) {
            db.delete(table);
            if (oldRows != null) db.save(oldRows);
            throw e;
        }
    }
}
