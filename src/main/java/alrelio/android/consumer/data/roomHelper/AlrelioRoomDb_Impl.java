/*
 * Implements the Room database for a single table, SerialIMEIEntry, whose rows are keyed on all
 * three of their text columns together. createOpenHelper builds a RoomOpenHelper delegate at
 * schema version 17 that creates, drops, validates and opens that schema. On open it stores the
 * handle in mDatabase and starts the invalidation tracker, which watches only that table.
 * getAlrelioDao hands out one lazily built DAO bound to this instance. clearAllTables empties the
 * table off the main thread, and no auto-migrations or migration specs are registered.
 */
package alrelio.android.consumer.data.roomHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import dao.SerialImeiDao;
import dao.SerialImeiDao_Impl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AlrelioRoomDb_Impl extends AlrelioRoomDb {
  /**
   * Set once under the lock but read without it; volatile makes the fully built DAO visible to
   * threads taking the unlocked fast path.
   */
  private volatile SerialImeiDao serialImeiDao;

  @Override
  public SerialImeiDao getAlrelioDao() {
    if (serialImeiDao != null) {
      return serialImeiDao;
    } else {
      synchronized(this) {
        // Second null test inside the lock stops two threads that both saw null from each building
        // a DAO, so every caller shares one instance.
        if(serialImeiDao == null) {
          serialImeiDao = new SerialImeiDao_Impl(this);
        }
        return serialImeiDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, since the delete, checkpoint and VACUUM below all
    // block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Clearing all rows runs inside the transaction so the delete is committed only if
      // setTransactionSuccessful() is reached; an exception leaves it rolled back by endTransaction()
      // in the finally block.
      _db.execSQL("DELETE FROM `SerialIMEIEntry`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so the emptied pages move from the WAL into
      // the main file; VACUUM is skipped while inTransaction() is true, since SQLite refuses VACUUM inside an
      // open transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so SerialIMEIEntry
    // is the only name the tracker watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        "SerialIMEIEntry");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper compares version 17 with the file's stored version to choose between
    // creating, migrating or failing. The first hash string equals the one written to
    // room_master_table in createAllTables and is checked on open to catch a schema that changed
    // without a version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Because the primary key spans all three columns, an identical triple cannot be stored
        // twice, yet rows sharing a SerialNo with different Imei or AltImei values can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SerialIMEIEntry` (`SerialNo` TEXT NOT NULL, `AltImei` TEXT NOT NULL, `Imei` TEXT NOT NULL, PRIMARY KEY(`SerialNo`, `AltImei`, `Imei`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single identity row even if this runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b9cd6c6347c6af37497b38722985618')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SerialIMEIEntry`");
        // mCallbacks is null when no callbacks were registered; otherwise each one is told of the
        // destructive drop after the table is gone.
        if (AlrelioRoomDb_Impl.this.mCallbacks != null) {
          int _size = AlrelioRoomDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AlrelioRoomDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards first-time creation to each registered callback, with the same null guard as
        // the drop path.
        if (AlrelioRoomDb_Impl.this.mCallbacks != null) {
          int _size = AlrelioRoomDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AlrelioRoomDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened handle is stored before internalInitInvalidationTracker(_db) and the callbacks
        // run, so they see the live database.
        AlrelioRoomDb_Impl.this.mDatabase = _db;
        AlrelioRoomDb_Impl.this.internalInitInvalidationTracker(_db);
        if (AlrelioRoomDb_Impl.this.mCallbacks != null) {
          int _size = AlrelioRoomDb_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AlrelioRoomDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrations run, so a migration step is not tripped by
        // them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSerialIMEIEntry = new HashMap<String, TableInfo.Column>(3);
        // Arguments give name, type affinity, NOT NULL, and primary-key position; positions 1, 2,
        // 3 fix the key order as SerialNo, AltImei, Imei, with no default value.
        _columnsSerialIMEIEntry.put("SerialNo", new TableInfo.Column("SerialNo", "TEXT", true, 1, null, 1));
        _columnsSerialIMEIEntry.put("AltImei", new TableInfo.Column("AltImei", "TEXT", true, 2, null, 1));
        _columnsSerialIMEIEntry.put("Imei", new TableInfo.Column("Imei", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSerialIMEIEntry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSerialIMEIEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSerialIMEIEntry = new TableInfo("SerialIMEIEntry", _columnsSerialIMEIEntry, _foreignKeysSerialIMEIEntry, _indicesSerialIMEIEntry);
        // Reads the real schema from the file. Any difference in columns, types, nullability, key
        // positions, foreign keys or indices fails validation, and the message prints both the
        // expected and the found table.
        final TableInfo _existingSerialIMEIEntry = TableInfo.read(_db, "SerialIMEIEntry");
        if (!_infoSerialIMEIEntry.equals(_existingSerialIMEIEntry)) {
          return new RoomOpenHelper.ValidationResult(false, "SerialIMEIEntry(alrelio.android.consumer.data.models.SerialIMEIEntry).\n"
                  + " Expected:\n" + _infoSerialIMEIEntry + "\n"
                  + " Found:\n" + _existingSerialIMEIEntry);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2b9cd6c6347c6af37497b38722985618", "b72d4cc531e0f408f3a87ccdad7f7512");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO needs, keyed by the DAO class, so Room can check they
    // were supplied when the database was built.
    _typeConvertersMap.put(SerialImeiDao.class, SerialImeiDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty list, so the specs map is never consulted and upgrades depend only on migrations
    // supplied through the configuration.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration spec classes are required from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
