/*
 * Holds a SQL string and an optional array of bind arguments, and binds them to a statement by
 * position on request. bindTo forwards to the static bindArguments, which walks the array and maps
 * each element, by its runtime type, to one of the program's bind calls. The static method also
 * works alone for any statement.
 */
package app.db.sqlite;

/**
 * A basic implementation of {@link SupportSQLiteQuery}.
 */
public final class SimpleSQLiteQuery implements SupportSQLiteQuery {
    private final String sql;
    private final Object[] args;

    /**
     * Creates an SQLiteQuery.
     *
     * @param query The query to compile into a SQLiteStatement.
     */
    public SimpleSQLiteQuery(String query) {
        // With null args, bindTo binds nothing, which suits SQL that has no placeholders.
        this(query, null);
    }

    /**
     * Creates an SQLiteQuery.
     *
     * @param query The query to compile into a SQLiteStatement.
     * @param args  The bind args to bind to the SQLiteStatement.
     */
    public SimpleSQLiteQuery(String query, Object[] args) {
        this.sql = query;
        this.args = args;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        bindArguments(statement, args);
    }

    private static void bindArgument(SupportSQLiteProgram statement, int position, Object arg) {
        if (arg == null) {
            statement.bindNull(position);
        } else if (arg instanceof byte[]) {
            statement.bindBlob(position, (byte[]) arg);
        } else if (arg instanceof Float) {
            // Float is widened to double, and Integer, Short and Byte are widened to long below,
            // so only five bind calls are needed.
            statement.bindDouble(position, (Float) arg);
        } else if (arg instanceof Double) {
            statement.bindDouble(position, (Double) arg);
        } else if (arg instanceof Long) {
            statement.bindLong(position, (Long) arg);
        } else if (arg instanceof Integer) {
            statement.bindLong(position, (Integer) arg);
        } else if (arg instanceof Short) {
            statement.bindLong(position, (Short) arg);
        } else if (arg instanceof Byte) {
            statement.bindLong(position, (Byte) arg);
        } else if (arg instanceof String) {
            statement.bindString(position, (String) arg);
        } else if (arg instanceof Boolean) {
            Boolean bool = (Boolean) arg;
            // Booleans are stored as integers: true binds 1 and false binds 0.
            statement.bindLong(position, bool ? 1 : 0);
        } else {
            // Any other type, such as a Character or a List, stops binding with an exception at
            // the first such element.
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + position
                    + " Supported types: null, byte[], float, double, long, int, short, byte,"
                    + " string");
        }
    }

    public static void bindArguments(SupportSQLiteProgram statement, Object[] bindArgs) {
        // A null array binds nothing; an empty array also binds nothing, because the loop never
        // runs.
        if (bindArgs == null) {
            return;
        }

        int size = bindArgs.length;
        for (int index = 0; index < size; index++) {
            Object arg = bindArgs[index];
            // SQLite parameters are 1-based, so the element at index 0 binds to position 1 and
            // index 2 binds to position 3.
            bindArgument(statement, index + 1, arg);
        }
    }
}
