/*
 * Binds a LocationPoint's id, coordinates and timestamp, in column order, into an INSERT that
 * aborts on conflict.
 */
package io.syvorix.safe360_2.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvorix.safe360_2.db.model.LocationPoint;

class LocationItemInsertionAdapter extends EntityInsertionAdapter<LocationPoint> {
  final  LocationItemDaoImpl dao;

  LocationItemInsertionAdapter(LocationItemDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, LocationPoint value) {
    stmt.bindLong(1, value.getId());
    stmt.bindDouble(2, value.getLatitude());
    stmt.bindDouble(3, value.getLongitude());
    stmt.bindLong(4, value.getTimestamp());
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) lets an id of 0 mean that SQLite assigns the next AUTOINCREMENT id; a non-zero
    // id that already exists aborts the insert.
    return "INSERT OR ABORT INTO `LocationItem`(`id`,`latitude`,`longitude`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
  }
}
