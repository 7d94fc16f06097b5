/*
 * Deletes a location row matched by primary key; the cascade on BatteryItem then removes that
 * location's battery rows.
 */
package io.syvorix.safe360_2.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.syvorix.safe360_2.db.model.LocationPoint;

class LocationItemDeletionAdapter extends EntityDeletionOrUpdateAdapter<LocationPoint> {
  final  LocationItemDaoImpl dao;

  LocationItemDeletionAdapter(LocationItemDaoImpl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `LocationItem` WHERE `id` = ?";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, LocationPoint value) {
    // Only the id is bound; latitude, longitude and timestamp play no part in the match.
    stmt.bindLong(1, value.getId());
  }
}
