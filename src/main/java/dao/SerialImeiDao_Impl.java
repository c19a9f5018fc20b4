/*
 * Implements SerialImeiDao with Room's building blocks. Each insert method reuses one prepared
 * statement per query, binds its single argument, and runs it in a transaction. getAll runs a
 * plain select and returns the open cursor.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SerialImeiDao_Impl implements SerialImeiDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfInsertImei;

  private final SharedSQLiteStatement __preparedStmtOfInsertAlternateImei;

  private final SharedSQLiteStatement __preparedStmtOfInsertSerial;

  public SerialImeiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each statement is compiled once here and then reused through acquire and release, instead of
    // being rebuilt on every insert.
    this.__preparedStmtOfInsertImei = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal empty strings fill the two columns this insert does not set.
        final String _query = "INSERT OR REPLACE INTO SerialIMEIEntry (SerialNo, AltImei, Imei) VALUES ('', '', ?)";
        return _query;
      }
    };
    this.__preparedStmtOfInsertAlternateImei = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO SerialIMEIEntry (SerialNo, AltImei, Imei) VALUES ('', ?, '')";
        return _query;
      }
    };
    this.__preparedStmtOfInsertSerial = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO SerialIMEIEntry (SerialNo, AltImei, Imei) VALUES (?, '', '')";
        return _query;
      }
    };
  }

  @Override
  public long insertImei(final String imei) {
    return executeInsert(__preparedStmtOfInsertImei, imei);
  }

  @Override
  public long insertAlternateImei(final String altImei) {
    return executeInsert(__preparedStmtOfInsertAlternateImei, altImei);
  }

  @Override
  public long insertSerial(final String serial) {
    return executeInsert(__preparedStmtOfInsertSerial, serial);
  }

  private long executeInsert(final SharedSQLiteStatement statement, final String value) {
    // Fails fast when called from inside a suspending Room transaction, where this blocking insert
    // must not run.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, because bindString does not accept null.
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    __db.beginTransaction();
    try {
      // executeInsert returns the new row id, or -1 when nothing was inserted.
      final long _result = _stmt.executeInsert();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // In finally, so an exception still ends the transaction (rolling back if it was not marked
      // successful) and frees the statement for the next call.
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public Cursor getAll() {
    final String _sql = "SELECT * FROM SerialIMEIEntry";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is returned open and unread; the caller must close it.
    final Cursor _tmpResult = __db.query(_statement);
    return _tmpResult;
  }

  // No type converters are needed, because every bound value is a plain String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
