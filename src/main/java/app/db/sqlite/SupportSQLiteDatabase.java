package app.db.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * Interface to the underlying SQLite database.
 */
public interface SupportSQLiteDatabase extends Closeable {

    /**
     * Compiles the given SQL into a statement.
     *
     * @return The compiled query.
     */
    SupportSQLiteStatement compileStatement(String sql);

    /**
     * Begins a transaction.
     */
    void beginTransaction();

    /**
     * Begins a non-exclusive transaction.
     */
    void beginTransactionNonExclusive();

    /**
     * Ends the current transaction.
     */
    void endTransaction();

    /**
     * Marks the current transaction as successful.
     */
    void setTransactionSuccessful();

    /**
     * True while a transaction begun here has not yet been ended.
     */
    boolean isInTransaction();

    /**
     * Calls made after close() from Closeable need this check first.
     */
    boolean isOpen();

    String getPath();

    boolean isWriteAheadLoggingEnabled();

    /**
     * Each pair holds an attached database's name and its file path.
     */
    List<Pair<String, String>> getAttachedDbs();

    /**
     * Runs the provided SQL and returns a {@link Cursor} over the result set.
     *
     * @param query the SQL query.
     */
    Cursor query(String query);

    /**
     * Runs the provided query and returns a {@link Cursor} over the result set.
     *
     * @param query The Sql query
     */
    Cursor queryByQuery(SupportSQLiteQuery query);

    /**
     * Runs the provided query with a cancellation signal and returns a {@link Cursor} over the
     * result set.
     */
    Cursor queryWithSignal(SupportSQLiteQuery supportQuery, CancellationSignal cancellationSignal);

    /**
     * Executes the given raw SQL.
     *
     * @param sql The raw SQL string to execute
     */
    void execSql(String sql);

    /**
     * Executes the given raw SQL with bind arguments.
     *
     * @param sql          The raw SQL string to execute
     * @param bindArgs the arguments
     */
    void executeWithArgs(String sql, Object[] bindArgs);
}
