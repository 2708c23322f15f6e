package data.db;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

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
            // Wraps the checked DbException in an unchecked one and keeps it as the cause, so
            // callers need no try.
            throw new IllegalStateException("local database", e);
        }
    }
}
