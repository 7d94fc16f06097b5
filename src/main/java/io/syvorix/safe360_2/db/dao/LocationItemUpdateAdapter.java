/*
 * Overwrites every column of the location row whose id equals the point's id; nothing changes if
 * no row matches.
 */
package io.syvorix.safe360_2.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvorix.safe360_2.db.model.LocationPoint;

class LocationItemUpdateAdapter extends EntityDeletionOrUpdateAdapter<LocationPoint> {
  final  LocationItemDaoImpl dao;

  LocationItemUpdateAdapter(LocationItemDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "UPDATE OR ABORT `LocationItem` SET `id` = ?,`latitude` = ?,`longitude` = ?,`timestamp` = ? WHERE `id` = ?";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, LocationPoint value) {
    stmt.bindLong(1, value.getId());
    stmt.bindDouble(2, value.getLatitude());
    stmt.bindDouble(3, value.getLongitude());
    stmt.bindLong(4, value.getTimestamp());
    // Parameter 5 is the WHERE id and repeats parameter 1, so the key itself stays the same, e.g.
    // id 3 is set to 3.
    stmt.bindLong(5, value.getId());
  }
}
