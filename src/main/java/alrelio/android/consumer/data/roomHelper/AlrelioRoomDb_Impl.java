package alrelio.android.consumer.data.roomHelper;

import androidx.room.h0_2;
import androidx.room.i0_2;
import androidx.room.i_2;
import androidx.room.o_2;

import dao.SerialImeiDao;
import dao.SerialImeiDao_Impl;

import f4.g_2;
import f4.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AlrelioRoomDb_Impl extends AlrelioRoomDb {
  private volatile SerialImeiDao serialImeiDao;

  @Override
  public SerialImeiDao getAlrelioDao() {
    // Double-checked lazy init: the volatile field lets the fast path skip locking once the DAO
    // exists, and the second null check under the lock keeps two threads from each building one.
    if (serialImeiDao != null) {
      return serialImeiDao;
    } else {
      synchronized(this) {
        if(serialImeiDao == null) {
          serialImeiDao = new SerialImeiDao_Impl(this);
        }
        return serialImeiDao;
      }
    }
  }

  @Override
  public void f() {
    super.c();
    final g_2 _db = super.m().o0();
    try {
      super.e();
      // Clearing all rows runs inside the transaction so the delete is committed only if B() is
      // reached; an exception leaves it rolled back by j() in the finally block.
      _db.C("DELETE FROM `SerialIMEIEntry`");
      super.B();
    } finally {
      super.j();
      // The checkpoint runs after the transaction ends so the emptied pages move from the WAL into
      // the main file; VACUUM is skipped while O0() is true, since SQLite refuses VACUUM inside an
      // open transaction.
      _db.r0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.O0()) {
        _db.C("VACUUM");
      }
    }
  }

  @Override
  protected o_2 h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTables,
        "SerialIMEIEntry");
  }

  @Override
  protected h_2 i(i_2 config) {
    final i0_2 _openCallback = new i0_2(config, new i0_2.a_2(17) {
      @Override
      public void a(g_2 _db) {
        // The primary key spans all three columns, so the same SerialNo may appear with different
        // AltImei or Imei pairs, but an exact triple is stored only once.
        _db.C("CREATE TABLE IF NOT EXISTS `SerialIMEIEntry` (`SerialNo` TEXT NOT NULL, `AltImei` TEXT NOT NULL, `Imei` TEXT NOT NULL, PRIMARY KEY(`SerialNo`, `AltImei`, `Imei`))");
        _db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash; changing the table definition without changing
        // this hash and the matching constructor argument makes later opens reject the file.
        _db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b9cd6c6347c6af37497b38722985618')");
      }

      @Override
      public void b(g_2 _db) {
        _db.C("DROP TABLE IF EXISTS `SerialIMEIEntry`");
        if (AlrelioRoomDb_Impl.this.h != null) {
          int _size = AlrelioRoomDb_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((h0_2.b_2) AlrelioRoomDb_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void c(g_2 _db) {
        if (AlrelioRoomDb_Impl.this.h != null) {
          int _size = AlrelioRoomDb_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((h0_2.b_2) AlrelioRoomDb_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // The opened handle is stored before u(_db) and the callbacks run, so they see the live
        // database.
        AlrelioRoomDb_Impl.this.a = _db;
        AlrelioRoomDb_Impl.this.u(_db);
        if (AlrelioRoomDb_Impl.this.h != null) {
          int _size = AlrelioRoomDb_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ((h0_2.b_2) AlrelioRoomDb_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        e4.c_2.a(_db);
      }

      @Override
      protected i0_2.b_2 g(g_2 _db) {
        final HashMap<String, e4.g_2.a_2> _columnsSerialIMEIEntry = new HashMap<String, e4.g_2.a_2>(3);
        // Each column is TEXT, non-null, with primary-key positions 1, 2 and 3; these must match
        // the CREATE TABLE order or validation reports a mismatch.
        _columnsSerialIMEIEntry.put("SerialNo", new e4.g_2.a_2("SerialNo", "TEXT", true, 1, null, 1));
        _columnsSerialIMEIEntry.put("AltImei", new e4.g_2.a_2("AltImei", "TEXT", true, 2, null, 1));
        _columnsSerialIMEIEntry.put("Imei", new e4.g_2.a_2("Imei", "TEXT", true, 3, null, 1));
        final HashSet<e4.g_2.b_2> _foreignKeysSerialIMEIEntry = new HashSet<e4.g_2.b_2>(0);
        final HashSet<e4.g_2.d_2> _indicesSerialIMEIEntry = new HashSet<e4.g_2.d_2>(0);
        final e4.g_2 _infoSerialIMEIEntry = new e4.g_2("SerialIMEIEntry", _columnsSerialIMEIEntry, _foreignKeysSerialIMEIEntry, _indicesSerialIMEIEntry);
        final e4.g_2 _existingSerialIMEIEntry = e4.g_2.a(_db, "SerialIMEIEntry");
        if (!_infoSerialIMEIEntry.equals(_existingSerialIMEIEntry)) {
          return new i0_2.b_2(false, "SerialIMEIEntry(alrelio.android.consumer.data.models.SerialIMEIEntry).\n"
                  + " Expected:\n" + _infoSerialIMEIEntry + "\n"
                  + " Found:\n" + _existingSerialIMEIEntry);
        }
        return new i0_2.b_2(true, null);
      }
    }, "2b9cd6c6347c6af37497b38722985618", "b72d4cc531e0f408f3a87ccdad7f7512");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SerialImeiDao.class, SerialImeiDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<d4.b_2> k(
      Map<Class<? extends d4.a_2>, d4.a_2> autoMigrationSpecsMap) {
    return Arrays.asList(new d4.b_2[0]);
  }

  @Override
  public Set<Class<? extends d4.a_2>> o() {
    final HashSet<Class<? extends d4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends d4.a_2>>();
    return _autoMigrationSpecsSet;
  }
}
