package app.db.sqlite;

/**
 * An interface for statements that can be bound and executed.
 */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    /**
     * Executes this SQL statement and returns the ID of the inserted row.
     */
    long executeInsert();


    /**
     * Executes this SQL statement and returns the number of affected rows.
     */
    int executeUpdateDelete();
}
