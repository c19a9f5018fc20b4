package dao;

import androidx.room.Dao;

/**
 * The DAO of the SerialIMEIEntry table that the database hands out (AlrelioRoomDb.getAlrelioDao());
 * its queries are those of ServifyDao.
 */
@Dao
public interface SerialImeiDao extends ServifyDao {
}
