/*
 * Room builds the implementation from these annotations. Each insert binds its one parameter into
 * the slot named in its SQL and returns the new row id. getAll takes no arguments.
 */
package dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * Device identifiers (serial number, IMEI, alternate IMEI) stored in the SerialIMEIEntry table.
 * Each insert stores one identifier in its own row, with the other two columns empty; storing the
 * same identifier again replaces its row.
 */
@Dao
public interface ServifyDao {

    /**
     * Every row of the table; the caller closes the Cursor.
     */
    @Query("SELECT * FROM SerialIMEIEntry")
    Cursor getAll();

    @Query("INSERT OR REPLACE INTO SerialIMEIEntry (SerialNo, AltImei, Imei) VALUES ('', '', :imei)")
    long insertImei(String imei);

    @Query("INSERT OR REPLACE INTO SerialIMEIEntry (SerialNo, AltImei, Imei) VALUES ('', :altImei, '')")
    long insertAlternateImei(String altImei);

    @Query("INSERT OR REPLACE INTO SerialIMEIEntry (SerialNo, AltImei, Imei) VALUES (:serial, '', '')")
    long insertSerial(String serial);
}
