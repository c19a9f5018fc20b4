package app.db.sqlite;

/**
 * A simple query interface to make it easier to dispatch queries between different parts of the
 * library.
 */
public interface SupportSQLiteQuery {

    /**
     * Returns the SQL string for this query.
     */
    String getSql();

    /**
     * Callback to bind the query parameters to the compiled statement.
     *
     * @param statement The compiled statement.
     *                  @see SimpleSQLiteQuery#bindArguments(SupportSQLiteProgram, Object[])
     */
    void bindTo(SupportSQLiteProgram statement);
}
